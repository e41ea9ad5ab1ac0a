/*
 * Calls Facade.Instance().showAchievements() when run; it holds no state.
 */
package com.h.facade;

class ShowAchievementsRunnable implements Runnable {
    ShowAchievementsRunnable() {
        super();
    }

    @Override
    public void run() {
        Facade.Instance().showAchievements();

    }
}
