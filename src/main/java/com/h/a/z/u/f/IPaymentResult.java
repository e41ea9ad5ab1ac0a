/*
 * Callback for billing outcomes, plus numeric and string identifiers for payment channels. Each
 * TYPE_ constant pairs with the NAME_ constant of the same suffix, and the numbers run from 0 to
 * 14 without gaps. Interface fields are implicitly public, static and final, so they are reached
 * as IPaymentResult.TYPE_MM and so on.
 */
package com.h.a.z.u.f;

public interface IPaymentResult {

	public final int TYPE_CHECKOUT = 0;

	public final int TYPE_TELCOM = 1;

	public final int TYPE_CHINAMOBILE = 2;

	public final int TYPE_FORTUMO = 3;

	public final int TYPE_MM = 4;

	public final int TYPE_JOYMENG = 5;

	public final int TYPE_CHINAUNICOM = 6;

	public final int TYPE_QQ = 7;

	public final int TYPE_BAIDU = 8;
	
	public final int TYPE_NIBIRU = 9;
	
	public final int TYPE_XIAOMI = 10;

	public final int TYPE_TELCOM_UNIPAY = 11;

	public final int TYPE_CHINAUNICOM_UNIPAY = 12; 
	
	public final int TYPE_DKMM = 13;
	
	public final int TYPE_DKCM = 14;
	
	public final String NAME_CHECKOUT = "CHECKOUT";

	public final String NAME_TELCOM = "CT";

	public final String NAME_CHINAMOBILE = "CM";

	public final String NAME_FORTUMO = "FORTUMO";

	public final String NAME_MM = "MM";

	public final String NAME_JOYMENG = "JOYMENG";

	public final String NAME_CHINAUNICOM = "CU";

	public final String NAME_QQ = "QQ";

	public final String NAME_BAIDU = "BAIDU";
	
	public final String NAME_NIBIRU = "NIBIRU";
	
	public final String NAME_XIAOMI = "XIAOMI";

	public final String NAME_TELCOM_UNIPAY = "CT_UNIPAY"; 
	
	public final String NAME_CHINAUNICOM_UNIPAY = "CU_UNIPAY"; 
	
	public final String NAME_DKMM = "DKMM"; 
		
	public final String NAME_DKCM = "DKCM"; 
	
	/**
	 * Extra result data, if any, arrives in params, which may be empty.
	 */
	public void onSuccess(int billingType, Object... params);

	/**
	 * Reports a failed billing attempt; like every outcome here it takes the billing type followed
	 * by varargs that may be zero-length.
	 */
	public void onFailure(int billingType, Object... params);

	/**
	 * Reports a billing attempt that ran out of time, with the same arguments as the other
	 * outcomes.
	 */
	public void onTimesOut(int billingType, Object... params);

	/**
	 * Reports a cancelled billing attempt, with the same arguments as the other outcomes.
	 */
	public void onCancel(int billingType, Object... params);

}
