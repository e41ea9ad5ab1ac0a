/*
 * Sends OnHLCVerifyMail with "1" when the mail was verified, otherwise "0".
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCVerifyMailListener implements IMyCloud.OnVerifiedListener {
    @Override
    public void onVerified(boolean MailVerified) {
        UnityMassager.Send("OnHLCVerifyMail", (MailVerified ? "1" : "0"));
    }
}
