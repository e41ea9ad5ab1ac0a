/*
 * Calls Facade.Instance().showFreeCoin() when run; it holds no state.
 */
package com.h.facade;

class ShowFreeCoinRunnable implements Runnable {
    ShowFreeCoinRunnable() {
    }

    public void run() {
        Facade.Instance().showFreeCoin();
    }
}
