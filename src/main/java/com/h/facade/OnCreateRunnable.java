/*
 * Performs the same initialization as Facade4Unity.OnCreate, but as a Runnable with no thread
 * switch of its own. It initializes Facade with the stored activity, routes activity callbacks to
 * ActivityCallback and completion to SdkInitSuccess, then registers a payment callback only when
 * PluginConfig.HAS_PAYMENT is set.
 */
package com.h.facade;

import android.app.Activity;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.u.UnityMassager;

class OnCreateRunnable implements Runnable {
    private final Activity context;

    OnCreateRunnable(Activity context) {
        this.context = context;
    }

    @Override
    public void run() {
        Facade.Instance().onCreate(context, new Facade.ICallbackListener() {
            @Override
            public void callback(String data) {
                UnityMassager.Send("ActivityCallback", data);
            }
        }, new Facade.ICompleteListener() {
            @Override
            public void success() {
                // The payload is the unkeyed GetXData() value, read when initialization completes.
                UnityMassager.Send("SdkInitSuccess", Facade4Unity.GetXData());
            }
        }, null, true);
        // Without HAS_PAYMENT this class produces no Payment* messages.
        if (PluginConfig.HAS_PAYMENT) {
            Facade.Instance().setPaymentCallback(new IPaymentResult() {
                @Override
                public void onTimesOut(int payment_type, Object... params) {
                    // Payload is "type:params": type 1 with params {"x"} gives "1:x", and type 1
                    // with no params gives "1:0".
                    UnityMassager.Send("PaymentOnTimesOut", payment_type + ":" + Facade4Unity.joinParams(params));
                }

                @Override
                public void onSuccess(int payment_type, Object... params) {
                    UnityMassager.Send("PaymentOnSuccess", payment_type + ":" + Facade4Unity.joinParams(params));
                }

                @Override
                public void onFailure(int payment_type, Object... params) {
                    UnityMassager.Send("PaymentOnFailure", payment_type + ":" + Facade4Unity.joinParams(params));
                }

                @Override
                public void onCancel(int payment_type, Object... params) {
                    UnityMassager.Send("PaymentOnCancel", payment_type + ":" + Facade4Unity.joinParams(params));
                }
            });
        }
    }
}
