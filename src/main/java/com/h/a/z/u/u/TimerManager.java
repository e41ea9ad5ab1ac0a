package com.h.a.z.u.u;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Timers whose callbacks run on the UI thread. Each timer has a short id by which it can be
 * cancelled.
 */
public final class TimerManager {
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final SparseArray<Runnable> timers = new SparseArray<Runnable>();
	private static short nextId = 0;

	private TimerManager() {
	}

	/**
	 * Fires callback every delay milliseconds, count times in all; type is the timer kind the
	 * callers pass (1, a countdown) and changes nothing here.
	 */
	public static synchronized short addEventListener(final ITimerCallback callback, final int delay, byte type,
			final int count, final Object arg) {
		final short id = nextId++;
		Runnable tick = new Runnable() {
			int times = 0;

			@Override
			public void run() {
				times++;
				if (times >= count) {
					removeEventListener(id);
				} else {
					handler.postDelayed(this, delay);
				}
				callback.onTimesUp(id, arg, times);
			}
		};
		timers.put(id, tick);
		handler.postDelayed(tick, delay);
		return id;
	}

	/** Cancels the timer; an unknown id, such as -1, is ignored. */
	public static synchronized void removeEventListener(short id) {
		Runnable tick = timers.get(id);
		if (tick != null) {
			handler.removeCallbacks(tick);
			timers.remove(id);
		}
	}
}
