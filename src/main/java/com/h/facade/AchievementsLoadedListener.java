package com.h.facade;

import com.h.a.z.u.u.JSONHelper;
import com.h.a.z.u.u.UnityMassager;

/**
 * Sends the loaded items to Unity as JSON, like LoadAchievementsRunnable's listener.
 */
class AchievementsLoadedListener implements ICloudService.OnAchievementLoadedListener {
    @Override
    public void onAchievementsLoaded(ICloudService.AchievementItem[] items) {
        UnityMassager.Send("OnLoadAchievementsComplete", JSONHelper.toJSON(items));
    }
}
