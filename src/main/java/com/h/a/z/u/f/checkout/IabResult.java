package com.h.a.z.u.f.checkout;

/**
 * A store response: 0 is success, USER_CANCELED is the buyer's cancel (neither success nor
 * failure), anything else is a failure.
 */
class IabResult {
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;

    final int response;
    final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    boolean isSuccess() {
        return response == 0;
    }

    boolean isFailure() {
        return response != 0 && response != USER_CANCELED;
    }

    String getMessage() {
        return message;
    }
}
