// Stand-in for the Google Mobile Ads SDK's PublisherInterstitialAd: a plain dialog stands for the ad.
package com.google.android.gms.ads.doubleclick;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * Loads when an ad unit id is set (the result comes on the main looper). A loaded ad shows once:
 * opening reports onAdOpened, dismissing the dialog reports onAdClosed.
 */
public class PublisherInterstitialAd {
    private final Context context;
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (listener == null)
                return;
            if (loaded)
                listener.onAdLoaded();
            else
                listener.onAdFailedToLoad(PublisherAdView.ERROR_INVALID_REQUEST);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        final AdListener shownListener = listener;
        new AlertDialog.Builder(context).setTitle("Ad").setMessage(adUnitId)
                .setPositiveButton("Close", null)
                .setOnDismissListener(d -> {
                    if (shownListener != null)
                        shownListener.onAdClosed();
                }).show();
        if (shownListener != null)
            shownListener.onAdOpened();
    }
}
