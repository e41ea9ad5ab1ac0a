/*
 * Shows more games when run, passing its stored useWebview flag to Facade unchanged.
 */
package com.h.facade;

class MoreGameRunnable implements Runnable {
    private final boolean useWebview;

    MoreGameRunnable(boolean useWebview) {
        this.useWebview = useWebview;
    }

    public void run() {
        Facade.Instance().showMoreGame(useWebview);
    }
}
