package com.h.a.z.u.ads;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes a house ad: empties its layout and reports onAdHide with the clicked view.
 */
class HouseAdCloseListener implements View.OnClickListener
{
	final IAdListener listener;
	final RelativeLayout layout;

	HouseAdCloseListener(IAdListener listener,RelativeLayout layout)
	{
		this.listener = listener;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		layout.removeAllViews();
		if(listener != null)
		{
			listener.onAdHide(v);
		}
	}
}
