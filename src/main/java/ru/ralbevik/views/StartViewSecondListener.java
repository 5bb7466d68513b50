/*
 * Click handler on the start view that asks its listener to open the games list, ignoring the
 * clicked view.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartViewSecondListener implements View.OnClickListener {

    final StartView startView;

    StartViewSecondListener(StartView startView) {
        this.startView = startView;
    }

    @Override
    public final void onClick(View view) {
        startView.listener.openGamesList();
    }
}
