/*
 * Event-bus listener bound at construction to one game view, which it calls back into for every
 * event it is given.
 */
package ru.ralbevik.views;

import ru.ralbevik.event.BusEvent;
import ru.ralbevik.event.EventListener;

final class GameViewResumeListener implements EventListener {

    final GameView gameView;

    GameViewResumeListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onEvent(BusEvent busEvent) {
        // Calls onPlayersChanged() and drops the bus event.
        gameView.onPlayersChanged();
    }
}
