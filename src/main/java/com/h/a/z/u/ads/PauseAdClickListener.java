package com.h.a.z.u.ads;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes the pause ad: empties its layout and reports onAdHide with the clicked view.
 */
class PauseAdClickListener implements View.OnClickListener
{
	final PauseAdTask parent;
	final RelativeLayout layout;

	PauseAdClickListener(PauseAdTask parent,RelativeLayout layout)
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
