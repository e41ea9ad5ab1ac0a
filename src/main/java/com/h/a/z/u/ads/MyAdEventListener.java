/*
 * Wraps a caller's listener for a GameAd at a position: click, failure and show each record a
 * tracking event labelled MYAD_CLICK, MYAD_FAILED or MYAD_SHOW under the position's name, then
 * forward to the wrapped listener if it is not null. Hide is forwarded without tracking.
 */
package com.h.a.z.u.ads;

import com.h.facade.Facade;

/** 广告的事件监听 */
class MyAdEventListener implements IAdListener {

	final GameAd myAd;

	final IAd.AD_POS pos;
	
	final IAdListener listener;

	MyAdEventListener(GameAd myAd, IAd.AD_POS pos, IAdListener listener) {
		this.myAd = myAd;
		this.pos = pos;
		this.listener = listener;
	}

	@Override
	public void onAdClick(Object... params) {
		Facade.Instance().trackEvent(pos.toString(), "MYAD_CLICK", 0L);
		if (listener != null) {
			listener.onAdClick(params);
		}
	}

	@Override
	public void onAdFailed(Object... params) {
		Facade.Instance().trackEvent(pos.toString(), "MYAD_FAILED", 0L);
		if (listener != null) {
			listener.onAdFailed(params);
		}
	}

	@Override
	public void onAdHide(Object... params) {
		if (listener != null) {
			listener.onAdHide(params);
		}
	}

	@Override
	public void onAdShow(Object... params) {
		Facade.Instance().trackEvent(pos.toString(), "MYAD_SHOW", 0L);
		if (listener != null) {
			listener.onAdShow(params);
		}
	}
}
