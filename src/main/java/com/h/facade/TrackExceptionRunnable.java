/*
 * Stores an exception description and a fatal flag, then passes both unchanged to Facade's
 * trackException when run.
 */
package com.h.facade;

class TrackExceptionRunnable implements Runnable {
    private final String description;
    private final boolean fatal;

    TrackExceptionRunnable(String description, boolean fatal) {
        this.description = description;
        this.fatal = fatal;
    }

    public void run() {
        Facade.Instance().trackException(description, fatal);
    }
}
