/*
 * Click handler that passes a tap on to the game listener as a skip.
 */
package ru.ralbevik.views;

import android.view.View;

final class GameViewSkipListener implements View.OnClickListener {

    final GameView gameView;

    GameViewSkipListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View view) {
        gameView.listener.onSkip();
    }
}
