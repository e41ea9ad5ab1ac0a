/*
 * Relays the reply for all leaderboard titles, sending Details unchanged as
 * OnHLCGetAllLeaderBoardsTitlesSuccess or OnHLCGetAllLeaderBoardsTitlesFailure; nothing is parsed
 * here.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCAllLeaderBoardsTitlesListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetAllLeaderBoardsTitlesSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetAllLeaderBoardsTitlesFailure", Details);
    }
}
