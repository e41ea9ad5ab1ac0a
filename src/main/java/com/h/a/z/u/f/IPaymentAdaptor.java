/*
 * Contract between the game and a payment channel: activity lifecycle hooks, billing requests,
 * queries about billing support and purchase state, and quit and activity-result handling.
 * setCallback and getCallback hold the IPaymentResult listener, and onCreate takes the activity
 * with the channel's JSON payment info.
 */
package com.h.a.z.u.f;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public interface IPaymentAdaptor {

	public boolean onCreate(Activity activity, JSONObject paymentInfo);

	public void setCallback(IPaymentResult callback);

	public IPaymentResult getCallback();

	public void setContext(Activity activity);

	public void onPause();

	public void onResume();

	public void onDestroy();

	public void onStart();

	public void onStop();

	public void doBilling(int billingType, int times, String transaction);

	public void doBilling(int billingType);

	public boolean isMusicOn();

	public int getType();

	public boolean isBillingSupported();

	public boolean isBillingPurchased(int type);

	public boolean moreGame();

	public boolean onQuit();

	public JSONObject getPaymentInfo();

	public boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
