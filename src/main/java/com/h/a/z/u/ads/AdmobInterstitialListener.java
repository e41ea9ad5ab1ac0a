/*
 * Relays interstitial events to the owner's listener, but only while its notifyListener flag is
 * set. A failed load is retried through the owner, and every successful load marks the owner ready
 * and displays the ad at once.
 */
package com.h.a.z.u.ads;

import com.google.android.gms.ads.AdListener;
import com.h.a.z.u.u.PluginUtils;

class AdmobInterstitialListener extends AdListener {

	final AdmobInterstitialAd owner;

	AdmobInterstitialListener(AdmobInterstitialAd owner) {
		this.owner = owner;
	}

	@Override
	public void onAdClosed() {

		if (owner.notifyListener && owner.listener != null)
			owner.listener.onAdHide();

		super.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		PluginUtils.println("onFailedToReceiveAd::fullscreen");

		// The counter never resets, so with values 0 and 1 at most two retries happen over the
		// owner's life; the failure is still reported each time, retried or not.
		if (owner.loadRetryCount++ < 2) {
			owner.loadAd();
		}

		if (owner.notifyListener && owner.listener != null)
			owner.listener.onAdFailed(errorCode);

		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdLeftApplication() {
		if (owner.notifyListener && owner.listener != null)
			owner.listener.onAdHide();

		super.onAdLeftApplication();
	}

	@Override
	public void onAdLoaded() {

		super.onAdLoaded();
		// ready is set before showAd, so isAdapterReady already reports true while the show is in
		// progress.
		owner.ready = true;

		// Showing immediately on load means any loadAd, including a retry or a reward load, ends
		// in a display.
		owner.showAd();
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
	}

}
