/*
 * Behaves the same as MyAdEventListener: click, failure and show record a tracking event under the
 * position's name before forwarding to the wrapped listener when present, and hide only forwards.
 * The event labels are MYAD_CLICK, MYAD_FAILED and MYAD_SHOW.
 */
package com.h.a.z.u.ads;

import com.h.facade.Facade;

/** 带事件统计的广告监听 */
class MyAdTrackingListener implements IAdListener {

	final GameAd myAd;

	final IAd.AD_POS pos;
	
	final IAdListener listener;

	MyAdTrackingListener(GameAd myAd, IAd.AD_POS pos, IAdListener listener) {
		this.myAd = myAd;
		this.pos = pos;
		this.listener = listener;
	}

	@Override
	public void onAdClick(Object... args) {
		Facade.Instance().trackEvent(pos.toString(), "MYAD_CLICK", 0L);
		if (listener != null) {
			listener.onAdClick(args);
		}
	}

	@Override
	public void onAdFailed(Object... args) {
		Facade.Instance().trackEvent(pos.toString(), "MYAD_FAILED", 0L);
		if (listener != null) {
			listener.onAdFailed(args);
		}
	}

	@Override
	public void onAdHide(Object... args) {
		if (listener != null) {
			listener.onAdHide(args);
		}
	}

	@Override
	public void onAdShow(Object... args) {
		Facade.Instance().trackEvent(pos.toString(), "MYAD_SHOW", 0L);
		if (listener != null) {
			listener.onAdShow(args);
		}
	}
}
