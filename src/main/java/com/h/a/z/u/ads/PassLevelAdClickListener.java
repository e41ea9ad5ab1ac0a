package com.h.a.z.u.ads;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes the pass-level ad: empties its layout and reports onAdHide with the clicked view.
 */
class PassLevelAdClickListener implements View.OnClickListener
{
	final PassLevelAdTask parent;
	final RelativeLayout layout;

	PassLevelAdClickListener(PassLevelAdTask parent,RelativeLayout layout)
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
