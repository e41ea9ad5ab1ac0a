/*
 * Drives InterstitialAdManager.showAtPos through each INTERSTITIAL_MODE on a running game and
 * checks what the mode puts up: an alert dialog, a house-ad layout over the game, a started
 * activity, or nothing. Each test gets a game from Host and calls show(), which writes one mode
 * into a setting slot, snapshots the latest dialog, clears the event list and then settles queued
 * work. Results are read from the newest dialog, the last child of the content view, a drawn
 * pixel, Host.nextStarted() and the callbacks the shared listener recorded. Because setSetting
 * changes PluginConfig.CONF_SETTING, the value read when the test instance is built is written
 * back after every test.
 */
package com.h.a.z.u.ads;

import static android.app.AlertDialog.*;
import static com.h.a.z.u.ads.IAd.AD_POS.*;
import static com.h.a.z.u.ads.IAd.INTERSTITIAL_MODE.*;
import static com.h.a.z.u.df.PluginConfig.SETTING_IDX.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.h.a.z.u.df.PluginConfig;
import com.h.facade.AdActivity;
import com.h.facade.SOMaster;
import com.talralin.mf.HelloCpp;
import com.talralin.mf.Host;
import com.talralin.mf.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each mode of InterstitialAdManager.showAtPos reaches its ad. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialModesTest {
    /**
     * Read when JUnit builds the instance for a test, before any setSetting call, so restore() can
     * put the configured modes back.
     */
    final String setting = PluginConfig.CONF_SETTING;
    /**
     * Holds callbacks in arrival order; show() empties it, so each assertion sees only the events
     * of the latest showAtPos.
     */
    final List<String> events = new ArrayList<>();
    /**
     * One listener serves every showAtPos call and stores each callback as a single word, so a
     * whole sequence can be compared as a string such as "[show, hide]".
     */
    final IAdListener listener = new IAdListener() {
        public void onAdShow(Object... e) { events.add("show"); }
        public void onAdHide(Object... e) { events.add("hide"); }
        public void onAdFailed(Object... e) { events.add("failed"); }
        public void onAdClick(Object... e) { events.add("click"); }
    };
    HelloCpp game;
    /**
     * The dialog that was newest before showAtPos ran; tests compare against it by identity to
     * tell whether a new dialog appeared.
     */
    Dialog before;

    @Before
    public void start() throws Exception {
        game = Host.startGame();
        // Zeroing this static lets the first ADMOB show in each test go through even when an
        // earlier test in the same run showed one moments before.
        var f = AdmobInterstitialAd.class.getDeclaredField("lastShowTime"); // one show per 3 s
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    @After
    public void restore() {
        // Undoes every mode change made by show(), so later tests start from the configured
        // settings.
        PluginConfig.CONF_SETTING = setting;
    }

    /**
     * The order matters: the mode is written and the dialog and event snapshots taken before
     * showAtPos, and Host.settle then runs the queued work so its results are visible when show()
     * returns.
     */
    void show(PluginConfig.SETTING_IDX idx, IAd.INTERSTITIAL_MODE mode, IAd.AD_POS pos) {
        PluginConfig.setSetting(idx, mode);
        before = ShadowDialog.getLatestDialog();
        events.clear();
        InterstitialAdManager.getInstance().showAtPos(true, listener, pos);
        Host.settle();
    }

    /** The message of a dialog shown since show(). */
    String shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A new dialog must have replaced the snapshot from show(); an unchanged latest dialog
        // fails here.
        assertNotSame(before, d);
        assertTrue(d.isShowing());
        Context c = d.getContext(); // on this game's activity
        // Peels ContextWrapper layers, such as a themed wrapper, until an Activity is reached; a
        // context that is neither would fail the cast.
        while (!(c instanceof Activity))
            c = ((ContextWrapper) c).getBaseContext();
        assertSame(game, c);
        return shadowOf((AlertDialog) d).getMessage().toString();
    }

    /** The view id inside the layout put on screen last. */
    View top(int id) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // The newest overlay is taken to be the last child of the content view; findViewById gives
        // null when that child lacks the id, which tests use to check that an overlay is gone.
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /** The screen's colour at (10,200), game and ads drawn. */
    int screen() {
        View content = game.findViewById(android.R.id.content);
        // The content view is drawn into an offscreen bitmap, so an overlay above the game changes
        // the sampled pixel; the view must already be laid out, as createBitmap rejects a width or
        // height of zero.
        Bitmap screen = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(screen));
        return screen.getPixel(10, 200);
    }

    static String webUrl(Intent intent) {
        // The ad activity is built and set up from the intent, and the URL its first content
        // child, a WebView, loaded last is returned.
        Activity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        WebView view = (WebView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void disableShowsNothing() {
        // The child count is taken before showing, so any layout added under DISABLE would show up
        // as a larger count.
        int views = ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount();
        show(PASSLEVEL_AD, DISABLE, GAME_PASSLEVEL);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(Host.nextStarted());
        assertEquals(views, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
        assertEquals("[]", events.toString());
    }

    @Test
    public void houseAdsCloseOnTheirButton() {
        // Each row gives the setting slot, the position, and the button that closes that layout;
        // the custom position closes on a close button rather than a continue button.
        Object[][] cases = {{PAUSE_AD, GAME_PAUSE, R.id.a_r_ad_continue_button},
                {PASSLEVEL_AD, GAME_PASSLEVEL, R.id.a_r_ad_continue_button},
                {CUSTOM_AD, GAME_CUSTOM, R.id.a_r_ad_close_button}};
        // The bare game's pixel, compared after each close to show that the overlay left nothing
        // drawn behind.
        int plain = screen();
        for (Object[] c : cases) {
            show((PluginConfig.SETTING_IDX) c[0], MY, (IAd.AD_POS) c[1]);
            View button = top((int) c[2]);
            assertTrue(button.isShown());
            assertNotEquals(plain, screen());
            button.performClick();
            assertFalse(button.isShown());
            assertEquals(plain, screen());
            // Only the first and last events are checked, so anything in between, such as a click,
            // does not fail the case.
            assertEquals("show", events.get(0));
            assertEquals("hide", events.get(events.size() - 1));
        }
    }

    @Test
    public void fullHouseAdIsTheStartLayout() {
        // MYAD_FULL puts up a layout with a feature image; its close button removes it with
        // exactly one show and one hide.
        show(PAUSE_AD, MYAD_FULL, GAME_PAUSE);
        assertTrue(top(R.id.a_r_ad_image_feature).isShown());
        top(R.id.a_r_ad_close_button).performClick();
        assertNull(top(R.id.a_r_ad_image_feature));
        assertEquals("[show, hide]", events.toString());
    }

    @Test
    public void startAdLeavesAfterItsFeatureTime() {
        int plain = screen();
        show(PAUSE_AD, MYAD_FULL, GAME_PAUSE); // feature_time 3600 ms
        // Idling 3000 ms and then 1000 ms more brackets the 3600 ms: the image is still shown at
        // 3000 ms and gone by 4000 ms.
        shadowOf(game.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        assertTrue(top(R.id.a_r_ad_image_feature).isShown());
        shadowOf(game.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertNull(top(R.id.a_r_ad_image_feature));
        assertEquals(plain, screen());
    }

    @Test
    public void webViewAndFrontOpenTheHouseAdPage() {
        // WEBVIEW and HL_FRONT each start an activity whose WebView loads PluginConfig.HLAD_URL;
        // for HL_FRONT the started component is also checked to be AdActivity.
        show(PASSLEVEL_AD, WEBVIEW, GAME_PASSLEVEL);
        assertEquals(PluginConfig.HLAD_URL, webUrl(Host.nextStarted()));
        show(PASSLEVEL_AD, HL_FRONT, GAME_PASSLEVEL);
        Intent front = Host.nextStarted();
        assertEquals(AdActivity.class.getName(), front.getComponent().getClassName());
        assertEquals(PluginConfig.HLAD_URL, webUrl(front));
    }

    @Test
    public void messageBoxOffersTheOtherGame() {
        show(PASSLEVEL_AD, MESSAGEBOX, GAME_PASSLEVEL);
        assertEquals("Climb the tower in our new game!", shownDialog());
        Host.click(BUTTON_NEGATIVE); // Sure
        assertEquals("market://details?id=com.example.skytower", Host.nextStarted().getDataString());
        // Both buttons end with show then hide; the negative one also starts the store intent, the
        // positive one starts nothing.
        assertEquals("[show, hide]", events.toString());
        show(PASSLEVEL_AD, MESSAGEBOX, GAME_PASSLEVEL);
        Host.click(BUTTON_POSITIVE); // No, thanks
        assertNull(Host.nextStarted());
        assertEquals("[show, hide]", events.toString());
    }

    @Test
    public void soloOpensTheStorePage() {
        // SOLO_AD puts up nothing in the game; its result is an ACTION_VIEW intent for the store
        // page.
        show(PASSLEVEL_AD, SOLO_AD, GAME_PASSLEVEL);
        Intent page = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("market://details?id=com.example.skytower", page.getDataString());
    }

    @Test
    public void sdkInterstitialsReportToTheListener() {
        // Each SDK mode shows a dialog whose message names its ad; the positive button acts as the
        // ad's own event, and the listener sequences differ: CHARTBOOST reports click then hide
        // with no show.
        show(PASSLEVEL_AD, ADMOB, GAME_PASSLEVEL);
        assertEquals("ca-app-pub-1001/interstitial", shownDialog());
        Host.click(BUTTON_POSITIVE);
        assertEquals("[show, hide]", events.toString());
        show(PASSLEVEL_AD, CHARTBOOST, GAME_PASSLEVEL);
        assertEquals("Leaderboard", shownDialog());
        Host.click(BUTTON_POSITIVE); // the ad's click
        assertEquals("[click, hide]", events.toString());
        show(PASSLEVEL_AD, ADCOLONY_VIDEO, GAME_PASSLEVEL);
        assertEquals("vz1001", shownDialog());
        Host.click(BUTTON_POSITIVE); // the video ends
        assertEquals("[show, hide]", events.toString());
    }

    @Test
    public void admobWithoutAdUnitFails() {
        // With an empty ad unit id, ADMOB puts up no dialog and reports failed without show.
        AdmobInterstitialAd.getInstance().interstitial.setAdUnitId("");
        show(PASSLEVEL_AD, ADMOB, GAME_PASSLEVEL);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(events.contains("failed"));
        assertFalse(events.contains("show"));
    }

    @Test
    public void randomPicksOneOfTheSdks() {
        show(PASSLEVEL_AD, RANDOM, GAME_PASSLEVEL);
        // Only membership is checked, since RANDOM's pick varies; the three messages are those of
        // the ADMOB, CHARTBOOST and ADCOLONY_VIDEO dialogs above.
        assertTrue(List.of("ca-app-pub-1001/interstitial", "Leaderboard", "vz1001").contains(shownDialog()));
    }

    @Test
    public void exitAdClosesAndRates() {
        int plain = screen();
        // The close and rate buttons each take down the exit layout and end with hide; after the
        // loop the game's own store page is expected as a started intent, from the rate button.
        for (int id : new int[]{R.id.a_r_ad_close_button, R.id.a_r_ad_rate_button}) {
            // The exit layout appears even though the mode written is DISABLE.
            show(EXIT_AD, DISABLE, GAME_EXIT);
            assertTrue(top(R.id.a_r_ad_quit_button).isShown());
            top(id).performClick();
            assertNull(top(R.id.a_r_ad_quit_button));
            assertEquals(plain, screen());
            assertEquals("hide", events.get(events.size() - 1));
        }
        assertEquals("market://details?id=com.talralin.mf", Host.nextStarted().getDataString());
    }

    @Test
    public void emptyHouseAdFallsBackToAdmob() {
        Class<?>[] types = {Context.class, String.class};
        // Calls "aa" on the game through SOMaster with an empty JSON object; the finally block
        // calls it again with PluginConfig.IO so later tests do not inherit the empty value.
        SOMaster.invoke(game, "aa", types, new Object[]{game, "{}"});
        try {
            show(CUSTOM_AD, MY, GAME_CUSTOM);
            // With that empty value, MY at GAME_CUSTOM shows the ADMOB dialog, and the CUSTOM_AD
            // setting then reads back as ADMOB's mode.
            assertEquals("ca-app-pub-1001/interstitial", shownDialog());
            assertEquals(ADMOB.getMode(), PluginConfig.getSetting(CUSTOM_AD));
        } finally {
            SOMaster.invoke(game, "aa", types, new Object[]{game, PluginConfig.IO});
        }
    }
}
