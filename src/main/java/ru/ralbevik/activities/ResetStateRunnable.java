/*
 * Sets turn state 2 in both the session and the view; GameViewCallback.onClear posts it to the
 * activity's handler before opening a definition.
 */
package ru.ralbevik.activities;

final class ResetStateRunnable implements Runnable {
    final GameViewCallback task;

    ResetStateRunnable(GameViewCallback localGameViewCallback) {
        this.task = localGameViewCallback;
    }

    @Override
    public final void run() {
        this.task.activity.gameSession.setTurnState(2);
        this.task.activity.gameView.setTurnState(2);
    }
}
