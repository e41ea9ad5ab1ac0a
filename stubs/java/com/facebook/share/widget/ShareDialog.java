/*
 * Stand-in for the Facebook SDK's share dialog: sends a link to the Facebook app (extras
 * "content_title", "content_description", "content_url", "image_url").
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog extends AppDialog<ShareContent, Sharer.Result> {
	public static final int REQUEST_CODE = 0xface + 1;

	public ShareDialog(Activity activity) {
		super(activity, FACEBOOK, REQUEST_CODE);
	}

	@Override
	void putExtras(Intent intent, ShareContent content) {
		putLink(intent, content);
	}

	@Override
	Sharer.Result result() {
		return new Sharer.Result();
	}

	/** Shared with MessageDialog; null links are left off. */
	static void putLink(Intent intent, ShareContent content) {
		ShareLinkContent link = (ShareLinkContent) content;
		intent.putExtra("content_title", link.getContentTitle());
		intent.putExtra("content_description", link.getContentDescription());
		if (link.getContentUrl() != null) intent.putExtra("content_url", link.getContentUrl().toString());
		if (link.getImageUrl() != null) intent.putExtra("image_url", link.getImageUrl().toString());
	}
}
