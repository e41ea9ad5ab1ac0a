/*
 * Builds and shows a two-button dialog on the calling thread, with title and message from a JSON
 * object that SOMaster returns. A default language starting with "zh" picks Chinese default texts
 * and listeners, and any other picks English ones. In both, the positive button declines and the
 * negative button accepts, and onAdShow fires right after the dialog is shown.
 */
package com.h.a.z.u.ads;

import android.app.AlertDialog;
import android.content.Context;

import com.h.facade.SOMaster;

import java.util.Locale;

import org.json.JSONObject;

class MoreAppsDialog implements Runnable {
	final InterstitialAdManager manager;
	final IAdListener listener;

	MoreAppsDialog(InterstitialAdManager manager, IAdListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {

			final JSONObject moreAppsInfo = (JSONObject) SOMaster.invoke(
					manager.activity, "dd", new Class[] { Context.class },
					new Object[] { manager.activity });

			// A null result becomes an empty object, so both texts fall back to the built-in
			// defaults.
			final JSONObject config = moreAppsInfo == null ? new JSONObject() : moreAppsInfo;
			if (Locale.getDefault().getLanguage().startsWith("zh")) {
				new AlertDialog.Builder(manager.activity)
						.setTitle(config.optString("title", "更多精彩"))
						.setMessage(
								config.optString("desc", "您想要更多精彩游戏和应用吗，请跟我来吧！"))
						.setPositiveButton("取消", new MoreAppsCancelListener(this))
						.setNegativeButton("确定", new MoreAppsConfirmListener(this,config)).show();
				if (listener != null)
					listener.onAdShow();
			} else {
				new AlertDialog.Builder(manager.activity)
						.setTitle(config.optString("title", "MORE APPS"))
						.setMessage(
								config.optString("desc", "Do you want more excellent apps? So please click yes!"))
						.setPositiveButton("No, thanks", new MoreAppsNoListener(this))
						.setNegativeButton("Sure, Let's go!", new MoreAppsSureListener(this,config)).show();
				if (listener != null)
					listener.onAdShow();
			}
		} catch (Exception e) {
			// Any exception, including a failed SOMaster call, is printed, and no listener
			// callback fires.
			e.printStackTrace();
		}
	}
}
