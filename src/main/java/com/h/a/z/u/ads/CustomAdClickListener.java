/*
 * Closes the custom ad by reusing the house close handler with its task's listener.
 */
package com.h.a.z.u.ads;

import android.widget.RelativeLayout;

/**
 * Closes the custom ad.
 */
class CustomAdClickListener extends HouseAdCloseListener
{
	CustomAdClickListener(CustomAdTask parent,RelativeLayout layout)
	{
		super(parent.listener, layout);
	}
}
