/*
 * Relays a mail list reply, sending Details unchanged under OnHLCGetMailSuccess or
 * OnHLCGetMailFailure; nothing is parsed here.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCMailListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetMailSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetMailFailure", Details);
    }
}
