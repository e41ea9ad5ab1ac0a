package com.h.facade;

import com.h.a.z.u.ads.IAd;

/**
 * Facade4Unity's shared banner listener.
 */
class BannerAdListener extends UnityAdListener {
    BannerAdListener() {
        super(IAd.AD_MODE.BANNER);
    }
}
