package ru.ralbevik.views;

import android.view.View;

/**
 * Opens the name of player 1 for editing on click; the clicked view is ignored.
 */
final class StartGameLevelOneListener implements View.OnClickListener {

    final StartGameView startGameView;

    StartGameLevelOneListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onClick(View view) {
        startGameView.listener.editPlayerName(1);
    }
}
