/*
 * Click handler that calls the start-game listener's startGame, whatever view was clicked and
 * whatever options are set.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartGameStartListener implements View.OnClickListener {

    final StartGameView startGameView;

    StartGameStartListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onClick(View view) {
        startGameView.listener.startGame();
    }
}
