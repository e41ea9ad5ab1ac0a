/*
 * Runnable that, when enabled, builds a medium-rectangle publisher ad view from the AdmobBannerAd
 * singleton, starts loading it and adds it to a container inside the given layout, wiring the
 * container's "more" image to open the more-games screen; when disabled, run does nothing.
 */
package com.h.a.z.u.ads;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

class BannerAdLoader implements Runnable {
    final ExitAdTask host;
    final boolean enabled;
    final RelativeLayout layout;
    final Resources resources;
    final String packageName;
    
    BannerAdLoader(ExitAdTask host, boolean enabled, RelativeLayout layout, Resources resources, String packageName) {
        this.host = host;
        this.enabled = enabled;
        this.layout = layout;
        this.resources = resources;
        this.packageName = packageName;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        if (enabled) {
            PublisherAdView adView = AdmobBannerAd.getInstance().createAdView();
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            adView.loadAd(new PublisherAdRequest.Builder().build());
            
            // The container id is resolved by name within packageName through Resources, so the
            // layout must define a view with that id that holds a child tagged "more".
            RelativeLayout admobLayout = (RelativeLayout) layout.findViewById(resources.getIdentifier("a_r_ad_image_view", "id", packageName));
            ImageView moreBtn = (ImageView) admobLayout.findViewWithTag("more");
            moreBtn.setClickable(true);
            moreBtn.setOnClickListener(new MoreGameClickListener(this));
            admobLayout.addView(adView);    
        }
    }
}
