// Stand-in for the Chartboost SDK's CBLogging: the logging levels.
package com.chartboost.sdk.Libraries;

public final class CBLogging {

    private CBLogging() {
    }

    /** NONE is silent; ALL logs every SDK call. */
    public enum Level {
        NONE, ALL
    }
}
