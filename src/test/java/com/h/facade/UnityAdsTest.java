/*
 * Tests the banner and interstitial calls Unity makes through Facade4Unity on a
 * UnityPlayerActivity. start() builds the activity, runs OnCreate, clears the interstitial's last
 * show time, sets PASSLEVEL_AD to ADMOB and clears the log, so each test reads only its own Unity
 * messages. Banners are found by walking the window's views for a PublisherAdView, interstitials
 * by the latest dialog. restore() puts the setting string back, re-enables ads and reloads the
 * banner after every test.
 */
package com.h.facade;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static com.h.a.z.u.ads.IAd.INTERSTITIAL_MODE.ADMOB;
import static com.h.a.z.u.ads.IAd.INTERSTITIAL_MODE.DISABLE;
import static com.h.a.z.u.df.PluginConfig.SETTING_IDX.FREECOIN;
import static com.h.a.z.u.df.PluginConfig.SETTING_IDX.PASSLEVEL_AD;
import static com.talralin.mf.Host.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.h.a.z.u.ads.AdmobBannerAd;
import com.h.a.z.u.ads.AdmobInterstitialAd;
import com.h.a.z.u.df.PluginConfig;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Ad jobs that Unity starts through Facade4Unity. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {
    /**
     * Read per test instance, before start() changes any setting.
     */
    final String setting = PluginConfig.CONF_SETTING;

    @After
    public void restore() {
        PluginConfig.CONF_SETTING = setting;
        // Ads are re-enabled here as well, because adsDisabledShowNothing turns them off and a
        // failed assertion there skips its own re-enable.
        Facade4Unity.SetAdEnabled(true);
        AdmobBannerAd.getInstance().reload(); // stops its refresh timer, which would reach later tests
    }

    static Activity start() throws Exception {
        Activity a = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Facade4Unity.OnCreate(a);
        settle();
        var f = AdmobInterstitialAd.class.getDeclaredField("lastShowTime"); // one show per 3 s
        f.setAccessible(true);
        f.setLong(null, 0);
        PluginConfig.setSetting(PASSLEVEL_AD, ADMOB);
        // Cleared last, so OnCreate's messages are not in log("Unity") when tests read it.
        ShadowLog.clear();
        return a;
    }

    /** The banner in a's window, or null. */
    static PublisherAdView banner(View v) {
        // Depth-first search that returns the first PublisherAdView it meets; a subtree holding
        // one is searched twice, once to test and once to return.
        if (v instanceof PublisherAdView b)
            return b;
        if (v instanceof ViewGroup g)
            for (int i = 0; i < g.getChildCount(); i++)
                if (banner(g.getChildAt(i)) != null)
                    return banner(g.getChildAt(i));
        return null;
    }

    /** Height in px of the ad in the banner shown on a, or 0 when none is shown. */
    static int bannerHeight(Activity a) {
        PublisherAdView b = banner(a.getWindow().getDecorView());
        // Returns 0 when the banner is missing, hidden or empty; otherwise the height on its first
        // child's layout params, e.g. a 250 dp rectangle at density 2 reads 500.
        return b != null && b.isShown() && b.getChildCount() > 0 ? b.getChildAt(0).getLayoutParams().height : 0;
    }

    @Test
    public void showBannerBothWaysThenClose() throws Exception {
        Activity a = start();
        float dp = a.getResources().getDisplayMetrics().density;
        Facade4Unity.ShowBanner(5, 6); // MEDIUM_RECTANGLE at RIGHT_MIDDLE
        // The expected height uses the same truncating int cast as the stored pixel height.
        await(() -> bannerHeight(a) == (int) (250 * dp));
        View box = (View) banner(a.getWindow().getDecorView()).getParent(), root = (View) box.getParent();
        // RIGHT_MIDDLE places the container centred vertically and flush right, e.g. a 250 px box
        // in an 800 px parent must have its top at 275.
        assertEquals((root.getHeight() - box.getHeight()) / 2, box.getTop());
        assertEquals(root.getWidth(), box.getRight());
        Facade4Unity.ShowBanner(8); // the config's admob_size 1: BANNER
        await(() -> bannerHeight(a) == (int) (50 * dp));
        // ShowBanner reports only the mode, "1", while ShowAd in the next test reports "1:8".
        assertTrue(log("Unity").contains("Facade.AdOnShow 1"));
        ShadowLog.clear();
        Facade4Unity.CloseBanner();
        settle();
        assertEquals(0, bannerHeight(a));
        // After the clear, the hide must be the first Unity message.
        assertEquals("Facade.AdOnHide 1", log("Unity").get(0));
        Thread.sleep(8000); // past the banner's refresh
        settle();
        // The closed banner must still be absent after its refresh would have run.
        assertEquals(0, bannerHeight(a));
    }

    @Test
    public void showAdBannerThenHideAd() throws Exception {
        Activity a = start();
        // ShowAd(mode, pos) reports as "mode:pos", so 1 and 8 give "1:8"; HideAd takes the mode
        // alone.
        Facade4Unity.ShowAd(1, 8);
        awaitLog("Unity", "Facade.AdOnShow 1:8");
        assertTrue(bannerHeight(a) > 0);
        Facade4Unity.HideAd(1);
        settle();
        assertEquals(0, bannerHeight(a));
        assertTrue(log("Unity").contains("Facade.AdOnHide 1:8"));
    }

    @Test
    public void adsDisabledShowNothing() throws Exception {
        Activity a = start();
        Facade4Unity.ShowBanner(8);
        await(() -> bannerHeight(a) > 0);
        // Disabling hides the banner already showing without a settle; afterwards banner,
        // interstitial and ShowAd calls put up nothing and send nothing to Unity.
        Facade4Unity.SetAdEnabled(false);
        assertFalse(Facade4Unity.GetAdEnabled());
        assertFalse(bannerHeight(a) > 0);
        Dialog before = ShadowDialog.getLatestDialog();
        ShadowLog.clear();
        Facade4Unity.ShowBanner(8);
        Facade4Unity.ShowInterstitial(102);
        Facade4Unity.ShowAd(2, 102);
        settle();
        assertFalse(bannerHeight(a) > 0);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("[]", log("Unity").toString());
        Facade4Unity.SetAdEnabled(true);
        assertTrue(Facade4Unity.GetAdEnabled());
    }

    @Test
    public void showInterstitialReportsToUnity() throws Exception {
        start();
        // ShowInterstitial(102) reports mode 2 without the position, unlike ShowAd(2, 102) below;
        // the positive button closes the ADMOB dialog.
        Facade4Unity.ShowInterstitial(102);
        settle();
        click(BUTTON_POSITIVE);
        assertEquals("[Facade.AdOnShow 2, Facade.AdOnHide 2]", log("Unity").toString());
    }

    @Test
    public void showAdReportsModeAndPos() throws Exception {
        start();
        Facade4Unity.ShowAd(2, 102);
        settle();
        click(BUTTON_POSITIVE);
        assertEquals("[Facade.AdOnShow 2:102, Facade.AdOnHide 2:102]", log("Unity").toString());
    }

    @Test
    public void freeCoinPaidOnResume() throws Exception {
        start();
        // The reward of 20 is checked after a pause and resume; setting FREECOIN to DISABLE then
        // turns HasFreeCoin false.
        assertTrue(Facade4Unity.HasFreeCoin());
        Facade4Unity.ShowFreeCoin();
        settle();
        Facade4Unity.OnPause();
        Facade4Unity.OnResume();
        settle();
        assertTrue(log("Unity").contains("Facade.GetFreeGoldSuccess 20"));
        PluginConfig.setSetting(FREECOIN, DISABLE);
        assertFalse(Facade4Unity.HasFreeCoin());
    }
}
