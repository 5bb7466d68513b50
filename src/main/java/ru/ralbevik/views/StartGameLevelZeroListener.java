package ru.ralbevik.views;

import android.view.View;

/**
 * Reports a fixed level 0 on click; the clicked view is ignored.
 */
final class StartGameLevelZeroListener implements View.OnClickListener {

    final StartGameView startGameView;

    StartGameLevelZeroListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onClick(View view) {
        startGameView.listener.selectLevel(0);
    }
}
