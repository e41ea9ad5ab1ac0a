package com.h.a.z.u.u;

/**
 * Called on the UI thread when a timer of TimerManager fires; times counts the fires so far.
 */
public interface ITimerCallback {
	void onTimesUp(short timerId, Object arg, int times);
}
