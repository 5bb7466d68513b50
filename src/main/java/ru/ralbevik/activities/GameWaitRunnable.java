/*
 * Waits, polling every 100 ms, until the activity's controller is absent or no longer busy. It
 * then disconnects a network game's controller and finishes the activity on the UI thread through
 * FinishRunnable. An interrupt during the wait skips the disconnect but still finishes the
 * activity.
 */
package ru.ralbevik.activities;

import ru.ralbevik.controller.NetGameController;

final class GameWaitRunnable implements Runnable {
    final GameActivity activity;

    GameWaitRunnable(GameActivity parentActivity) {
        this.activity = parentActivity;
    }

    @Override
    public final void run() {
        try {
            // Wait until the controller has finished its current work
            while (this.activity.gameController != null && this.activity.gameController.isBusy()) {
                Thread.sleep(100L);
            }
            if (this.activity.gameSession.isNetGame()) {
                ((NetGameController) this.activity.gameController).disconnect();
            }
        } catch (InterruptedException localInterruptedException) {
            localInterruptedException.printStackTrace();
        }
        activity.runOnUiThread(new FinishRunnable(this));
    }
}
