/*
 * Keeps an int ad mode and, when run, hides that mode after AD_MODE.valueOf converts it.
 */
package com.h.facade;

import com.h.a.z.u.ads.IAd;

class HideAdRunnable implements Runnable {
    private final int mode;

    HideAdRunnable(int mode) {
        this.mode = mode;
    }

    public void run() {
        Facade.Instance().hideAd(IAd.AD_MODE.valueOf(mode));
    }
}
