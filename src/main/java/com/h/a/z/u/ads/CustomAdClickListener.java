package com.h.a.z.u.ads;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes the custom ad: empties its layout and reports onAdHide with the clicked view.
 */
class CustomAdClickListener implements View.OnClickListener
{
	final CustomAdTask parent;
	final RelativeLayout layout;

	CustomAdClickListener(CustomAdTask parent,RelativeLayout layout)
	{
		this.parent = parent;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		layout.removeAllViews();
		if(parent.listener != null)
		{
			parent.listener.onAdHide(v);
		}
	}
}
