/*
 * Stand-in for the Facebook SDK's app invite dialog: sends the invite to the Facebook app
 * (extras "applink_url", "preview_image_url").
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

public final class AppInviteDialog extends AppDialog<AppInviteContent, AppInviteDialog.Result> {
	public static final int REQUEST_CODE = 0xface + 3;

	public static final class Result {
	}

	public AppInviteDialog(Activity activity) {
		super(activity, FACEBOOK, REQUEST_CODE);
	}

	/** Looks the app up through the context given to FacebookSdk.sdkInitialize. */
	public static boolean canShow() {
		return installed(FacebookSdk.getApplicationContext(), FACEBOOK);
	}

	public static void show(Activity activity, AppInviteContent content) {
		new AppInviteDialog(activity).show(content);
	}

	@Override
	void putExtras(Intent intent, AppInviteContent content) {
		intent.putExtra("applink_url", content.getApplinkUrl());
		intent.putExtra("preview_image_url", content.getPreviewImageUrl());
	}

	@Override
	Result result() {
		return new Result();
	}
}
