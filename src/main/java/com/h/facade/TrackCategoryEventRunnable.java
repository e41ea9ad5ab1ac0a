/*
 * Stores category, action, label and a boxed Long value, which may be null, and passes all four
 * unchanged to Facade's four-argument trackEvent when run.
 */
package com.h.facade;

class TrackCategoryEventRunnable implements Runnable {
    private final String category;
    private final String action;
    private final String label;
    private final Long value;

    TrackCategoryEventRunnable(String category, String action, String label, Long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public void run() {
        Facade.Instance().trackEvent(category, action, label, value);
    }
}
