// Stand-in for the Chartboost SDK's CBError: the reasons passed to failure callbacks.
package com.chartboost.sdk.Model;

public final class CBError {

    private CBError() {
    }

    /** Why an ad could not be loaded or shown. */
    public enum CBImpressionError {
        /** The session has no app id or no signature. */
        NO_AD_FOUND,
        /** No activity is there to show the ad on. */
        NO_HOST_ACTIVITY
    }

    /** Why a click could not be recorded. */
    public enum CBClickError {
        INTERNAL
    }
}
