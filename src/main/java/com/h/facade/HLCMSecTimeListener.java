/*
 * Relays the server time reply: Details is sent unchanged as text under the MSecTime success or
 * failure message.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCMSecTimeListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetMSecTimeSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetMSecTimeFailure", Details);
    }
}
