/*
 * Clicking empties the pause ad's layout and reports onAdHide to the task's listener.
 */
package com.h.a.z.u.ads;

import android.widget.RelativeLayout;

/**
 * Closes the pause ad.
 */
class PauseAdClickListener extends HouseAdCloseListener
{
	PauseAdClickListener(PauseAdTask parent,RelativeLayout layout)
	{
		super(parent.listener, layout);
	}
}
