/*
 * Click handler on the start view that asks its listener to show the leaderboard; the clicked view
 * is unused.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartViewFifthListener implements View.OnClickListener {

    final StartView startView;

    StartViewFifthListener(StartView startView) {
        this.startView = startView;
    }

    @Override
    public final void onClick(View view) {
        startView.listener.showLeaderboard();
    }
}
