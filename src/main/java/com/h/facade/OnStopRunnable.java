/*
 * Calls Facade.Instance().onStop() when run; it holds no state.
 */
package com.h.facade;

class OnStopRunnable implements Runnable {

    @Override
    public void run() {
        Facade.Instance().onStop();
    }
}
