/*
 * Shows one shared full-screen interstitial, and offers the same ad as a reward source. show(true)
 * displays an ad that is already loaded or starts a load, and AdmobInterstitialListener marks
 * ready and calls showAd as soon as any load finishes, so each load ends in a display. Calls to
 * show within 3000 ms of the last showAd are ignored. showForReward computes the reward, silences
 * listener callbacks and loads.
 */
package com.h.a.z.u.ads;

import android.app.Activity;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.h.a.z.u.free.FreeCoinProvider;

import org.json.JSONObject;

public class AdmobInterstitialAd extends AbsAndroidAd implements FreeCoinProvider {

	/**
	 * Static and starting at 0, so the first show is never held back by the 3000 ms window.
	 */
	private static long lastShowTime = 0;
	private static final AdmobInterstitialAd instance = new AdmobInterstitialAd();

	PublisherInterstitialAd interstitial;
	/**
	 * Raised by the listener on each failed load to cap retries; nothing here resets it.
	 */
	int loadRetryCount = 0;
	/**
	 * showForReward sets this to false, which silences show, hide and failure callbacks to the
	 * listener.
	 */
	boolean notifyListener = true;

	/**
	 * 禁止构造
	 */
	private AdmobInterstitialAd() {

	}

	/**
	 * A new listener is set before each request.
	 */
	final void loadAd() {

		interstitial
				.setAdListener(new AdmobInterstitialListener(this));

		PublisherAdRequest request = new PublisherAdRequest.Builder().build();
		interstitial.loadAd(request);
	}

	final void showAd() {

		// The time is recorded before showing, so the 3000 ms window counts from this call.
		lastShowTime = System.currentTimeMillis();
		interstitial.show();

		if (notifyListener && listener!=null) {
			// 通知广告已展示
			listener.onAdShow();
		}
	}

	public static AdmobInterstitialAd getInstance() {
		return instance;
	}

	@Override
	public void init(Activity activity, JSONObject config, IAdListener listener) {

		// Setup runs only when the activity changes; the closing show(false) only updates the base
		// class and loads nothing.
		if (this.activity != activity) {

			super.init(activity, config, listener);
			rewardMultiplier = 0.4f;

			interstitial = new PublisherInterstitialAd(activity);

			interstitial.setAdUnitId(config.optString("admob_interstitial_id", ""));

			show(false);
		}
	}

	@Override
	public void show(boolean show, IAdListener listener,Object ... extra) {
		super.show(show, listener);

		// E.g. with showAd at time t, a call at t + 2000 is ignored entirely, while one at t +
		// 3000 goes ahead.
		if (System.currentTimeMillis() - lastShowTime >= 3000) {

			if (show) {
				notifyListener = true;
				// This branch shows the ad directly instead of through showAd, so neither
				// lastShowTime nor onAdShow is updated.
				if (interstitial.isLoaded())
					interstitial.show();
				else
					loadAd();
			}

		}
	}

	@Override
	public boolean isAdapterReady() {
		return ready;
	}

	@Override
	public String getName() {
		return "ADMOB";
	}

	@Override
	public void showForReward() {

		this.computeReward();

		// The flag stays false until the next show(true) sets it back.
		notifyListener = false;
		this.loadAd();
	}

	@Override
	public boolean isReady() {
		return true;
	}

}
