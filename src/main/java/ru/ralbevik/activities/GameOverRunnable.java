/*
 * Ends the game and opens the game-over screen. In a network game the controller first leaves the
 * game, or ends it when the activity's game events report isFull; instanceof also skips a null
 * controller. The activity then finishes and starts GameOverActivity with App's current game id
 * under "id".
 */
package ru.ralbevik.activities;

import android.content.Intent;
import android.os.Bundle;

import ru.ralbevik.App;
import ru.ralbevik.controller.NetGameController;

final class GameOverRunnable implements Runnable {
    final GameActivity activity;

    GameOverRunnable(GameActivity paramGameActivity) {
        this.activity = paramGameActivity;
    }

    @Override
    public final void run() {
        if ((this.activity.gameController instanceof NetGameController)) {
            if (!this.activity.gameEvents.isFull()) {
                ((NetGameController) this.activity.gameController).leaveGame();
            } else {
                ((NetGameController) this.activity.gameController).endGame();
            }
        }
        this.activity.finish();
        Intent localIntent = new Intent(this.activity.getBaseContext(), GameOverActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putLong("id", App.getCurrentGameId());
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
    }
}
