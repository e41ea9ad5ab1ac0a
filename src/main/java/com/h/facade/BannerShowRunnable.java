/*
 * Holds an int position and, when run, shows a banner there using Facade4Unity's shared
 * bannerListener.
 */
package com.h.facade;

import com.h.a.z.u.ads.IAd;

class BannerShowRunnable implements Runnable {
    private final int position;

    BannerShowRunnable(int position) {
        this.position = position;
    }

    public void run() {
        Facade.Instance().showBanner(IAd.AD_POS.valueOf(position), Facade4Unity.bannerListener);
    }
}
