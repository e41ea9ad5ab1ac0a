/*
 * Stand-in for the Facebook SDK's dialog base: a dialog shows only when the Facebook app it needs
 * is installed, and showing sends the content to that app as an ACTION_SEND intent with the
 * content's fields as extras, started for result under the dialog's request code. The result,
 * passed to CallbackManager.onActivityResult, reaches the registered callback.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

abstract class AppDialog<CONTENT, RESULT> {
	static final String FACEBOOK = "com.facebook.katana";
	static final String MESSENGER = "com.facebook.orca";

	private final Activity activity;
	private final String app;
	private final int requestCode;

	AppDialog(Activity activity, String app, int requestCode) {
		this.activity = activity;
		this.app = app;
		this.requestCode = requestCode;
	}

	/** Puts the content's fields on the intent sent to the app. */
	abstract void putExtras(Intent intent, CONTENT content);

	abstract RESULT result();

	/** RESULT_OK is a success, RESULT_CANCELED a cancel, any other code an error. */
	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
		callbackManager.register(requestCode, new CallbackManager.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode == Activity.RESULT_OK) {
					callback.onSuccess(result());
				} else if (resultCode == Activity.RESULT_CANCELED) {
					callback.onCancel();
				} else {
					callback.onError(new FacebookException("Result code " + resultCode));
				}
			}
		});
	}

	public boolean canShow(CONTENT content) {
		return installed(activity, app);
	}

	/** Does nothing when the app is not installed. */
	public void show(CONTENT content) {
		if (!canShow(content)) return;
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app);
		putExtras(intent, content);
		activity.startActivityForResult(intent, requestCode);
	}

	static boolean installed(Context context, String app) {
		try {
			context.getPackageManager().getPackageInfo(app, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
