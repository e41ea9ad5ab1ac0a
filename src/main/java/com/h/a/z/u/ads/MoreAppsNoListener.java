/*
 * Handles the English dialog's decline button: dismisses the dialog, then reports the ad as
 * hidden.
 */
package com.h.a.z.u.ads;

import android.content.DialogInterface;

class MoreAppsNoListener implements DialogInterface.OnClickListener {
	final MoreAppsDialog owner;

	MoreAppsNoListener(MoreAppsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (owner.listener != null)
			owner.listener.onAdHide();
	}
}
