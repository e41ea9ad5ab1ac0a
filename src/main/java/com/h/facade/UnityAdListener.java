package com.h.facade;

import com.h.a.z.u.ads.IAd;
import com.h.a.z.u.ads.IAdListener;
import com.h.a.z.u.u.UnityMassager;

/**
 * Sends ad events to Unity under the names ShowAd's listener uses. These listeners are shared, so
 * the payload is the ad mode alone, e.g. "1" for the banner.
 */
class UnityAdListener implements IAdListener {
    private final IAd.AD_MODE mode;

    UnityAdListener(IAd.AD_MODE mode) {
        this.mode = mode;
    }

    @Override
    public void onAdShow(Object... params) {
        UnityMassager.Send("AdOnShow", String.valueOf(mode.getMode()));
    }

    @Override
    public void onAdHide(Object... params) {
        UnityMassager.Send("AdOnHide", String.valueOf(mode.getMode()));
    }

    @Override
    public void onAdFailed(Object... params) {
        UnityMassager.Send("AdOnFailed", String.valueOf(mode.getMode()));
    }

    @Override
    public void onAdClick(Object... params) {
        UnityMassager.Send("AdOnClick", String.valueOf(mode.getMode()));
    }
}
