/*
 * Calls Facade.Instance().onPause() when run; it holds no state.
 */
package com.h.facade;

class OnPauseRunnable implements Runnable {

    OnPauseRunnable() {
    }

    @Override
    public void run() {
        Facade.Instance().onPause();
    }
}
