/*
 * Closes the start ad when its close button is tapped. It empties the layout, cancels the timeout
 * registered under the owner's timerId and passes the tapped view to the task's listener through
 * onAdHide.
 */
package com.h.a.z.u.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.h.a.z.u.u.TimerManager;

class StartAdCloseListener implements View.OnClickListener
{
    final StartAdTask parent;
	final RelativeLayout layout;
	
	StartAdCloseListener(StartAdTask parent,RelativeLayout layout)
	{
		this.parent = parent;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		layout.removeAllViews();
		TimerManager.removeEventListener(parent.owner.timerId);
		if(parent.listener != null)
        {
        	parent.listener.onAdHide(v);
        }
	}
}
