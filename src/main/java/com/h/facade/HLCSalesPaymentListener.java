/*
 * Reports the outcome of a payment started from a sales offer. Each of the four callbacks sends
 * only payment_type as text under its own message name and drops params, unlike Facade4Unity's
 * payment callback, which appends them.
 */
package com.h.facade;

import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.u.UnityMassager;

class HLCSalesPaymentListener implements IPaymentResult {
    @Override
    public void onTimesOut(int payment_type,
                           Object... params) {
        // Payload is the bare type, for example "3" for payment_type 3.
        UnityMassager.Send("OnHLCSalesPaymentTimeout", payment_type
                + "");
    }

    @Override
    public void onSuccess(int payment_type, Object... params) {
        UnityMassager.Send("OnHLCSalesPaymentSuccess", payment_type + "");
    }

    @Override
    public void onFailure(int payment_type, Object... params) {
        UnityMassager.Send("OnHLCSalesPaymentFailure", payment_type + "");
    }

    @Override
    public void onCancel(int payment_type, Object... params) {
        UnityMassager.Send("OnHLCSalesPaymentCancel", payment_type + "");
    }

}
