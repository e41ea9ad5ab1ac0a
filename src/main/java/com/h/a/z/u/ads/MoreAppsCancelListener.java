/*
 * Handles the dialog's cancel button in the Chinese locale: dismisses the dialog, then reports the
 * ad as hidden.
 */
package com.h.a.z.u.ads;

import android.content.DialogInterface;

class MoreAppsCancelListener implements DialogInterface.OnClickListener {
	final MoreAppsDialog owner;

	MoreAppsCancelListener(MoreAppsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (owner.listener != null)
			owner.listener.onAdHide();
	}
}
