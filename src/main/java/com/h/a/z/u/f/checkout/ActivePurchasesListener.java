/*
 * Reconciles owned purchases with the adaptor's fee table once an inventory query returns. A
 * failed query goes to the adaptor as a failure with no purchase. On success the inventory is
 * stored on the adaptor. Then each fee entry whose "feename" is owned is either checked for
 * subscription expiry or handed to an asynchronous consume, whose outcome returns through the
 * adaptor's consume listener.
 */
package com.h.a.z.u.f.checkout;

import java.util.Iterator;

import org.json.JSONObject;

class ActivePurchasesListener implements IabHelper.QueryInventoryListener {
    final PaymentAdaptor adaptor;

    ActivePurchasesListener(PaymentAdaptor paymentAdaptor) {
        this.adaptor = paymentAdaptor;
    }

    @Override
    public void onQueryFinished(IabResult iabResult, Inventory inventory) {
        if (iabResult.isFailure()) {
            adaptor.notifyFailure(null, iabResult.getMessage());
        }else{
            // Stored before the loop, so the adaptor holds the latest inventory even if some fee
            // entries fail below.
            adaptor.inventory = inventory;
            for (Iterator iterator = adaptor.fees.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                try {
                    // optJSONObject yields null for a value that is not an object, so such entries
                    // are skipped silently.
                    JSONObject fee = adaptor.fees.optJSONObject(key);

                    if (fee != null) {

                        if (inventory.hasPurchase(fee.getString("feename"))) {
                            Purchase purchase = inventory.getPurchase(fee.getString("feename"));

                            // A positive "subscription" value is a duration compared with the
                            // milliseconds since purchase. For example, bought 10000 ms ago with a
                            // value of 5000, the check passes and onTimesOut fires. A zero,
                            // negative or absent value sends the purchase down the consume path
                            // instead.
                            if (fee.has("subscription") && fee.getInt("subscription") > 0) {
                                if (adaptor.callback != null && System.currentTimeMillis() - purchase.getPurchaseTime() >= fee.getInt("subscription")) {
                                    // The fee key must be a numeric string; anything else throws
                                    // NumberFormatException, which the catch below absorbs for
                                    // this entry only.
                                    adaptor.callback.onTimesOut(Integer.parseInt(key), PaymentAdaptor.purchaseInfo(purchase));
                                }
                            }else{
                                adaptor.iabHelper.consumeAsync(inventory.getPurchase(fee.getString("feename")), adaptor.consumeListener);
                            }

                        }
                    }
                } catch (Exception ex) {
                    // Caught per entry, so one malformed fee does not stop the remaining keys from
                    // being checked.
                    ex.printStackTrace();
                }
            }

        }

    }
}
