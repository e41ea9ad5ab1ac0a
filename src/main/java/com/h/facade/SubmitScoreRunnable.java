/*
 * Stores a leaderboard id and a long score, then passes both unchanged to Facade's submitScore
 * when run.
 */
package com.h.facade;

class SubmitScoreRunnable implements Runnable {
    private final String leaderboardId;

    private final long score;

    SubmitScoreRunnable(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    public void run() {
        Facade.Instance().submitScore(leaderboardId, score);
    }
}
