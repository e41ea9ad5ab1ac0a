/*
 * Stores network, action and target strings and passes them in that order to
 * Facade.Instance().trackSocial when run.
 */
package com.h.facade;

class TrackSocialRunnable implements Runnable {
    private final String network;
    private final String action;
    private final String target;

    TrackSocialRunnable(String network, String action, String target) {
        this.network = network;
        this.action = action;
        this.target = target;
    }

    public void run() {
        Facade.Instance().trackSocial(network, action, target);
    }
}
