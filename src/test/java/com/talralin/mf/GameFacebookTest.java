/*
 * Checks HelloCpp's Facebook calls and FacebookHelper's share, invite, challenge and logout. A
 * share-style call shows a toast while the app package it needs is not installed. Once install
 * registers that package with the shadow package manager, the call starts an activity for result
 * aimed at it, and the tests read that intent's extras.
 */
package com.talralin.mf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.facebook.AccessToken;
import com.h.a.z.u.fb.FacebookHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameFacebookTest {
    /**
     * Calls a private no-argument method of HelloCpp through reflection, as native code would,
     * then settles so its dialogs and callbacks have run.
     */
    private static void callFromNative(String name) throws Exception {
        var m = HelloCpp.class.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(null);
        Host.settle();
    }

    private static void install(String pkg) {
        var info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(HelloCpp.instance.getPackageManager()).installPackage(info);
    }

    /** The intent sent to app, started for result. */
    private static IntentForResult sent(String app) {
        // Takes the next activity started for result and fails unless it is aimed at that package;
        // each call uses up one started intent.
        IntentForResult r = shadowOf(HelloCpp.instance).getNextStartedActivityForResult();
        assertEquals(app, r.intent.getPackage());
        return r;
    }

    @Test
    public void fbLogin() throws Exception {
        Host.startGame();
        callFromNative("FBLogin");
        // The login reply reaches native code with null as its second value, and no hellocpp line
        // is written off the GL thread.
        assertTrue(Host.log("hellocpp").contains("FBLoginCallBack true null"));
        assertEquals("[]", Host.offGlThread.toString());
    }

    @Test
    public void fbShareNeedsTheFacebookApp() throws Exception {
        Host.startGame();
        callFromNative("FBShare");
        assertEquals("Native sharing requires the Facebook for Android application.", ShadowToast.getTextOfLatestToast());
        install("com.facebook.katana");
        callFromNative("FBShare");
        Intent i = sent("com.facebook.katana").intent;
        assertEquals("Monster Fight", i.getStringExtra("content_title"));
        assertEquals("Come and fight the monsters with me!", i.getStringExtra("content_description"));
        assertEquals("https://play.google.com/store/apps/details?id=com.talralin.mf", i.getStringExtra("content_url"));
    }

    @Test
    public void sendInviteChallengeLogout() {
        Host.startGame();
        FacebookHelper.send();
        Host.settle();
        assertEquals("Native send message requires the Facebook messager for Android application.",
                ShadowToast.getTextOfLatestToast());
        install("com.facebook.orca");
        FacebookHelper.send();
        IntentForResult r = sent("com.facebook.orca");
        assertEquals("Monster Fight", r.intent.getStringExtra("content_title"));
        ShadowLog.clear();
        // Passing RESULT_OK back to the activity for the messenger intent makes FacebookHelper log
        // the share success.
        shadowOf(HelloCpp.instance).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertEquals("[Facebook Share Success!]", Host.log("FacebookHelper").toString());

        install("com.facebook.katana");
        FacebookHelper.invite();
        assertEquals("http://localhost:18080/invite.png", sent("com.facebook.katana").intent.getStringExtra("preview_image_url"));
        FacebookHelper.challenge();
        Intent challenge = sent("com.facebook.katana").intent;
        assertEquals("Beat my score", challenge.getStringExtra("title"));
        assertEquals("Can you beat my score?", challenge.getStringExtra("message"));

        // A token is set first so that logout has one to clear.
        AccessToken.setCurrentAccessToken(new AccessToken("t", null));
        FacebookHelper.logout();
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
