package com.h.a.z.u.umeng;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * UMeng analytics calls of the SDK.
 */
public final class UMengHelper {
	private UMengHelper() {
	}

	/** Must be called before the process ends, so UMeng can keep this session's data. */
	public static void onKillProcess(Activity activity) {
		MobclickAgent.onKillProcess(activity);
	}
}
