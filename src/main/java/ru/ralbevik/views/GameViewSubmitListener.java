/*
 * Click handler that calls the game listener's onSubmit; which view was tapped is not looked at.
 */
package ru.ralbevik.views;

import android.view.View;

final class GameViewSubmitListener implements View.OnClickListener {

    final GameView gameView;

    GameViewSubmitListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View view) {
        gameView.listener.onSubmit();
    }
}
