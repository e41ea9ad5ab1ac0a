/*
 * Passes its stored keyNum to Facade.Instance().loadFromCloud when run.
 */
package com.h.facade;

class LoadFromCloudRunnable implements Runnable {
    private final int keyNum;

    LoadFromCloudRunnable(int keyNum) {
        this.keyNum = keyNum;
    }

    public void run() {
        Facade.Instance().loadFromCloud(keyNum);
    }
}
