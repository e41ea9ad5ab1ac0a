/*
 * A Unity ad listener whose mode is always IAd.AD_MODE.INTERSTITIAL, set through its parent.
 */
package com.h.facade;

import com.h.a.z.u.ads.IAd;

/**
 * Facade4Unity's shared interstitial listener.
 */
class InterstitialAdListener extends UnityAdListener {
    InterstitialAdListener() {
        super(IAd.AD_MODE.INTERSTITIAL);
    }
}
