/*
 * Stand-in for UMeng's analytics SDK: records each call in the log (tag "UMeng") instead of
 * sending it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onKillProcess(Context context) {
		Log.i("UMeng", "onKillProcess " + context.getPackageName());
	}
}
