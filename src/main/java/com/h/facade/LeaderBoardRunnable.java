/*
 * Holds one leaderboard id and shows that board through Facade when run.
 */
package com.h.facade;

class LeaderBoardRunnable implements Runnable {
    private final String leaderBoardId;

    LeaderBoardRunnable(String leaderBoardId) {
        this.leaderBoardId = leaderBoardId;
    }

    public void run() {
        Facade.Instance().showLeaderBoards(leaderBoardId);
    }
}
