/*
 * Stores a URL and opens it through Facade's showInWebView when run.
 */
package com.h.facade;

class InWebViewRunnable implements Runnable {
    private final String url;

    InWebViewRunnable(String url) {
        this.url = url;
    }

    public void run() {
        Facade.Instance().showInWebView(url);
    }
}
