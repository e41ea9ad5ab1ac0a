/*
 * Decides what follows a finished purchase flow for one sku. A failure first consumes the sku by
 * token, then notifies the adaptor. A successful consumable purchase is sent to an asynchronous
 * consume, and a successful subscription is reported at once. Any exception is printed and
 * swallowed.
 */
package com.h.a.z.u.f.checkout;

import com.h.a.z.u.u.PluginUtils;

class PurchaseListener implements IabHelper.PurchaseFinishedListener {
    final PaymentAdaptor adaptor;
    final String sku;
    final boolean isSubscription;

    /**
     * b selects the subscription branch in onPurchaseFinished.
     */
    PurchaseListener(PaymentAdaptor paymentAdaptor, String s, boolean b) {
        this.adaptor = paymentAdaptor;
        this.sku = s;
        this.isSubscription = b;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        try {
            PluginUtils.println("###### onIabPurchaseFinished " + purchase + "#####" + sku);

            // On failure the sku is consumed by token on this thread, then the adaptor is told.
            if (result.isFailure() ) {
                (new RetryConsumeTask(this, purchase)).run();
                PluginUtils.println("###### onIabPurchaseFinished Error ");
                adaptor.notifyFailure(purchase, result.getMessage());
            } else if (result.isSuccess()) {
                // Consumables are not reported here; success or failure reaches the adaptor later
                // through its consume listener.
                if (!isSubscription) {
                    // A missing helper or purchase ends the call with no notification at all.
                    if (adaptor.iabHelper == null || purchase == null) {
                        return;
                    }
                    adaptor.iabHelper.consumeAsync(purchase, adaptor.consumeListener);
                } else {
                    adaptor.notifySuccess(purchase);
                }
            } else {
                if (result.isFailure()) {
                    adaptor.notifyFailure(purchase, result.getMessage());
                    return;
                }
                // Reached only when the result reports neither success nor failure.
                adaptor.notifyCanceled();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
