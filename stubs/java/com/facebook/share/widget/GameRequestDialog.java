/*
 * Stand-in for the Facebook SDK's game request dialog: sends the request to the Facebook app
 * (extras "title", "message").
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.GameRequestContent;

public final class GameRequestDialog extends AppDialog<GameRequestContent, GameRequestDialog.Result> {
	public static final int REQUEST_CODE = 0xface + 4;

	public static final class Result {
	}

	public GameRequestDialog(Activity activity) {
		super(activity, FACEBOOK, REQUEST_CODE);
	}

	/** Does nothing when the Facebook app is not installed. */
	public static void show(Activity activity, GameRequestContent content) {
		new GameRequestDialog(activity).show(content);
	}

	@Override
	void putExtras(Intent intent, GameRequestContent content) {
		intent.putExtra("title", content.getTitle());
		intent.putExtra("message", content.getMessage());
	}

	@Override
	Result result() {
		return new Result();
	}
}
