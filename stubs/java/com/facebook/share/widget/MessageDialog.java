/* Stand-in for the Facebook SDK's message dialog: sends a link to Messenger, extras as ShareDialog. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public final class MessageDialog extends AppDialog<ShareContent, Sharer.Result> {
	public static final int REQUEST_CODE = 0xface + 2;

	public MessageDialog(Activity activity) {
		super(activity, MESSENGER, REQUEST_CODE);
	}

	@Override
	void putExtras(Intent intent, ShareContent content) {
		ShareDialog.putLink(intent, content);
	}

	@Override
	Sharer.Result result() {
		return new Sharer.Result();
	}
}
