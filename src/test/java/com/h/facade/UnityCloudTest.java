/*
 * Tests Facade4Unity's HL cloud calls against a CloudServer started before each test, with
 * PluginConfig.CLOUD_API_URL pointed at its address and restored after. Every call answers later
 * as a "Facade."-prefixed event under the Unity tag, so tests wait with hears() or with await on
 * the log size before asserting. Signing in yields the uid 10001, which later calls and page links
 * carry; stopping the server turns each call into its failure event.
 */
package com.h.facade;

import static com.talralin.mf.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.android.vending.billing.BillingStore;
import com.h.a.z.u.df.PluginConfig;
import com.h.cloud.CloudServer;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Facade4Unity's HL cloud calls, as Unity makes them, against the cloud server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UnityCloudTest {
    private CloudServer server;
    /**
     * The configured URL, put back in stop() so tests after this class reach the usual server.
     */
    private String configured;

    @Before
    public void start() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Facade4Unity.OnCreate(UnityPlayer.currentActivity);
        settle();
        configured = PluginConfig.CLOUD_API_URL;
        server = CloudServer.start(0);
        // The address comes from the started server rather than a fixed value, and PluginConfig is
        // pointed at it.
        PluginConfig.CLOUD_API_URL = server.url();
        // Cleared after OnCreate, so log indexes in the tests count from their first call.
        ShadowLog.clear();
    }

    @After
    public void stop() {
        server.stop();
        PluginConfig.CLOUD_API_URL = configured;
    }

    /** Waits for Unity to hear event with data. */
    private static void hears(String event, String data) {
        // Waits for the exact message "Facade.<event> <data>" under the Unity tag.
        awaitLog("Unity", "Facade." + event + " " + data);
    }

    @Test
    public void signInScoresAndBoards() {
        Facade4Unity.SignInHLCloud("ann");
        hears("OnHLCSignInSuccess", "10001");
        assertEquals("10001", Facade4Unity.GetHLUID());
        Facade4Unity.SubmitHLScore("score", 70, "Ann");
        hears("OnHLCSubmitScoreSuccess", "1");
        Facade4Unity.SubmitHLScore("score", 90);
        // The board shows score 90 under the name given with the first submit, so the second
        // submit, which passes no name, replaced the score and kept the name.
        String board = "[{\"rank\":1,\"uid\":\"10001\",\"name\":\"Ann\",\"score\":90}]";
        Facade4Unity.RequestHLLeaderBoardsData("score", 0, 0);
        hears("OnHLCGetLeaderBoardsSuccess", board);
        Facade4Unity.RequestHLAllLeaderBoardsData(0, 0);
        hears("OnHLCGetAllLeaderBoardsSuccess", "{\"score\":" + board + "}");
        Facade4Unity.RequestHLLeaderBoardsCount("score");
        hears("OnHLCGetLeaderBoardsCountSuccess", "1");
        Facade4Unity.RequestHLAllLeaderBoardsTitles("level");
        hears("OnHLCGetAllLeaderBoardsTitlesSuccess", "{\"en\":\"Best Level\",\"zh\":\"最佳关卡\"}");
        Facade4Unity.RequestHLLeaderBoardsTitle("com.talralin.mf", "zh-CN");
        hears("OnHLCGetLeaderBoardsTitlesSuccess", "{\"score\":\"最高分\",\"level\":\"最佳关卡\"}");
    }

    @Test
    public void nameTakenByAnother() {
        Facade4Unity.SignInHLCloud("bob");
        Facade4Unity.SubmitHLName("Bob");
        hears("OnHLCSubmitNameSuccess", "1");
        Facade4Unity.RequestHLName();
        hears("OnHLCGetNameSuccess", "Bob");
        // A second user submitting the same name fails with -1.
        Facade4Unity.SignInHLCloud("eve");
        Facade4Unity.SubmitHLName("Bob");
        hears("OnHLCSubmitNameFailure", "-1");
    }

    @Test
    public void mailAndCodeVerifyOnce() {
        Facade4Unity.SignInHLCloud("ann");
        Facade4Unity.RequestHLHasNewMail();
        hears("OnHLCHasNewMail", "1");
        Facade4Unity.RequestHLMail(1700050000, 1);
        hears("OnHLCGetMailSuccess", "[{\"id\":2,\"time\":1700100000,\"title\":\"Update gift\","
                + "\"content\":\"Thanks for updating: 3 hints.\"}]");
        // Each mail and code is verified twice: the first answer is 1, the repeat 0.
        Facade4Unity.VerifyHLMail(2);
        Facade4Unity.VerifyHLMail(2);
        Facade4Unity.VerifyHLCode("WELCOME2024");
        Facade4Unity.VerifyHLCode("WELCOME2024");
        // Sign-in, new-mail and mail make three messages, so the four verify answers sit at
        // indexes 3 to 6.
        await(() -> log("Unity").size() == 7);
        assertEquals(List.of("Facade.OnHLCVerifyMail 1", "Facade.OnHLCVerifyMail 0", "Facade.OnHLCVerified 1",
                "Facade.OnHLCVerified 0"), log("Unity").subList(3, 7));
    }

    @Test
    public void feedbackNoticeExtraAndTime() {
        Facade4Unity.SignInHLCloud("ann");
        Facade4Unity.FeedbackHLCloud(1, "Bug", "It froze");
        hears("OnHLCFeedbackSuccess", "1");
        Facade4Unity.RequestHLNotice();
        hears("OnHLCGetNoticeSuccess", "Double coins this weekend!");
        Facade4Unity.RequestHLExtra(1);
        hears("OnHLCGetExtraSuccess", "{\"daily_gift\":\"100\",\"banner\":\"欢迎回来！\"}");
        // The first form returns the whole extra object, the second one key's value, which here
        // differs from the banner text inside that object.
        Facade4Unity.RequestHLExtra(0, "banner");
        hears("OnHLCGetExtraSuccess", "Welcome back!");
        long before = System.currentTimeMillis();
        Facade4Unity.RequestHLMSecTime();
        // Sign-in, feedback, notice and two extras come first, so the time answer is message 5; it
        // must lie between the times read before and after.
        await(() -> log("Unity").size() == 6);
        String[] time = log("Unity").get(5).split(" ");
        assertEquals("Facade.OnHLCGetMSecTimeSuccess", time[0]);
        assertTrue(Long.parseLong(time[1]) >= before && Long.parseLong(time[1]) <= System.currentTimeMillis());
    }

    @Test
    public void saleClickedAndBought() {
        List<String> clicks = new ArrayList<>();
        // The click callback collects each sale JSON handed to it.
        Facade4Unity.SetOnHLSalesClick(clicks::add);
        BillingStore.reset();
        BillingStore.sell("gold_5");
        Facade4Unity.RequestHLSales(0, false);
        String sale = "{\"id\":3,\"iap\":5,\"title\":\"Starter pack\",\"price\":\"0.99\"}";
        hears("OnHLCGetSalesSuccess", sale);
        // Negative closes the first sale dialog without buying.
        click(AlertDialog.BUTTON_NEGATIVE);
        Facade4Unity.RequestHLSales(0, 1, true);
        hears("OnHLCGetSalesSuccess", sale.replace("Starter pack", "新手礼包").replace("0.99", "$0.99"));
        // Positive buys iap 5, which succeeds because gold_5 is for sale; the callback must have
        // received only the second sale.
        click(AlertDialog.BUTTON_POSITIVE);
        hears("OnHLCSalesPaymentSuccess", "5");
        assertEquals(List.of(sale.replace("Starter pack", "新手礼包").replace("0.99", "$0.99")), clicks);
    }

    @Test
    public void rankPagesWithUid() {
        Facade4Unity.SignInHLCloud("ann");
        hears("OnHLCSignInSuccess", "10001");
        // Each expected link is RANK_URL with appid and the signed-in uid; a single board adds lb.
        for (String query : new String[] {"?appid=1001&uid=10001", "?appid=1001&uid=10001&lb=score"}) {
            if (query.contains("lb")) Facade4Unity.ShowHLLeaderBoards("score");
            else Facade4Unity.ShowHLAllLeaderBoards();
            var intent = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
            assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(PluginConfig.RANK_URL + query, intent.getStringExtra(AdActivity.EXTRA_URL));
        }
    }

    @Test
    public void serverDownFailures() {
        // Stopped first, so all nine calls fail and answer in call order; network failures carry
        // text containing "java.net.", while score, name and code failures carry 0.
        server.stop();
        Facade4Unity.SignInHLCloud("ann");
        Facade4Unity.SubmitHLScore("score", 1, "Ann");
        Facade4Unity.SubmitHLName("Ann");
        Facade4Unity.RequestHLLeaderBoardsData("score", 0, 0);
        Facade4Unity.RequestHLMail(0, 0);
        Facade4Unity.VerifyHLCode("FREEGEMS");
        Facade4Unity.RequestHLSales(0, 0, true);
        Facade4Unity.RequestHLNotice();
        Facade4Unity.RequestHLMSecTime();
        await(() -> log("Unity").size() == 9);
        List<String> events = new ArrayList<>();
        for (String m : log("Unity")) events.add(m.split(" ")[0] + (m.contains("java.net.") ? " net" : ""));
        assertEquals(List.of("Facade.OnHLCSignInFailure net", "Facade.OnHLCSubmitScoreFailure",
                "Facade.OnHLCSubmitNameFailure", "Facade.OnHLCGetLeaderBoardsFailure net",
                "Facade.OnHLCGetMailFailure net", "Facade.OnHLCVerified", "Facade.OnHLCGetSalesFailure net",
                "Facade.OnHLCGetNoticeFailure net", "Facade.OnHLCGetMSecTimeFailure net"), events);
        assertEquals(List.of("Facade.OnHLCSubmitScoreFailure 0", "Facade.OnHLCSubmitNameFailure 0",
                "Facade.OnHLCVerified 0"), List.of(log("Unity").get(1), log("Unity").get(2), log("Unity").get(5)));
    }
}
