// Stand-in for the AdColony SDK's AdColonyVideoAd: a plain dialog stands for the video.
package com.jirbo.adcolony;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays in an available zone: started when the dialog shows, attempt finished when it goes.
 * In any other zone, or with no activity, the attempt finishes without starting.
 */
public class AdColonyVideoAd extends AdColonyAd {
    private AdColonyAdListener listener;

    public AdColonyVideoAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyVideoAd withListener(AdColonyAdListener adListener) {
        listener = adListener;
        return this;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdColony.isAvailable(zoneId) || AdColony.activity == null) {
                if (listener != null)
                    listener.onAdColonyAdAttemptFinished(this);
                return;
            }
            new AlertDialog.Builder(AdColony.activity).setTitle("Video").setMessage(zoneId)
                    .setPositiveButton("Close", null)
                    .setOnDismissListener(d -> {
                        if (listener != null)
                            listener.onAdColonyAdAttemptFinished(this);
                    }).show();
            if (listener != null)
                listener.onAdColonyAdStarted(this);
        });
    }
}
