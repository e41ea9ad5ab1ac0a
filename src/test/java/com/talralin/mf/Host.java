package com.talralin.mf;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** What the tests do in the hosts' place: start the game, wait for its threads, read its logs. */
public class Host {
    public static ActivityController<HelloCpp> controller;
    /** Native calls made off the GL thread since the game started, as logged. */
    public static final List<String> offGlThread = new CopyOnWriteArrayList<>();

    /** Creates, starts and resumes the game, as Android does. */
    public static HelloCpp startGame() {
        ShadowLog.clear();
        controller = Robolectric.buildActivity(HelloCpp.class).setup();
        settle();
        offGlThread.clear();
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("hellocpp") && !Thread.currentThread().getName().equals("GLThread"))
                    offGlThread.add(line);
            }
        };
        return controller.get();
    }

    /** Runs what is queued on the UI and GL threads until both are idle. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (HelloCpp.instance != null) {
                CountDownLatch done = new CountDownLatch(1);
                HelloCpp.instance.runOnGLThread(done::countDown);
                try {
                    done.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Settles until condition holds, for work on worker threads; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        settle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; native: " + log("hellocpp") + " unity: " + log("Unity"));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            settle();
        }
    }

    /** The messages logged under tag, in order. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static void awaitLog(String tag, String message) {
        await(() -> log(tag).contains(message));
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the button of the latest dialog and settles. */
    public static void click(int button) {
        dialog().getButton(button).performClick();
        settle();
    }

    public static Intent nextStarted() {
        return shadowOf(HelloCpp.instance).getNextStartedActivity();
    }
}
