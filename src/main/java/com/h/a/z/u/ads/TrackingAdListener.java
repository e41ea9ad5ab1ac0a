/*
 * Wraps a listener and records click, failure and show events under the position's name, each
 * labelled with the adapter name plus a suffix; hides are passed on without tracking.
 */
package com.h.a.z.u.ads;

import com.h.facade.Facade;

class TrackingAdListener implements IAdListener {
	final InterstitialAdManager manager;
	final IAd.AD_POS position;
	/**
	 * Must be a valid index into InterstitialAdManager.adapters, and position must be non-null,
	 * since both are read on every tracked event.
	 */
	final int typeIndex;
	final IAdListener listener;

	TrackingAdListener(InterstitialAdManager manager, IAd.AD_POS position,
			int typeIndex, IAdListener listener) {
		this.manager = manager;
		this.position = position;
		this.typeIndex = typeIndex;
		this.listener = listener;
	}

	@Override
	public void onAdClick(Object... extra) {

		// 广告点击事件统计
		Facade.Instance().trackEvent(position.toString(),
				InterstitialAdManager.adapters[typeIndex].getName() + "_CLICK", 0L);

		if (this.listener != null)
			listener.onAdClick(extra);

	}

	@Override
	public void onAdFailed(Object... extra) {

		// 广告失败事件统计
		Facade.Instance().trackEvent(position.toString(),
				InterstitialAdManager.adapters[typeIndex].getName() + "_FAILED", 0L);

		if (this.listener != null)
			listener.onAdFailed(extra);
	}

	@Override
	public void onAdHide(Object... extra) {
		// Hide events are forwarded only; no tracking event is sent for them.
		if (this.listener != null)
			listener.onAdHide(extra);

	}

	@Override
	public void onAdShow(Object... extra) {

		// 广告展示事件统计
		Facade.Instance().trackEvent(position.toString(),
				InterstitialAdManager.adapters[typeIndex].getName() + "_SHOW", 0L);

		if (this.listener != null)
			listener.onAdShow(extra);
	}

}
