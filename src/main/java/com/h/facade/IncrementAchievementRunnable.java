/*
 * Stores an achievement id and a step count, then passes both unchanged to
 * Facade.Instance().incrementAchievement when run.
 */
package com.h.facade;

class IncrementAchievementRunnable implements Runnable {
    private final String achievementId;

    private final int numSteps;

    IncrementAchievementRunnable(String achievementId, int numSteps) {
        this.achievementId = achievementId;
        this.numSteps = numSteps;
    }

    public void run() {
        Facade.Instance().incrementAchievement(achievementId, numSteps);
    }
}
