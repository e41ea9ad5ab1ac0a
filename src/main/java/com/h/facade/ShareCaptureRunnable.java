/*
 * Shares through Facade when run, passing only the stored capture flag.
 */
package com.h.facade;

class ShareCaptureRunnable implements Runnable {
    private final boolean capture;

    ShareCaptureRunnable(boolean capture) {
        this.capture = capture;
    }

    public void run() {
        Facade.Instance().share(capture);
    }
}
