package ru.ralbevik.views;

import android.view.View;

/**
 * Reports a fixed level 1 on click; the clicked view is ignored.
 */
final class StartGameLevelOneListener implements View.OnClickListener {

    final StartGameView startGameView;

    StartGameLevelOneListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onClick(View view) {
        startGameView.listener.selectLevel(1);
    }
}
