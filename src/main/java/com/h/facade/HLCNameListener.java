/*
 * Relays a name lookup reply, sending Details unchanged under OnHLCGetNameSuccess or
 * OnHLCGetNameFailure; nothing is parsed here.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCNameListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetNameSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetNameFailure", Details);
    }
}
