/*
 * Event-bus listener that calls the game view's onEnd; the event itself is not passed on.
 */
package ru.ralbevik.views;

import ru.ralbevik.event.BusEvent;
import ru.ralbevik.event.EventListener;

final class GameViewEndListener implements EventListener {

    final GameView gameView;

    GameViewEndListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onEvent(BusEvent busEvent) {
        gameView.onEnd();
    }
}
