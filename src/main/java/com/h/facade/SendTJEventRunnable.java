/*
 * Stores an event name and passes it unchanged to Facade.Instance().sendTJEvent when run.
 */
package com.h.facade;

class SendTJEventRunnable implements Runnable {
    private final String eventName;

    SendTJEventRunnable(String eventName) {
        this.eventName = eventName;
    }

    public void run() {
        Facade.Instance().sendTJEvent(eventName);
    }
}
