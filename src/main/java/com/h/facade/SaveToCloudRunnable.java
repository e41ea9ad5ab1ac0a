package com.h.facade;

/**
 * keyNum and bytes are fixed at construction and passed unchanged when run.
 */
class SaveToCloudRunnable implements Runnable {
    private final int keyNum;

    private final String bytes;

    SaveToCloudRunnable(int keyNum, String bytes) {
        this.keyNum = keyNum;
        this.bytes = bytes;
    }

    public void run() {
        Facade.Instance().saveToCloud(keyNum, bytes);
    }
}
