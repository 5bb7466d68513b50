/*
 * Event-bus listener that triggers the game view's onFinish whenever it fires, ignoring the
 * event's contents.
 */
package ru.ralbevik.views;

import ru.ralbevik.event.BusEvent;
import ru.ralbevik.event.EventListener;

final class GameViewFinishListener implements EventListener {

    final GameView gameView;

    GameViewFinishListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onEvent(BusEvent busEvent) {
        gameView.onFinish();
    }
}
