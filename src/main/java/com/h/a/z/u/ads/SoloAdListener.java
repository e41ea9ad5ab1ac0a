/*
 * Records each of the three solo-ad states as a tracking event with value 0.
 */
package com.h.a.z.u.ads;

import com.h.facade.Facade;
import com.h.a.z.u.solo.SoloHelper;

class SoloAdListener implements SoloHelper.SoloListener {
	final InterstitialAdManager manager;

	SoloAdListener(InterstitialAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onError() {
		Facade.Instance().trackEvent(
				"SOLO_AD", "ERROR", 0L);
	}

	@Override
	public void onLoading() {
		Facade.Instance().trackEvent(
				"SOLO_AD", "LOADING", 0L);
	}

	@Override
	public void onSuccess() {
		Facade.Instance().trackEvent(
				"SOLO_AD", "SUCCESS", 0L);
	}
}
