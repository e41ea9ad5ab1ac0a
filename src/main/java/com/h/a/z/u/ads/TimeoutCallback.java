/*
 * Runs when the start ad's timer fires: it empties the start layout and removes the timer listener
 * stored under the owner's timerId. Unlike the close button, it sends no onAdHide.
 */
package com.h.a.z.u.ads;

import android.widget.RelativeLayout;

import com.h.a.z.u.u.ITimerCallback;
import com.h.a.z.u.u.TimerManager;

class TimeoutCallback implements ITimerCallback {
	final RelativeLayout layout;
	final StartAdTask parent;
    TimeoutCallback(StartAdTask parent,RelativeLayout layout)
    {
    	this.parent = parent;
    	this.layout = layout;
    }
	@Override
	public void onTimesUp(short timerId, Object arg, int times) {
		layout.removeAllViews();
		TimerManager.removeEventListener(parent.owner.timerId);
	}

}
