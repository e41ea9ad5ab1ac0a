package com.h.facade;

/**
 * keyNum and data are fixed at construction and passed unchanged when run.
 */
class SaveToCloudRunnable implements Runnable {
    private final int keyNum;

    private final String data;

    SaveToCloudRunnable(int keyNum, String data) {
        this.keyNum = keyNum;
        this.data = data;
    }

    public void run() {
        Facade.Instance().saveToCloud(keyNum, data);
    }
}
