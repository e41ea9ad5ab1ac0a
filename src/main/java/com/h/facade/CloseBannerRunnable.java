/*
 * Calls Facade.Instance().closeBanner() when run; it carries no state.
 */
package com.h.facade;

class CloseBannerRunnable implements Runnable {
    CloseBannerRunnable() {
        super();
    }

    public void run() {
        Facade.Instance().closeBanner();
    }
}
