/*
 * Runs Unity's start-up order against Facade4Unity: builds UnityPlayerActivity, calls OnCreate,
 * then OnStart and OnResume, settling after each stage, and prints every Unity-tagged message; it
 * asserts nothing.
 */
package com.h.facade;

import com.talralin.mf.Host;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does Unity's part: creates its player and starts the SDK, then prints what Unity received. */
@RunWith(RobolectricTestRunner.class)
public class StartUnity {
    @Test
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Facade4Unity.OnCreate(UnityPlayer.currentActivity);
        Host.settle();
        Facade4Unity.OnStart();
        Facade4Unity.OnResume();
        Host.settle();
        for (String message : Host.log("Unity")) {
            System.out.println("unity: " + message);
        }
    }
}
