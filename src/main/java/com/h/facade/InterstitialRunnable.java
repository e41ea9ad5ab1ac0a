/*
 * Converts its stored position with AD_POS.valueOf at run time and shows an interstitial using
 * Facade4Unity's shared interstitialListener.
 */
package com.h.facade;

import com.h.a.z.u.ads.IAd;

class InterstitialRunnable implements Runnable {
    private final int position;

    InterstitialRunnable(int position) {
        this.position = position;
    }

    public void run() {
        Facade.Instance().showInterstitial(IAd.AD_POS.valueOf(position), Facade4Unity.interstitialListener);
    }
}
