/*
 * Consumes a purchase by token on whichever thread calls run; PurchaseListener calls it directly.
 * The token is built from the activity's package name and the purchase's sku. Nothing happens if
 * the activity, the helper or the purchase is missing.
 */
package com.h.a.z.u.f.checkout;

import android.app.Activity;

class RetryConsumeTask implements Runnable {
    final PurchaseListener parent;
    final Purchase purchase;

    RetryConsumeTask(PurchaseListener parent, Purchase purchase) {
        this.parent = parent;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        Activity activity = parent.adaptor.activity;
        IabHelper iab = parent.adaptor.iabHelper;
        Purchase purchase = this.purchase;

        // Each of the three is read from the adaptor or this task at call time, so any null one
        // makes run a no-op.
        if (parent.adaptor.activity == null || parent.adaptor.iabHelper == null || this.purchase == null) {
            return;
        }

        String packageName = parent.adaptor.activity.getPackageName();
        // Token in the form "inapp:<package>:<sku>"
        parent.adaptor.iabHelper.consumeToken(packageName, "inapp:" + packageName + ":" + this.purchase.getSku());
    }
}
