/*
 * Event-bus listener that hands each event it receives, unchanged, to the game view's onCheck
 * method.
 */
package ru.ralbevik.views;

import ru.ralbevik.event.BusEvent;
import ru.ralbevik.event.EventListener;

final class GameViewCheckListener implements EventListener {

    final GameView gameView;

    GameViewCheckListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onEvent(BusEvent busEvent) {
        gameView.onCheck(busEvent);
    }
}
