/*
 * Click handler on the start view that asks its listener to toggle sign-in, ignoring the clicked
 * view.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartViewSixthListener implements View.OnClickListener {

    final StartView startView;

    StartViewSixthListener(StartView startView) {
        this.startView = startView;
    }

    @Override
    public final void onClick(View view) {
        startView.listener.toggleSignIn();
    }
}
