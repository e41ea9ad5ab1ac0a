/*
 * Resumes Facade with its context and a newly built free-gold listener.
 */
package com.h.facade;

class OnResumeRunnable implements Runnable {
    @Override
    public void run() {
        Facade.Instance().onResume(Facade.context(), Facade4Unity.createFreeResultListener());
    }
}
