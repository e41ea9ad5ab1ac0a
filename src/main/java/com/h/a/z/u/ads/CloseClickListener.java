/*
 * Hides the banner on a close-button tap by posting the hide to the UI thread.
 */
package com.h.a.z.u.ads;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final AdmobBannerAd owner;

	CloseClickListener(AdmobBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.activity.runOnUiThread(new CloseClickRunnable(this));
	}

}
