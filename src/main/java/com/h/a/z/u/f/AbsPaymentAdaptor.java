/*
 * Base for payment adaptors, giving IPaymentAdaptor default no-op or fixed-result methods that
 * subclasses override. onCreate stores the activity and payment info, and setCallback stores the
 * result listener. The one-argument doBilling forwards to the three-argument form with times 1 and
 * no transaction, which does nothing here, and onQuit shows the quit dialog through Facade.
 */
package com.h.a.z.u.f;

import android.app.Activity;
import android.content.Intent;

import com.h.facade.Facade;

import org.json.JSONObject;

public abstract class AbsPaymentAdaptor implements IPaymentAdaptor {

	public Activity activity;
	public JSONObject paymentInfo;
	public IPaymentResult callback;
	/**
	 * Returned by getType; stays 0, equal to IPaymentResult.TYPE_CHECKOUT, unless a subclass sets
	 * it.
	 */
	protected int type = 0;

	public AbsPaymentAdaptor() {
	}

	public boolean onCreate(Activity activity, JSONObject paymentInfo) {
		this.activity = activity;
		this.paymentInfo = paymentInfo;
		return true;
	}

	public void setCallback(IPaymentResult callback) {
		this.callback = callback;
	}

	public IPaymentResult getCallback() {
		return this.callback;
	}

	public void setContext(Activity activity) {
		this.activity = activity;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void doBilling(int billingType, int times, String transaction) {
	}

	public void doBilling(int billingType) {
		doBilling(billingType, 1, null);
	}

	public boolean isMusicOn() {
		return true;
	}

	public int getType() {
		return type;
	}

	public boolean isBillingSupported() {
		return true;
	}

	public boolean isBillingPurchased(int type) {
		return true;
	}

	public boolean moreGame() {
		return false;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/**
	 * Returns false right after showing the dialog, whose callback receives this adaptor.
	 */
	public boolean onQuit() {
		Facade.showQuitDlg(activity, new QuitDialogCallback(this));
		return false;
	}

	public JSONObject getPaymentInfo() {
		return paymentInfo;
	}
}
