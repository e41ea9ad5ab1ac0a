package com.h.facade;

import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.u.UnityMassager;

/**
 * Each message carries only the payment type as a decimal string, e.g. 3 gives "3". The extra
 * params are dropped, unlike the "type:params" payloads of the main payment callback.
 */
class HLCSalesPaymentListener implements IPaymentResult {
    @Override
    public void onTimesOut(int payment_type,
                           Object... paramArrayOfObject) {
        UnityMassager.Send("OnHLCSalesPaymentTimeout", payment_type
                + "");
    }

    @Override
    public void onSuccess(int paramInt, Object... paramArrayOfObject) {
        UnityMassager.Send("OnHLCSalesPaymentSuccess", paramInt + "");
    }

    @Override
    public void onFailure(int paramInt, Object... paramArrayOfObject) {
        UnityMassager.Send("OnHLCSalesPaymentFailure", paramInt + "");
    }

    @Override
    public void onCancel(int paramInt, Object... paramArrayOfObject) {
        UnityMassager.Send("OnHLCSalesPaymentCancel", paramInt + "");
    }

}
