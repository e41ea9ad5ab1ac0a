/* Stand-in for the Facebook SDK's entry point: keeps the application context. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	private static Context applicationContext;

	public static void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
	}

	/** Null before sdkInitialize. */
	public static Context getApplicationContext() {
		return applicationContext;
	}
}
