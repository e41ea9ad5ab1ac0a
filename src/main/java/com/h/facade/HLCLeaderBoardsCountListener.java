/*
 * Relays a leaderboard count reply: Details, as text, goes unchanged to the count success or
 * failure message name.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCLeaderBoardsCountListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetLeaderBoardsCountSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetLeaderBoardsCountFailure", Details);
    }
}
