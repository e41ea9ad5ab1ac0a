/*
 * Relays an extra-data reply: Details is sent unchanged under OnHLCGetExtraSuccess or
 * OnHLCGetExtraFailure, without parsing.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCExtraListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetExtraSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetExtraFailure", Details);
    }
}
