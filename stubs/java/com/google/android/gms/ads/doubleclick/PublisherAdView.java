// Stand-in for the Google Mobile Ads SDK's PublisherAdView: a banner view that loads without network.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * A load succeeds when an ad unit id and a size are set, and then shows a solid block of the
 * first size; otherwise it fails with {@link #ERROR_INVALID_REQUEST}. Results come on the main
 * looper.
 */
public class PublisherAdView extends FrameLayout {
    static final int ERROR_INVALID_REQUEST = 1;

    private String adUnitId = "";
    private AdSize[] adSizes;
    private AdListener listener;
    private boolean destroyed;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        if (destroyed || listener == null)
            return;
        if (adUnitId == null || adUnitId.isEmpty() || adSizes == null || adSizes.length == 0) {
            listener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        AdSize size = adSizes[0];
        View ad = new View(getContext());
        ad.setBackgroundColor(Color.DKGRAY);
        removeAllViews();
        addView(ad, new FrameLayout.LayoutParams(
                size.getWidth() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (size.getWidth() * dp),
                (int) (size.getHeight() * dp)));
        listener.onAdLoaded();
    }

    /** Nothing runs in the background here, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** Drops the shown ad; results still pending are not delivered. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
