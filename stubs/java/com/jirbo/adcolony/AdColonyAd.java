// Stand-in for the AdColony SDK's AdColonyAd: the ad an AdColonyAdListener hears about.
package com.jirbo.adcolony;

public abstract class AdColonyAd {
    final String zoneId;

    AdColonyAd(String zoneId) {
        this.zoneId = zoneId;
    }
}
