/*
 * Sends OnHLCHasNewMail with "1" when new mail exists and "0" otherwise.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCHasNewMailListener implements
        IMyCloud.OnVerifiedListener {
    @Override
    public void onVerified(boolean HasNewMail) {
        UnityMassager.Send("OnHLCHasNewMail", (HasNewMail ? "1"
                : "0"));
    }
}
