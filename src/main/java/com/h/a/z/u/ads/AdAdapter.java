package com.h.a.z.u.ads;

import android.app.Activity;

import org.json.JSONObject;

/**
 * What InterstitialAdManager calls on each of its ad adapters.
 */
public interface AdAdapter {
	void init(Activity activity, JSONObject config, IAdListener listener);

	void show(boolean show, IAdListener listener, Object... args);

	boolean isAdapterReady();

	String getName();

	void release();

	void onDestroy();

	void onPause();

	void onResume();

	void onStart();

	void onStop();
}
