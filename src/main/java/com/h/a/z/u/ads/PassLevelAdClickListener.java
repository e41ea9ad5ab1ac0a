/*
 * Clicking empties the pass-level ad's layout, then reports onAdHide to its task's listener.
 */
package com.h.a.z.u.ads;

import android.widget.RelativeLayout;

/**
 * Closes the pass-level ad.
 */
class PassLevelAdClickListener extends HouseAdCloseListener
{
	PassLevelAdClickListener(PassLevelAdTask parent,RelativeLayout layout)
	{
		super(parent.listener, layout);
	}
}
