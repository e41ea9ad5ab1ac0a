/*
 * Calls Facade.Instance().signIn() when run; it holds no state.
 */
package com.h.facade;

class SignInRunnable implements Runnable {
    SignInRunnable() {
    }

    public void run() {
        Facade.Instance().signIn();
    }
}
