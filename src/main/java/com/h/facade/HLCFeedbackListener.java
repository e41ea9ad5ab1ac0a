/*
 * Relays a feedback reply: Details goes unchanged to a success or failure message, with no parsing
 * here.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCFeedbackListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCFeedbackSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCFeedbackFailure", Details);
    }
}
