/*
 * Loads achievements through Facade; the inline listener converts the received item array with
 * JSONHelper.toJSON and sends it as OnLoadAchievementsComplete.
 */
package com.h.facade;

import com.h.a.z.u.u.JSONHelper;
import com.h.a.z.u.u.UnityMassager;

class LoadAchievementsRunnable implements Runnable {
    @Override
    public void run() {
        Facade.Instance().loadAchievements(new ICloudService.OnAchievementLoadedListener() {
            @Override
            public void onAchievementsLoaded(ICloudService.AchievementItem[] items) {
                UnityMassager.Send("OnLoadAchievementsComplete", JSONHelper.toJSON(items));

            }
        });
    }
}
