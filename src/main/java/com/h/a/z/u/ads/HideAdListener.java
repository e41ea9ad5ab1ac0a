/*
 * Click handler that clears the given layout and then, only when the task holder has a listener,
 * calls its onAdHide with the clicked view.
 */
package com.h.a.z.u.ads;

import android.view.View;
import android.widget.RelativeLayout;

class HideAdListener implements View.OnClickListener {
	final ExitAdTask holder;
	final RelativeLayout layout;
	
	HideAdListener(ExitAdTask holder, RelativeLayout layout){
		this.holder = holder;
		this.layout = layout;
	}

	
	public void onClick(View v) {
		this.layout.removeAllViews();
		
		if(holder.listener != null){
			holder.listener.onAdHide(v);
		}
	}

}
