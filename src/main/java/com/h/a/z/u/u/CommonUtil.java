/*
 * Helpers that can be called from any thread: each reads the activity from Facade.context() at
 * call time and posts its UI work to that activity's thread. Toast does nothing while no activity
 * is set. ShowAlertDialog returns nothing and instead sends the clicked button to Unity through
 * UnityMassager.
 */
package com.h.a.z.u.u;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.h.facade.Facade;

/**
 * Toasts and dialogs on the activity kept by Facade, always on its UI thread.
 */
public final class CommonUtil {
	private CommonUtil() {
	}

	public static void Toast(String message) {
		Toast(message, false);
	}

	/**
	 * The parameters are final so the posted Runnable can read them; before Facade.onCreate has
	 * stored an activity the message is dropped.
	 */
	public static void Toast(final String message, final boolean longDuration) {
		final Activity activity = Facade.context();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					android.widget.Toast.makeText(activity, message,
							longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Shows only the buttons whose labels are given; the clicked one is sent to Unity as
	 * OnAlertDialogClick with "positive", "negative" or "neutral".
	 */
	public static void ShowAlertDialog(final String title, final String message, final String positive,
			final String negative, final String neutral, final boolean cancelable) {
		// Precondition: Facade.onCreate or onResume has stored an activity, because it is used
		// here without a null check.
		final Activity activity = Facade.context();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogInterface.OnClickListener clicks = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// One listener serves all three buttons; which selects the word, and any
						// value other than positive or negative counts as neutral.
						UnityMassager.Send("OnAlertDialogClick", which == DialogInterface.BUTTON_POSITIVE ? "positive"
								: which == DialogInterface.BUTTON_NEGATIVE ? "negative" : "neutral");
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
						.setCancelable(cancelable);
				// A null or empty label leaves that button out, so a call with all three empty
				// shows a dialog with no buttons.
				if (positive != null && positive.length() > 0)
					builder.setPositiveButton(positive, clicks);
				if (negative != null && negative.length() > 0)
					builder.setNegativeButton(negative, clicks);
				if (neutral != null && neutral.length() > 0)
					builder.setNeutralButton(neutral, clicks);
				builder.show();
			}
		});
	}

	/** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE of the activity's screen. */
	public static int getScreenOrientation(Activity activity) {
		// Any orientation other than landscape, including undefined or square, is reported as
		// portrait.
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
	}
}
