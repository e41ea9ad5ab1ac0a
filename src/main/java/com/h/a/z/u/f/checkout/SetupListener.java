/*
 * Handles the end of billing setup. On failure it clears setupStarted, so setup can be started
 * again, and reports the message. On success it marks setup done, starts an asynchronous inventory
 * query through the adaptor's query listener and, when a billing index was passed in, starts that
 * billing.
 */
package com.h.a.z.u.f.checkout;

import android.util.Log;

class SetupListener implements IabHelper.SetupFinishedListener {
    final PaymentAdaptor adaptor;
    final int billingIndex;

    SetupListener(PaymentAdaptor adaptor, int billingIndex) {
        this.adaptor = adaptor;
        this.billingIndex = billingIndex;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        try {
            Log.d("CheckOutShop", "Setup finished.");
            if (!result.isSuccess()) {
                // There was a problem.
                adaptor.setupStarted = false;


                adaptor.notifyFailure(null, result.getMessage());
            } else {
                // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
                adaptor.setupDone = true;
                // doBilling below is called right after this query is started, without waiting for
                // its result.
                adaptor.iabHelper.queryInventoryAsync(adaptor.queryInventoryListener);

                // A negative index skips billing; zero or more is passed to doBilling.
                if (billingIndex < 0) {
                    return;
                }
                adaptor.doBilling(billingIndex);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
