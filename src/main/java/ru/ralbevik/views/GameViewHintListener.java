/*
 * Click handler that forwards a tap to the game view's listener as a hint request.
 */
package ru.ralbevik.views;

import android.view.View;

final class GameViewHintListener implements View.OnClickListener {

    final GameView gameView;

    GameViewHintListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View view) {
        gameView.listener.onHint();
    }
}
