/*
 * Long-click handler that asks the game listener to clear, returning true so the long press is
 * consumed.
 */
package ru.ralbevik.views;

import android.view.View;

final class GameViewLongClickListener implements View.OnLongClickListener {

    final GameView gameView;

    GameViewLongClickListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final boolean onLongClick(View view) {
        gameView.listener.onClear();
        return true;
    }
}
