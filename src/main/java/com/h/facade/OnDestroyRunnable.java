/*
 * Calls Facade.Instance().onDestroy() when run; it holds no state.
 */
package com.h.facade;

class OnDestroyRunnable implements Runnable {

    @Override
    public void run() {
        Facade.Instance().onDestroy();
    }
}
