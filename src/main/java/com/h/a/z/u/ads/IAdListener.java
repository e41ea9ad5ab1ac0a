package com.h.a.z.u.ads;

/**
 * Ad events; the extras are whatever the ad that raised the event passes along.
 */
public interface IAdListener {
	void onAdShow(Object... extras);

	void onAdHide(Object... extras);

	void onAdFailed(Object... extras);

	void onAdClick(Object... extras);
}
