/*
 * Event-bus listener bound at construction to one game view, which it calls back into on each
 * event, whatever the event carries.
 */
package ru.ralbevik.views;

import ru.ralbevik.event.BusEvent;
import ru.ralbevik.event.EventListener;

final class GameViewPauseListener implements EventListener {

    final GameView gameView;

    GameViewPauseListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onEvent(BusEvent busEvent) {
        // Calls onScoresChanged() and drops the bus event.
        gameView.onScoresChanged();
    }
}
