/*
 * Sends OnHLCVerified with "1" when the code was verified, otherwise "0".
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCVerifiedListener implements IMyCloud.OnVerifiedListener {
    @Override
    public void onVerified(boolean Verified) {
        UnityMassager.Send("OnHLCVerified", (Verified ? "1" : "0"));
    }
}
