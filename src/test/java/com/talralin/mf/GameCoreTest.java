/*
 * Starts the game through Host and calls HelloCpp's static entry points as native code would. The
 * tests check the replies logged under "hellocpp", the dialogs shown and the intents started.
 * Host.click presses a button on the latest dialog and then settles the UI and GL threads, so a
 * reply from the GL thread can be read right after it or through awaitLog.
 */
package com.talralin.mf;

import static android.app.AlertDialog.*;
import static com.talralin.mf.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.h.facade.AdActivity;
import com.h.facade.Facade;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Core jobs that the game's native side starts through HelloCpp's static methods. */
@RunWith(RobolectricTestRunner.class)
public class GameCoreTest {
    /**
     * External links carry their address as intent data, while AdActivity pages carry it in
     * EXTRA_URL; returning whichever is present lets one check cover both kinds.
     */
    private static String url(Intent i) {
        return i.getData() != null ? i.getData().toString() : i.getStringExtra(AdActivity.EXTRA_URL);
    }

    @Test
    public void startsWithMusicAndPushCallback() {
        startGame();
        assertTrue(log("hellocpp").contains("nativeInitMusic " + Facade.Instance().isMusicOn()));
        assertFalse(log("hellocpp").contains("nativeSetIsPushAd true"));
        // Building another HelloCpp with a callback extra is what logs nativeSetIsPushAd true; the
        // plain start above does not.
        Robolectric.buildActivity(HelloCpp.class, new Intent().putExtra("callback", "push7")).setup();
        assertTrue(log("hellocpp").contains("nativeSetIsPushAd true"));
    }

    @Test
    public void exitGameCancelThenConfirm() {
        HelloCpp game = startGame();
        HelloCpp.exitGame();
        settle();
        click(BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(game.isFinishing());
        assertTrue(log("UMeng").isEmpty());
        HelloCpp.exitGame();
        settle();
        click(BUTTON_POSITIVE);
        assertEquals("onKillProcess com.talralin.mf", log("UMeng").get(0));
        assertTrue(game.isFinishing());
    }

    private static Intent opened(Runnable call) {
        call.run();
        settle();
        // Each read takes the next started activity off the queue, so each call to opened uses up
        // one intent.
        return nextStarted();
    }

    @Test
    public void webPagesAndLinks() {
        startGame();
        // Each row pairs a native call with the AdActivity URL it must open; the uid 123 goes into
        // the activity and feedback URLs as given.
        for (Object[] c : new Object[][]{{(Runnable) HelloCpp::moreGame, "http://localhost:18080/more"},
                {(Runnable) () -> HelloCpp.showActivityPage("123"),
                        "http://studio.example/cloud/activity/1001/action.php?uid=123&name="},
                {(Runnable) () -> HelloCpp.showFeedBackPage("123"),
                        "http://studio.example/cloud/feedback/en/index.php?appid=1001&uid=123"}}) {
            Intent i = opened((Runnable) c[0]);
            assertEquals(AdActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(c[1], url(i));
        }
        Intent i = opened(HelloCpp::menu1Call);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://twitter.com/examplestudio", url(i));
        assertEquals("https://www.facebook.com/examplestudio", url(opened(HelloCpp::menu2Call)));
    }

    @Test
    public void rateDialogButtons() {
        startGame();
        // Positive opens the store page for the package, neutral reports clickLaterCallback, and
        // negative neither logs a line nor starts anything.
        HelloCpp.showRateDia();
        settle();
        click(BUTTON_POSITIVE);
        assertEquals("market://details?id=com.talralin.mf", url(nextStarted()));
        HelloCpp.showRateDia();
        settle();
        click(BUTTON_NEUTRAL);
        awaitLog("hellocpp", "clickLaterCallback");
        ShadowLog.clear();
        HelloCpp.showRateDia();
        settle();
        click(BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertTrue(log("hellocpp").isEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void alertDialogAnswersOnGlThread() {
        startGame();
        HelloCpp.showAlertDialog("T", "M");
        settle();
        // A task parked on the GL thread holds it, so the positive answer, queued there, is not
        // logged while the gate is shut and shows up once it opens; the finally frees the GL
        // thread even if the assertion fails, so later settle calls are not stuck.
        CountDownLatch gate = new CountDownLatch(1);
        HelloCpp.instance.runOnGLThread(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
            }
        });
        try {
            dialog().getButton(BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(log("hellocpp").contains("nativeAlertDialogCallback true"));
        } finally {
            gate.countDown();
        }
        awaitLog("hellocpp", "nativeAlertDialogCallback true");
        HelloCpp.showAlertDialog("T", "M");
        settle();
        click(BUTTON_NEGATIVE);
        awaitLog("hellocpp", "nativeAlertDialogCallback false");
    }

    @Test
    public void editTextBoxThenInput() {
        startGame();
        HelloCpp.showEditTextBox("name?", 3);
        settle();
        assertEquals("name?", ((EditText) shadowOf(dialog()).getView()).getText().toString());
        // The typed text comes back together with the 3 given when the box was opened.
        HelloCpp.inputCallBack("Bob");
        awaitLog("hellocpp", "transInprtStr Bob 3");
    }
}
