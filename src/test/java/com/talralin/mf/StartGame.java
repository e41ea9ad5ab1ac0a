package com.talralin.mf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as Android does and prints what its native side received. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        Host.startGame();
        for (String call : Host.log("hellocpp")) {
            System.out.println("native: " + call);
        }
    }
}
