/*
 * Stores a screen name and passes it to Facade's trackView when run.
 */
package com.h.facade;

class TrackViewRunnable implements Runnable {
    private final String appScreen;

    TrackViewRunnable(String appScreen) {
        this.appScreen = appScreen;
    }

    public void run() {
        Facade.Instance().trackView(appScreen);
    }
}
