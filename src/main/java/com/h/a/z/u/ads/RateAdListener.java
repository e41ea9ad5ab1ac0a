/*
 * Click handler that passes the holder's owner activity to PluginUtils.rate, then clears the
 * layout and, only when the holder has a listener, calls its onAdHide with the clicked view.
 */
package com.h.a.z.u.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.h.a.z.u.u.PluginUtils;

class RateAdListener implements View.OnClickListener {
	final ExitAdTask holder;
	final RelativeLayout layout;
	
	RateAdListener(ExitAdTask holder, RelativeLayout layout){
		this.holder = holder;
		this.layout = layout;
	}

	
	public void onClick(View v) {
		PluginUtils.rate(holder.owner.activity);
		this.layout.removeAllViews();
		
		if(holder.listener != null){
			holder.listener.onAdHide(v);
		}
	}

}
