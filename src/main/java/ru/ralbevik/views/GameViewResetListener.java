/*
 * Event-bus listener that calls the game view's onReset for every event, without passing the event
 * along.
 */
package ru.ralbevik.views;

import ru.ralbevik.event.BusEvent;
import ru.ralbevik.event.EventListener;

final class GameViewResetListener implements EventListener {

    final GameView gameView;

    GameViewResetListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onEvent(BusEvent busEvent) {
        gameView.onReset();
    }
}
