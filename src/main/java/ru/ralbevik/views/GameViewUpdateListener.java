/*
 * Event-bus listener that hands every event it receives, as is, to the game view's onUpdate.
 */
package ru.ralbevik.views;

import ru.ralbevik.event.BusEvent;
import ru.ralbevik.event.EventListener;

final class GameViewUpdateListener implements EventListener {

    final GameView gameView;

    GameViewUpdateListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onEvent(BusEvent busEvent) {
        gameView.onUpdate(busEvent);
    }
}
