/*
 * Relays a sign-in reply, sending Details unchanged under OnHLCSignInSuccess or
 * OnHLCSignInFailure; nothing is parsed here.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCSignInListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCSignInSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCSignInFailure", Details);
    }
}
