/*
 * Tests the non-ad, non-billing calls Unity makes through Facade4Unity's static methods:
 * properties, sharing, toasts and dialogs, web pages and store links, analytics hits, quitting and
 * lifecycle forwarding. start() builds UnityPlayerActivity, runs OnCreate and settles, clearing
 * the log before and after, so only messages from the test's own calls remain. Results are read
 * from started intents via next(), from the URL an AdActivity's WebView loads, from dialogs and
 * toasts, and from log lines under the Unity, Analytics, PluginUtils and AppEventsLogger tags.
 */
package com.h.facade;

import static android.app.AlertDialog.*;
import static com.talralin.mf.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Core jobs that Unity starts through Facade4Unity's static methods. */
@RunWith(RobolectricTestRunner.class)
public class UnityCoreTest {
    private static Activity start(Intent intent) {
        ShadowLog.clear();
        Activity a = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();
        Facade4Unity.OnCreate(a);
        settle();
        ShadowLog.clear();
        return a;
    }

    private static Activity start() {
        return start(null);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Builds an AdActivity from the intent and returns the URL its WebView, the first content
     * child, loaded last.
     */
    private static String webUrl(Intent intent) {
        Activity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        WebView view = (WebView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void startSendsInitAndLaunchCallback() {
        // Not cleared after OnCreate here, because the start-up messages are what is checked; the
        // launch extra "c42" comes back in ActivityCallback.
        ShadowLog.clear();
        Activity a = Robolectric.buildActivity(UnityPlayerActivity.class,
                new Intent().putExtra("callback", "c42")).setup().get();
        Facade4Unity.OnCreate(a);
        settle();
        assertEquals("{\"channel\":\"google\",\"version\":\"1.0\"}", Facade4Unity.GetXData());
        assertTrue(log("Unity").contains("Facade.ActivityCallback c42"));
        assertTrue(log("Unity").contains("Facade.SdkInitSuccess " + Facade4Unity.GetXData()));
    }

    @Test
    public void properties() throws Exception {
        Activity a = start();
        // Set after start, so the identifier must be read when GetUniqueIdentifier is called.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "dev99");
        assertEquals("dev99", Facade4Unity.GetUniqueIdentifier());
        assertEquals("google", Facade4Unity.GetXData("channel"));
        assertEquals("com.example.skytower", Facade4Unity.GetProperty("solo"));
        assertEquals(1001, Facade4Unity.GetAppId());
        assertEquals("US", Facade4Unity.GetCountryCode());
        assertEquals("en", Facade4Unity.GetLangCode());
        assertEquals(1001, new JSONObject(Facade4Unity.GetConfData()).getInt("appid"));
        assertEquals("http://localhost:18080/more", Facade4Unity.GetMoreUrl());
        assertTrue(Facade4Unity.IsMusicOn());
        assertTrue(Facade4Unity.IsHasMoreGame());
    }

    @Test
    public void shareTextAndCapture() throws Exception {
        Activity a = start();
        // Without capture, the chooser wraps an ACTION_SEND with the text and no stream;
        // Share(true) adds a PNG through ShareProvider's content link and a default text.
        Facade4Unity.Share("T", "hello", false);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        Facade4Unity.Share(true);
        send = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and fight the monsters with me!", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/png", send.getType());
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider must be registered under the link's authority before the resolver can open
        // it; decoding proves the file is a readable image.
        Robolectric.setupContentProvider(ShareProvider.class, png.getAuthority());
        assertNotNull(BitmapFactory.decodeStream(a.getContentResolver().openInputStream(png)));
    }

    @Test
    public void toastAndAlertDialog() {
        start();
        Facade4Unity.Toast("hi", true);
        settle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // A null positive and an empty neutral label both leave their buttons GONE; the negative
        // click reports "negative".
        Facade4Unity.ShowAlertDialog("T", "M", null, "No", "", true);
        settle();
        assertEquals(View.GONE, dialog().getButton(BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog().getButton(BUTTON_NEUTRAL).getVisibility());
        click(BUTTON_NEGATIVE);
        assertEquals(List.of("Facade.OnAlertDialogClick negative"), log("Unity"));
    }

    @Test
    public void webViewsStoreAndMoreGame() {
        Activity a = start();
        Facade4Unity.ShowInWebView("http://localhost:18080/page");
        assertEquals("http://localhost:18080/page", webUrl(next(a)));
        // An empty intent makes AdActivity load the house ad page.
        assertEquals("http://localhost:18080/hlad", webUrl(new Intent()));
        // true opens the page in AdActivity; false hands it to the browser as ACTION_VIEW.
        Facade4Unity.ShowMoreGame(true);
        assertEquals("http://localhost:18080/more", webUrl(next(a)));
        Facade4Unity.ShowMoreGame(false);
        Intent browser = next(a);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:18080/more", browser.getDataString());
        Facade4Unity.GotoGooglePlay();
        assertEquals("market://details?id=com.talralin.mf", next(a).getDataString());
        Facade4Unity.Boost();
        assertEquals("market://details?id=com.example.skytower", next(a).getDataString());
    }

    @Test
    public void analyticsHits() {
        start();
        Facade4Unity.TrackView("menu");
        Facade4Unity.TrackEvent("play", "lvl1", 3L);
        Facade4Unity.TrackEvent("game", "win", "lvl2", null);
        Facade4Unity.TrackException("boom", true);
        Facade4Unity.TrackTiming("load", 250, "assets", "first");
        Facade4Unity.TrackSocial("facebook", "like", "page");
        Facade4Unity.SendTJEvent("open");
        // The regex strips each hit's number; the rest lists parameters in key order, a null value
        // leaves its key out, a true fatal flag gives exf=1, and SendTJEvent becomes an event in
        // category tj.
        assertEquals(List.of("{cd=menu, t=screenview}", "{ea=play, ec=event, el=lvl1, ev=3, t=event}",
                "{ea=win, ec=game, el=lvl2, t=event}", "{exd=boom, exf=1, t=exception}",
                "{t=timing, utc=load, utl=first, utt=250, utv=assets}", "{sa=like, sn=facebook, st=page, t=social}",
                "{ea=open, ec=tj, t=event}"),
                log("Analytics").stream().map(m -> m.replaceFirst("hit \\d+ ", "")).toList());
    }

    @Test
    public void onQuitShowsQuitDialog() {
        start();
        // OnQuit returns false and puts up a dialog.
        assertFalse(Facade4Unity.OnQuit());
        settle();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void lifecycleReachesParts() {
        start();
        Facade4Unity.OnStart();
        Facade4Unity.OnResume();
        Facade4Unity.OnPause();
        Facade4Unity.OnStop();
        Facade4Unity.OnDestroy();
        // Each lifecycle call reaches the interstitial part in order, while AppEventsLogger logs
        // just activateApp and deactivateApp.
        assertEquals(List.of("Interstitial onStart", "Interstitial onResume", "Interstitial onPause", "Interstitial onStop",
                "Interstitial onDestroy"), log("PluginUtils").stream().filter(m -> m.startsWith("Interstitial")).toList());
        assertEquals(List.of("activateApp", "deactivateApp"),
                log("AppEventsLogger").stream().map(m -> m.split(" ")[0]).toList());
    }
}
