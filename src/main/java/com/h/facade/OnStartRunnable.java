/*
 * Calls Facade.Instance().onStart() when run; it holds no state.
 */
package com.h.facade;

class OnStartRunnable implements Runnable {
    @Override
    public void run() {
        Facade.Instance().onStart();

    }
}
