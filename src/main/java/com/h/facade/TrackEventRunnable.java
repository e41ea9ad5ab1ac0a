/*
 * Stores action, label and a possibly null Long value for Facade's three-argument trackEvent,
 * which is called unchanged when run.
 */
package com.h.facade;

class TrackEventRunnable implements Runnable {
    private final String action;
    private final String label;
    private final Long value;

    TrackEventRunnable(String action, String label, Long value) {
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public void run() {
        Facade.Instance().trackEvent(action, label, value);
    }
}
