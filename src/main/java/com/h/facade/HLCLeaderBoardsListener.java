/*
 * Relays one leaderboard's data reply, passing Details unchanged under OnHLCGetLeaderBoardsSuccess
 * or OnHLCGetLeaderBoardsFailure; nothing is parsed here.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCLeaderBoardsListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetLeaderBoardsSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetLeaderBoardsFailure", Details);
    }
}
