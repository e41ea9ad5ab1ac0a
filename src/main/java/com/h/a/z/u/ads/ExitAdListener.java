/*
 * Click handler that clears the given layout, passes the holder's owner activity to
 * UMengHelper.onKillProcess, and then ends the process with exit status 0.
 */
package com.h.a.z.u.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.h.a.z.u.umeng.UMengHelper;

class ExitAdListener implements View.OnClickListener {
	final ExitAdTask holder;
	final RelativeLayout layout;
	
	ExitAdListener(ExitAdTask holder, RelativeLayout layout){
		this.holder = holder;
		this.layout = layout;
	}


	public void onClick(View v) {
		this.layout.removeAllViews();
		UMengHelper.onKillProcess(holder.owner.activity);
		System.exit(0);
	}
}
