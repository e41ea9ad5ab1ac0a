/*
 * Stores size and position codes; run converts the position with AD_POS.valueOf and shows a sized
 * banner with the shared bannerListener.
 */
package com.h.facade;

import com.h.a.z.u.ads.IAd;

class BannerSizeRunnable implements Runnable {
    private final int size;

    private final int position;

    BannerSizeRunnable(int size, int position) {
        this.size = size;
        this.position = position;
    }

    public void run() {
        Facade.Instance().showBanner(size, IAd.AD_POS.valueOf(position), Facade4Unity.bannerListener);
    }
}
