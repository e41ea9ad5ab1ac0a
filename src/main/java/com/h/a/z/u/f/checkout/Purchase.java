/*
 * Value built from a store receipt by IabHelper and never changed after construction.
 * PaymentAdaptor matches its sku to a billing id, checks its time against subscription periods,
 * and passes its payload to the callback.
 */
package com.h.a.z.u.f.checkout;

/**
 * One owned store item; the token names it when it is consumed.
 */
class Purchase {
    final String sku;
    /**
     * Milliseconds, compared with System.currentTimeMillis when a subscription's period is
     * checked.
     */
    final long purchaseTime;
    final String token;
    final String developerPayload;

    Purchase(String sku, long purchaseTime, String token, String developerPayload) {
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.token = token;
        this.developerPayload = developerPayload;
    }

    String getSku() {
        return sku;
    }

    long getPurchaseTime() {
        return purchaseTime;
    }

    String getToken() {
        return token;
    }

    String getDeveloperPayload() {
        return developerPayload;
    }
}
