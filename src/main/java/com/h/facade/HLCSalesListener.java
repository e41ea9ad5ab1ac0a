/*
 * Relays a sales reply, sending Details unchanged under OnHLCGetSalesSuccess or
 * OnHLCGetSalesFailure; nothing is parsed here.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCSalesListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetSalesSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetSalesFailure", Details);
    }
}
