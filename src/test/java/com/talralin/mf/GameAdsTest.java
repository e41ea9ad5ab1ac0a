/*
 * Drives the ad paths HelloCpp offers to native code and checks which dialog each one shows.
 * PluginConfig.CONF_SETTING picks the ad provider for each position, so tests overwrite it.
 * restore puts the saved value back and turns ads on again, since blockAds switches them off on
 * the shared Facade instance. The admob helper clears the AdMob interstitial's show throttle
 * before each call, so several shows within one test are not held back.
 */
package com.talralin.mf;

import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.h.a.z.u.ads.AdmobInterstitialAd;
import com.h.a.z.u.df.PluginConfig;
import com.h.facade.Facade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** HelloCpp's ad jobs, as the game's native code calls them. */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
    /**
     * Each setting string is named for the one ad position it sends to AdMob; admob writes it into
     * PluginConfig.CONF_SETTING before making the call.
     */
    static final String PASSLEVEL_ADMOB = "200030000000", CUSTOM_ADMOB = "200003000000";
    /**
     * Read when the test instance is created, before the test changes anything, so restore can put
     * it back; freeMoneyPaidOnResume also uses it as the normal setting.
     */
    final String setting = PluginConfig.CONF_SETTING;

    @Before
    public void start() {
        Host.startGame();
    }

    @After
    public void restore() {
        PluginConfig.CONF_SETTING = setting;
        Facade.Instance().setAdEnabled(true);
    }

    /** With only the given setting's position on AdMob, the AdMob dialog that call brings, or null. */
    static AlertDialog admob(String only, Runnable call) throws Exception {
        PluginConfig.CONF_SETTING = only;
        // Setting the static field to 0 makes any earlier show look long past, so the next show is
        // not throttled.
        var f = AdmobInterstitialAd.class.getDeclaredField("lastShowTime"); // one show per 3 s
        f.setAccessible(true);
        f.setLong(null, 0);
        Dialog before = ShadowDialog.getLatestDialog();
        call.run();
        Host.settle();
        Dialog ad = ShadowDialog.getLatestDialog();
        // Comparing with the dialog that was latest before the call tells a new ad apart from
        // nothing shown; blocked ads end up here as null.
        if (ad == before)
            return null;
        assertTrue(ad.isShowing());
        assertEquals("ca-app-pub-1001/interstitial", shadowOf((AlertDialog) ad).getMessage());
        return (AlertDialog) ad;
    }

    @Test
    public void showAdsPushOffersAdFree() throws Exception {
        // Runs the whole sequence once for each answer button: BUTTON_POSITIVE is reported to
        // native code as showBuyAdsBack 0 and BUTTON_NEUTRAL as showBuyAdsBack 1.
        for (int button : new int[]{BUTTON_POSITIVE, BUTTON_NEUTRAL}) {
            assertNotNull(admob(PASSLEVEL_ADMOB, () -> HelloCpp.showAds(true)));
            Host.click(BUTTON_POSITIVE); // closes the ad
            assertEquals("Ad Free", shadowOf(Host.dialog()).getTitle());
            ShadowLog.clear();
            Host.click(button); // No thanks, Later
            assertEquals("[showBuyAdsBack " + (button == BUTTON_POSITIVE ? 0 : 1) + "]", Host.log("hellocpp").toString());
        }
    }

    @Test
    public void adColonyVideoEndOffersAdFreeButAFreeCoinVideoEndDoesNot() {
        PluginConfig.CONF_SETTING = "2000a0000000"; // pass level on AdColony
        HelloCpp.showAds(true);
        Host.settle();
        assertEquals("vz1001", shadowOf(Host.dialog()).getMessage());
        Host.click(BUTTON_POSITIVE); // the video ends
        assertEquals("Ad Free", shadowOf(Host.dialog()).getTitle());
        Host.click(BUTTON_POSITIVE);
        PluginConfig.CONF_SETTING = "200000a00000"; // free coins on AdColony
        HelloCpp.getFreeMoney();
        Host.settle();
        AlertDialog video = Host.dialog();
        Host.click(BUTTON_POSITIVE);
        // Ending the free-coin video opens no new dialog, so the latest dialog is still the closed
        // video.
        assertFalse(video.isShowing());
        assertSame(video, Host.dialog());
    }

    @Test
    public void showAdsWithoutPushOffersNothing() throws Exception {
        AlertDialog ad = admob(PASSLEVEL_ADMOB, () -> HelloCpp.showAds(false));
        Host.click(BUTTON_POSITIVE);
        assertFalse(ad.isShowing());
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void showCustomAdsShowsTheCustomInterstitial() throws Exception {
        assertNotNull(admob(CUSTOM_ADMOB, HelloCpp::showCustomAds));
    }

    @Test
    public void blockAdsKeepsLaterAdsAway() throws Exception {
        var block = HelloCpp.class.getDeclaredMethod("blockAds");
        block.setAccessible(true);
        block.invoke(null);
        Host.settle();
        assertFalse(Facade.Instance().getAdEnabled());
        assertNull(admob(PASSLEVEL_ADMOB, () -> HelloCpp.showAds(true)));
        assertNull(admob(CUSTOM_ADMOB, HelloCpp::showCustomAds));
    }

    @Test
    public void freeMoneyPaidOnResume() throws Exception {
        // admob settles, so the ad has been shown before the pause; the reward of 20 is logged
        // only after the activity pauses and resumes.
        admob(setting, HelloCpp::getFreeMoney); // FREECOIN RANDOM: the first ready provider, AdMob
        ShadowLog.clear();
        Host.controller.pause().resume();
        Host.settle();
        assertEquals("[getFreeMoneyCallback 20]", Host.log("hellocpp").toString());
    }
}
