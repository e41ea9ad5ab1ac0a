/*
 * Relays an all-leaderboards reply: Details goes unchanged to UnityMassager.Send under a success
 * or a failure message name.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCAllLeaderBoardsListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetAllLeaderBoardsSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetAllLeaderBoardsFailure", Details);
    }
}
