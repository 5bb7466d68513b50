/*
 * Bus listener that ends the game: any event it receives calls GameActivity.handleGameOver,
 * without looking at the event itself.
 */
package ru.ralbevik.activities;

import ru.ralbevik.event.BusEvent;
import ru.ralbevik.event.EventListener;

final class GameEventListener implements EventListener {
    final GameActivity activity;

    GameEventListener(GameActivity paramGameActivity) {
        this.activity = paramGameActivity;
    }

    @Override
    public final void onEvent(BusEvent paramBusEvent) {
        this.activity.handleGameOver();
    }
}
