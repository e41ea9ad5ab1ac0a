/*
 * Stores a title, a text and a capture flag, then passes all three unchanged to Facade's
 * three-argument share when run.
 */
package com.h.facade;

class ShareRunnable implements Runnable {
    private final String title;
    private final String text;
    private final boolean capture;

    ShareRunnable(String title, String text, boolean capture) {
        this.title = title;
        this.text = text;
        this.capture = capture;
    }

    public void run() {
        Facade.Instance().share(title, text, capture);
    }
}
