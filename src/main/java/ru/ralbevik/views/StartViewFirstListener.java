/*
 * Click handler on the start view that calls its listener's startGame, taking nothing from the
 * clicked view.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartViewFirstListener implements View.OnClickListener {

    final StartView startView;

    StartViewFirstListener(StartView startView) {
        this.startView = startView;
    }

    @Override
    public final void onClick(View view) {
        startView.listener.startGame();
    }
}
