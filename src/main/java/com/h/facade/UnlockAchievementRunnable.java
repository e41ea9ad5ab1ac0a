/*
 * Holds one achievement id and passes it to Facade's unlockAchievement when run.
 */
package com.h.facade;

class UnlockAchievementRunnable implements Runnable {
    private final String achievementId;

    UnlockAchievementRunnable(String achievementId) {
        this.achievementId = achievementId;
    }

    public void run() {
        Facade.Instance().unlockAchievement(achievementId);
    }
}
