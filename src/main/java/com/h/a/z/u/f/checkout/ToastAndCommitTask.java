/*
 * Shows the message as a toast and then commits the purchase on the adaptor, in that order, on
 * whatever thread runs it.
 */
package com.h.a.z.u.f.checkout;

import com.h.a.z.u.u.CommonUtil;

class ToastAndCommitTask implements Runnable {
    final PaymentAdaptor adaptor;
    final String message;
    final Purchase purchase;

    ToastAndCommitTask(PaymentAdaptor adaptor, String message, Purchase purchase) {
        this.adaptor = adaptor;
        this.message = message;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        CommonUtil.Toast(message);
        adaptor.commit(purchase);
    }
}
