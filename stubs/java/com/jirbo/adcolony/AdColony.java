// Stand-in for the AdColony SDK's AdColony: configuration and zone availability, no network.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A zone is available when the app id and the zone id are both non-empty. Availability reaches
 * the listeners on the main looper.
 */
public final class AdColony {
    static Activity activity;
    private static String appId = "";
    private static List<String> zones = new ArrayList<String>();
    private static final List<AdColonyAdAvailabilityListener> listeners = new ArrayList<AdColonyAdAvailabilityListener>();

    private AdColony() {
    }

    public static void configure(Activity host, String clientOptions, String id, String... zoneIds) {
        activity = host;
        appId = id;
        zones = Arrays.asList(zoneIds);
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        listeners.add(listener);
    }

    /** Reports each configured zone as available or not. */
    public static void forceMobileCache() {
        for (final String zone : zones) {
            final boolean available = isAvailable(zone);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (AdColonyAdAvailabilityListener l : new ArrayList<AdColonyAdAvailabilityListener>(listeners))
                    l.onAdColonyAdAvailabilityChange(available, zone);
            });
        }
    }

    static boolean isAvailable(String zone) {
        return appId != null && !appId.isEmpty() && zone != null && !zone.isEmpty() && zones.contains(zone);
    }

    /** Nothing runs in the background here, so there is nothing to pause. */
    public static void pause() {
    }

    public static void resume(Activity host) {
        activity = host;
    }
}
