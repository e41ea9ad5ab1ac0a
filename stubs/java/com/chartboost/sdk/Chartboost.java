// Stand-in for the Chartboost SDK's Chartboost: interstitials as plain dialogs, no network.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

/**
 * A session started with a non-empty app id and signature loads interstitials; otherwise every
 * load fails with NO_AD_FOUND. Results reach the delegate on the main looper.
 */
public final class Chartboost {
    private static Activity activity;
    private static String appId = "";
    private static String signature = "";
    private static CBLogging.Level level = CBLogging.Level.NONE;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static AlertDialog shown;

    private Chartboost() {
    }

    public static void startWithAppId(Activity host, String id, String appSignature) {
        activity = host;
        appId = id;
        signature = appSignature;
        log("start " + id);
    }

    public static void setLoggingLevel(CBLogging.Level loggingLevel) {
        level = loggingLevel;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity host) {
        activity = host;
    }

    public static void onStart(Activity host) {
        activity = host;
    }

    public static void onResume(Activity host) {
        activity = host;
    }

    /** Nothing runs in the background here, so pausing has nothing to stop. */
    public static void onPause(Activity host) {
    }

    public static void onStop(Activity host) {
    }

    /** Closes a shown interstitial and forgets the activity. */
    public static void onDestroy(Activity host) {
        if (host == activity) {
            onBackPressed();
            activity = null;
        }
    }

    /**
     * @return true when an interstitial was up and the press closed it
     */
    public static boolean onBackPressed() {
        if (shown == null || !shown.isShowing())
            return false;
        shown.dismiss();
        return true;
    }

    public static void cacheInterstitial(final String location) {
        log("cache " + location);
        post(() -> {
            CBError.CBImpressionError error = loadError();
            if (error == null)
                delegate.didCacheInterstitial(location);
            else
                delegate.didFailToLoadInterstitial(location, error);
        });
    }

    public static void showInterstitial(final String location) {
        log("show " + location);
        post(() -> {
            CBError.CBImpressionError error = loadError();
            if (error != null) {
                delegate.didFailToLoadInterstitial(location, error);
                return;
            }
            if (!delegate.shouldDisplayInterstitial(location))
                return;
            final ChartboostDelegate shownDelegate = delegate;
            // The real SDK shows its own downloaded ad, but this stub shows an AlertDialog titled
            // Ad with the location as its message, and its Click button only reports the click.
            shown = new AlertDialog.Builder(activity).setTitle("Ad").setMessage(location)
                    .setPositiveButton("Click", (dialog, which) -> shownDelegate.didClickInterstitial(location))
                    .setOnDismissListener(dialog -> {
                        shownDelegate.didDismissInterstitial(location);
                        shownDelegate.didCloseInterstitial(location);
                    }).show();
            shownDelegate.didDisplayInterstitial(location);
        });
    }

    private static CBError.CBImpressionError loadError() {
        // Only missing credentials or a missing activity fail here, whereas the real SDK also
        // reports a failure when it gets no ad to serve.
        if (appId == null || appId.isEmpty() || signature == null || signature.isEmpty())
            return CBError.CBImpressionError.NO_AD_FOUND;
        return activity == null ? CBError.CBImpressionError.NO_HOST_ACTIVITY : null;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void log(String message) {
        if (level == CBLogging.Level.ALL)
            Log.i("Chartboost", message);
    }
}
