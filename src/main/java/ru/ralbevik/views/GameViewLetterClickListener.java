/*
 * Click handler for board letters: it casts the clicked view to LetterView, looks up the tile at
 * its position and reports that tile as chosen.
 */
package ru.ralbevik.views;

import android.view.View;

final class GameViewLetterClickListener implements View.OnClickListener {

    final GameView gameView;

    GameViewLetterClickListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View view) {
        gameView.listener.onLetterChosen(gameView.board.getTile(((LetterView) view).getPosition()));
    }
}
