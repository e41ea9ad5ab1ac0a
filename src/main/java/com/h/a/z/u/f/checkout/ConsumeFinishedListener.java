/*
 * Routes a finished consume to the adaptor as a success or as a failure carrying the result
 * message. Nothing is reported while the adaptor has no callback, and any exception from the
 * notify calls is printed and swallowed.
 */
package com.h.a.z.u.f.checkout;

class ConsumeFinishedListener implements IabHelper.ConsumeListener {
    final PaymentAdaptor adaptor;

    ConsumeFinishedListener(PaymentAdaptor paymentAdaptor) {
        this.adaptor = paymentAdaptor;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult iabResult) {
        try {
            if (adaptor.callback != null) {
                if (iabResult.isSuccess()) {
                    adaptor.notifySuccess(purchase);
                } else {
                    adaptor.notifyFailure(purchase, iabResult.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
