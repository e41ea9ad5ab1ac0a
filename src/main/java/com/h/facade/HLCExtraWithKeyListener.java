/*
 * Relays a keyed extra-data reply under the same two message names HLCExtraListener uses, passing
 * Details unchanged.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCExtraWithKeyListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetExtraSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetExtraFailure", Details);
    }
}
