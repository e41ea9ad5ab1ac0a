/*
 * Runs HelloCpp's cloud jobs against a local CloudServer started for each test, pointing
 * PluginConfig.CLOUD_API_URL at it and putting the configured URL back afterwards. Each job
 * answers native code with a log line under "hellocpp", and tests wait for that exact line with
 * awaitLog. The device id written to Settings.Secure.ANDROID_ID decides which uid the server hands
 * out. Several tests end by checking that no native callback ran off the GL thread.
 */
package com.talralin.mf;

import static com.talralin.mf.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;

import com.android.vending.billing.BillingStore;
import com.h.a.z.u.df.PluginConfig;
import com.h.cloud.CloudServer;
import com.h.facade.AdActivity;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's HL cloud jobs, as its native code calls them, against the cloud server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameCloudTest {
    private CloudServer server;
    /**
     * Recorded only on the first start of a test, so a second start does not record the test
     * server's URL.
     */
    private String configured;

    /** Starts the game as device id on a fresh server seeded from data (null: the seed file). */
    private void start(String device, String data) throws Exception {
        startGame();
        if (configured == null) configured = PluginConfig.CLOUD_API_URL;
        // A null data seeds the server from its seed file, otherwise from the given file path, as
        // noticeAndTime does with an empty JSON file.
        server = data == null ? CloudServer.start(0) : CloudServer.start(0, data);
        PluginConfig.CLOUD_API_URL = server.url();
        device(device);
        ShadowLog.clear();
    }

    private static void device(String id) {
        // The server hands out uids per device id in order of first use: in
        // verifyNameDuplicateAndCodeOnce, dev-b gets 10001 and then dev-a gets 10002.
        Settings.Secure.putString(HelloCpp.instance.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** What native code calls among HelloCpp's private methods. */
    private static void callFromNative(String name, Object arg) throws Exception {
        // Invokes every declared method with that name through reflection because they are
        // private; a null arg means a call with no arguments, otherwise the single argument is
        // passed, unboxed for an int parameter.
        for (Method m : HelloCpp.class.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(null, arg == null ? new Object[0] : new Object[] {arg});
            }
        }
    }

    @After
    public void stop() {
        server.stop();
        PluginConfig.CLOUD_API_URL = configured;
    }

    @Test
    public void signInScoresAndRanking() throws Exception {
        start("dev-a", null);
        HelloCpp.signIn("");
        awaitLog("hellocpp", "localSetUUID 10001");
        HelloCpp.submitScore("", "Ann", 500);
        awaitLog("hellocpp", "onSubmitScoreCallback true");
        ShadowLog.clear();
        HelloCpp.submitScore("10001", "", 800);
        awaitLog("hellocpp", "onSubmitScoreCallback true");
        // One row for uid 10001, with the later and higher score 800 and the name from the first
        // submit.
        String board = "onGetRankCallback true [{\"rank\":1,\"uid\":\"10001\",\"name\":\"Ann\",\"score\":800}]";
        HelloCpp.getRankingList("");
        awaitLog("hellocpp", board);
        // Entry 0 is the score reply still in the log, so entry 1 shows that a ranking call with
        // an empty uid first fetches and stores the uid.
        assertEquals("localSetUUID 10001", log("hellocpp").get(1));
        ShadowLog.clear();
        HelloCpp.getRankingList("10001");
        awaitLog("hellocpp", board);
        assertEquals("[]", offGlThread.toString());
    }

    @Test
    public void uidKeptAcrossStarts() throws Exception {
        start("dev-a", null);
        HelloCpp.signIn("");
        awaitLog("hellocpp", "localSetUUID 10001");
        startGame(); // native passes the uid it keeps, with no sign-in
        HelloCpp.submitScore("10001", "", 900);
        awaitLog("hellocpp", "onSubmitScoreCallback true");
        HelloCpp.verifyCode("10001", "FREEGEMS");
        awaitLog("hellocpp", "onVerifyCodeCallback true");
    }

    @Test
    public void verifyNameDuplicateAndCodeOnce() throws Exception {
        start("dev-b", null);
        HelloCpp.signIn("");
        awaitLog("hellocpp", "localSetUUID 10001");
        // A reply of 1 means the name was accepted; the -1 below means Kim is already held by
        // another uid.
        callFromNative("verifyNameCore", "Kim");
        awaitLog("hellocpp", "onSubmitNameCallback 1");
        device("dev-a");
        ShadowLog.clear();
        // With the device switched to dev-a and no uid given, the code check first obtains the new
        // uid 10002.
        HelloCpp.verifyCode("", "FREEGEMS");
        awaitLog("hellocpp", "onVerifyCodeCallback true");
        assertEquals("localSetUUID 10002", log("hellocpp").get(0));
        callFromNative("verifyNameCore", "Kim");
        awaitLog("hellocpp", "onSubmitNameCallback -1");
        ShadowLog.clear();
        HelloCpp.verifyCode("10002", "FREEGEMS");
        awaitLog("hellocpp", "onVerifyCodeCallback false");
        assertEquals("[]", offGlThread.toString());
    }

    @Test
    public void mailClaimedOnce() throws Exception {
        start("dev-a", null);
        HelloCpp.signIn("");
        awaitLog("hellocpp", "localSetUUID 10001");
        callFromNative("verifyMail", 1);
        awaitLog("hellocpp", "onVerifyMailCallBack true");
        callFromNative("getHLMail", 0);
        awaitLog("hellocpp", "onGetMailCallback true [{\"id\":2,\"time\":1700100000,\"title\":\"Update gift\","
                + "\"content\":\"Thanks for updating: 3 hints.\"}]");
        ShadowLog.clear();
        // A second claim of mail 1 is answered with false.
        callFromNative("verifyMail", 1);
        awaitLog("hellocpp", "onVerifyMailCallBack false");
    }

    @Test
    public void noticeAndTime() throws Exception {
        start("dev-a", null);
        HelloCpp.checkNewNotice();
        awaitLog("hellocpp", "onCheckNotiveCallback true Double coins this weekend!");
        long before = System.currentTimeMillis() / 1000;
        callFromNative("getHLMSecTime", null);
        await(() -> log("hellocpp").stream().anyMatch(m -> m.startsWith("getHLTimeBack")));
        // Entry 0 is the notice reply, so entry 1 is getHLTimeBack followed by epoch seconds,
        // which must fall between the clock readings taken before and after.
        long time = Long.parseLong(log("hellocpp").get(1).split(" ")[1]);
        assertTrue(time >= before && time <= System.currentTimeMillis() / 1000);
        server.stop();
        // Restarts on a server seeded with an empty JSON object, which holds no notice, so the
        // check answers false with empty text.
        Path empty = Files.writeString(Files.createTempFile("cloud", ".json"), "{}");
        empty.toFile().deleteOnExit();
        start("dev-a", empty.toString());
        HelloCpp.checkNewNotice();
        awaitLog("hellocpp", "onCheckNotiveCallback false ");
    }

    @Test
    public void saleBought() throws Exception {
        start("dev-a", null);
        BillingStore.reset();
        BillingStore.sell("gold_5");
        HelloCpp.getHLSales(2);
        awaitLog("hellocpp", "onGetSalesCallback 2 false succ");
        assertEquals("Starter pack", shadowOf(dialog()).getTitle());
        // Accepting the offer pays through billing, which logs nativePayCallback true 4, and then
        // the sale is answered with its JSON.
        click(AlertDialog.BUTTON_POSITIVE);
        awaitLog("hellocpp", "onGetSalesCallback 2 true {\"id\":3,\"iap\":5,\"title\":\"Starter pack\",\"price\":\"$0.99\"}");
        assertTrue(log("hellocpp").contains("nativePayCallback true 4"));
    }

    @Test
    public void activityAndFeedbackPages() throws Exception {
        start("dev-a", null);
        HelloCpp.showActivityPage("");
        awaitLog("hellocpp", "localSetUUID 10001");
        assertEquals("http://studio.example/cloud/activity/1001/action.php?uid=10001&name=",
                nextStarted().getStringExtra(AdActivity.EXTRA_URL));
        HelloCpp.showFeedBackPage("");
        // Waits for a second hellocpp line, the sign that the feedback job has finished, before
        // reading the started intent.
        await(() -> log("hellocpp").size() == 2);
        assertEquals("http://studio.example/cloud/feedback/en/index.php?appid=1001&uid=10001",
                nextStarted().getStringExtra(AdActivity.EXTRA_URL));
        assertEquals("[]", offGlThread.toString());
    }

    @Test
    public void serverDownFailures() throws Exception {
        start("dev-a", null);
        server.stop();
        HelloCpp.getRankingList("");
        HelloCpp.submitScore("", "Ann", 5);
        HelloCpp.verifyCode("", "FREEGEMS");
        HelloCpp.checkNewNotice();
        callFromNative("getHLMail", 0);
        callFromNative("getHLMSecTime", null);
        HelloCpp.getHLSales(1);
        // Seven jobs are started, so seven failure replies are awaited; the sale failure carries
        // exception text, so it is matched by prefix.
        await(() -> log("hellocpp").size() == 7);
        assertTrue(log("hellocpp").containsAll(java.util.List.of("onGetRankCallback false ",
                "onSubmitScoreCallback false", "onVerifyCodeCallback false", "onCheckNotiveCallback false ",
                "onGetMailCallback false ", "getHLTimeBack -1")));
        assertTrue(log("hellocpp").stream().anyMatch(m -> m.startsWith("onGetSalesCallback 1 false java.net")));
        assertEquals("[]", offGlThread.toString());
    }
}
