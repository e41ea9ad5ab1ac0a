/*
 * Handles the English dialog's accept button by passing the activity and the dialog's config to
 * SOMaster, then dismissing and reporting a hide.
 */
package com.h.a.z.u.ads;

import android.content.Context;
import android.content.DialogInterface;

import com.h.facade.SOMaster;

import org.json.JSONObject;

class MoreAppsSureListener implements DialogInterface.OnClickListener {

	final MoreAppsDialog owner;
	final JSONObject config;

	MoreAppsSureListener(MoreAppsDialog owner, JSONObject config) {
		this.owner = owner;
		this.config = config;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The call runs before the dialog is dismissed; its return value is ignored.
		SOMaster.invoke(owner.manager.activity, "cc",
				new Class[] { Context.class, JSONObject.class },
				new Object[] { owner.manager.activity, config });
		dialog.dismiss();
		if (owner.listener != null)
			owner.listener.onAdHide();
	}
}
