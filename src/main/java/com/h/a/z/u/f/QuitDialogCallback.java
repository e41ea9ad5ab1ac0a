package com.h.a.z.u.f;

import android.content.DialogInterface;

import com.h.a.z.u.umeng.UMengHelper;

/**
 * Buttons of the quit dialog: confirm tells UMeng and finishes the activity; cancel only closes the
 * dialog.
 */
public class QuitDialogCallback implements DialogInterface.OnClickListener {
	final AbsPaymentAdaptor adaptor;

	public QuitDialogCallback(AbsPaymentAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			UMengHelper.onKillProcess(adaptor.activity);
			adaptor.activity.finish();
		}
	}
}
