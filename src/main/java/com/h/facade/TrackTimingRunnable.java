/*
 * Stores a timing sample (category, interval in milliseconds, name and label) and passes it to
 * Facade.Instance().trackTiming when run. The argument order puts the interval second, before name
 * and label.
 */
package com.h.facade;

class TrackTimingRunnable implements Runnable {
    private final String category;
    private final long intervalInMilliseconds;
    private final String name;
    private final String label;

    TrackTimingRunnable(String category, long intervalInMilliseconds, String name, String label) {
        this.category = category;
        this.intervalInMilliseconds = intervalInMilliseconds;
        this.name = name;
        this.label = label;
    }

    public void run() {
        Facade.Instance().trackTiming(category, intervalInMilliseconds, name, label);
    }
}
