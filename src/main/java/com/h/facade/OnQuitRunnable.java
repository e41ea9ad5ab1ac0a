/*
 * Calls Facade.Instance().onQuit() and discards the boolean it returns.
 */
package com.h.facade;

class OnQuitRunnable implements Runnable {

    OnQuitRunnable() {
    }

    @Override
    public void run() {
        Facade.Instance().onQuit();
    }
}
