package com.h.a.z.u.solo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.h.a.z.u.df.PluginConfig;
import com.h.facade.Facade;

/**
 * Opens the store page of the app that the config's "solo" key promotes.
 */
public final class SoloHelper {
	private SoloHelper() {
	}

	public interface SoloListener {
		void onLoading();

		void onSuccess();

		void onError();
	}

	/** Reports loading, then success once the page is opened, or error; listener may be null. */
	public static void gotoGooglePlay(SoloListener listener) {
		if (listener != null)
			listener.onLoading();
		Activity activity = Facade.context();
		String pkg = PluginConfig.hasInit() ? PluginConfig.getConfObject().optString("solo", "") : "";
		boolean opened = false;
		if (activity != null && pkg.length() > 0) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(PluginConfig.GOOGLE_MARKET + "details?id=" + pkg)));
				opened = true;
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (listener != null) {
			if (opened)
				listener.onSuccess();
			else
				listener.onError();
		}
	}
}
