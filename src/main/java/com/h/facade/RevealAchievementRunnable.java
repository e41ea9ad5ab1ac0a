/*
 * Holds one achievement id and passes it to Facade's revealAchievement when run.
 */
package com.h.facade;

class RevealAchievementRunnable implements Runnable {
    private final String achievementId;

    RevealAchievementRunnable(String achievementId) {
        this.achievementId = achievementId;
    }

    public void run() {
        Facade.Instance().revealAchievement(achievementId);
    }
}
