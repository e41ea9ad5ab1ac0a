/*
 * Defers Facade.Instance().showAllLeaderBoards() until run; takes no arguments.
 */
package com.h.facade;

class AllLeaderBoardsRunnable implements Runnable {
    AllLeaderBoardsRunnable() {
    }

    public void run() {
        Facade.Instance().showAllLeaderBoards();
    }
}
