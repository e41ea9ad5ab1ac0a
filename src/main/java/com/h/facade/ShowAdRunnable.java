/*
 * Shows an ad of a stored mode at a stored position, converting both int codes to enums only when
 * run. A fresh listener reports show, hide, failure and click as AdOnShow, AdOnHide, AdOnFailed
 * and AdOnClick.
 */
package com.h.facade;

import com.h.a.z.u.ads.IAd;
import com.h.a.z.u.ads.IAdListener;
import com.h.a.z.u.u.UnityMassager;

class ShowAdRunnable implements Runnable {
    private final int mode;
    private final int pos;

    ShowAdRunnable(int mode, int pos) {
        this.mode = mode;
        this.pos = pos;
    }

    @Override
    public void run() {
        Facade.Instance().showAd(IAd.AD_MODE.valueOf(mode), IAd.AD_POS.valueOf(pos), new IAdListener() {
            @Override
            public void onAdShow(Object... params) {
                // The payload is the raw ints, for example mode 2 at pos 0 gives "2:0"; params are
                // ignored.
                UnityMassager.Send("AdOnShow", mode + ":" + pos);
            }

            @Override
            public void onAdHide(Object... params) {
                UnityMassager.Send("AdOnHide", mode + ":" + pos);
            }

            @Override
            public void onAdFailed(Object... params) {
                UnityMassager.Send("AdOnFailed", mode + ":" + pos);
            }

            @Override
            public void onAdClick(Object... params) {
                UnityMassager.Send("AdOnClick", mode + ":" + pos);
            }
        });
    }
}
