package com.h.a.z.u.u;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.h.a.z.u.df.PluginConfig;

/**
 * Logging, network state and the store page.
 */
public final class PluginUtils {
	private static final String TAG = "PluginUtils";

	private PluginUtils() {
	}

	public static void println(String message) {
		Log.d(TAG, message);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Opens this app's page in the store, or on the store's web site when no store app is there. */
	public static void rate(Activity activity) {
		String path = "details?id=" + activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PluginConfig.GOOGLE_MARKET + path)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PluginConfig.GOOGLE_MARKET_HTTPS + path)));
		}
	}
}
