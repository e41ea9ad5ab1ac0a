/*
 * Exercises the static game-service calls imported from Facade4Unity under Robolectric, checking
 * what each call reports back to the game through messages logged under the "Unity" tag and
 * through the dialogs it shows. Each test begins from a freshly set-up player activity passed to
 * OnCreate, with the log emptied, so sign-in state and results start over.
 */
package com.h.facade;

import static com.h.facade.Facade4Unity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.talralin.mf.Host;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityGameServiceTest {
    @Before
    public void start() {
        // OnCreate takes UnityPlayer.currentActivity, which is read only after the activity has
        // been built and set up; settling before clearing the log keeps start-up messages out of
        // the assertions.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        OnCreate(UnityPlayer.currentActivity);
        Host.settle();
        ShadowLog.clear();
    }

    /**
     * Settles first so queued UI and GL work has logged its messages, then joins every "Unity"
     * message into one string so tests can match the latest callback with endsWith.
     */
    private static String unity() {
        Host.settle();
        return String.join("\n", Host.log("Unity"));
    }

    private static String dialogText() {
        Host.settle();
        return shadowOf(Host.dialog()).getMessage().toString();
    }

    @Test
    public void signInAndOut() {
        assertFalse(HasAuthorised());
        SignIn();
        assertTrue(unity().endsWith("Facade.ActivityCallback signin:1"));
        assertTrue(HasAuthorised());
        SignOut();
        assertTrue(unity().endsWith("Facade.ActivityCallback signin:0"));
        assertFalse(HasAuthorised());
    }

    @Test
    public void scoresKeepTheBestAndShowInBoards() {
        SubmitScore("lb1", 999); // signed out: dropped
        SignIn();
        // lb1 gets 100 then 50 and the board shows Best: 100, so a lower score does not replace a
        // higher one; the 999 sent while signed out appears nowhere.
        SubmitScore("lb1", 100);
        SubmitScore("lb1", 50);
        SubmitScore("lb2", 7);
        ShowLeaderBoards("lb1");
        assertEquals("Best: 100", dialogText());
        ShowAllLeaderBoards();
        assertEquals("lb1: 100\nlb2: 7", dialogText());
    }

    @Test
    public void achievements() {
        LoadAchievements();
        assertEquals("Facade.OnLoadAchievementsComplete []", unity()); // signed out
        SignIn();
        UnlockAchievement("ach_first");
        RevealAchievement("ach_secret");
        IncrementAchievement("ach_hunter", 2);
        ShadowLog.clear();
        LoadAchievements();
        assertEquals("Facade.OnLoadAchievementsComplete ["
                + "{\"id\":\"ach_first\",\"name\":\"First Fight\",\"state\":0,\"currentSteps\":1,\"totalSteps\":1},"
                + "{\"id\":\"ach_hunter\",\"name\":\"Hunter\",\"state\":1,\"currentSteps\":2,\"totalSteps\":5},"
                + "{\"id\":\"ach_secret\",\"name\":\"Secret Room\",\"state\":1,\"currentSteps\":0,\"totalSteps\":1}]",
                unity());
        IncrementAchievement("ach_hunter", 10);
        ShowAchievements();
        assertEquals("First Fight: UNLOCKED 1/1\nHunter: UNLOCKED 5/5\nSecret Room: REVEALED 0/1", dialogText());
    }

    @Test
    public void cloudSaveComesBack() {
        SignIn();
        SaveToCloud(1, "level=3");
        LoadFromCloud(1);
        assertTrue(unity().endsWith("Facade.ActivityCallback cloud:1:level=3"));
        LoadFromCloud(2);
        assertTrue(unity().endsWith("Facade.ActivityCallback cloud:2:"));
    }
}
