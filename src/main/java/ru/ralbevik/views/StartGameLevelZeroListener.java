package ru.ralbevik.views;

import android.view.View;

/**
 * Opens the name of player 0 for editing on click; the clicked view is ignored.
 */
final class StartGameLevelZeroListener implements View.OnClickListener {

    final StartGameView startGameView;

    StartGameLevelZeroListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onClick(View view) {
        startGameView.listener.editPlayerName(0);
    }
}
