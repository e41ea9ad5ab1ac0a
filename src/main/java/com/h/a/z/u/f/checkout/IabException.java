package com.h.a.z.u.f.checkout;

/**
 * A failed blocking store call, carrying the store's result.
 */
class IabException extends Exception {
    final IabResult result;

    IabException(IabResult result) {
        super(result.getMessage());
        this.result = result;
    }

    IabResult getResult() {
        return result;
    }
}
