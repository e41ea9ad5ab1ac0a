/*
 * Relays banner events to the owner's listener; a load only marks the banner ready, and a failed
 * load is reported and retried through init a limited number of times.
 */
package com.h.a.z.u.ads;

import com.google.android.gms.ads.AdListener;
import com.h.a.z.u.u.PluginUtils;

class BannerAdListener extends AdListener {
	final AdmobBannerAd owner;

	BannerAdListener(AdmobBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public void onAdClosed() {
		if (owner.listener != null)
			owner.listener.onAdHide();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

		// The first two failures, counts 0 and 1, are reported and retried by calling init again,
		// which with the same activity keeps the views and calls requestAd(true); later failures
		// are ignored silently.
		if (owner.failCount++ < 2) {
			if (owner.listener != null)
				owner.listener.onAdFailed(errorCode);

			PluginUtils
					.println("Admob Banner load failed !!! == " + errorCode);
			owner.init(owner.activity, owner.config,
					owner.listener);
		}
	}

	@Override
	public void onAdLeftApplication() {
		if (owner.listener != null)
			owner.listener.onAdHide();
	}

	@Override
	public void onAdLoaded() {
		// Loading only marks the banner ready; it appears on the next show call or refresh tick.
		owner.ready = true;
	}

	@Override
	public void onAdOpened() {
	}

}
