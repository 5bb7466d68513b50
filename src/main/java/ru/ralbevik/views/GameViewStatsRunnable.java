/*
 * Runnable that starts a screenshot task on the game view's board; unlike the layout runnable, it
 * resizes nothing first.
 */
package ru.ralbevik.views;

import ru.ralbevik.controller.ScreenshotTask;

final class GameViewStatsRunnable implements Runnable {

    final GameView gameView;

    GameViewStatsRunnable(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void run() {
        new ScreenshotTask(gameView.boardView).executeCompat(new Void[0]);
    }
}
