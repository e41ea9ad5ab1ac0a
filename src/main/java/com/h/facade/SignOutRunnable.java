/*
 * Calls Facade.Instance().signOut() when run; it holds no state.
 */
package com.h.facade;

class SignOutRunnable implements Runnable {
    SignOutRunnable() {
    }

    public void run() {
        Facade.Instance().signOut();
    }
}
