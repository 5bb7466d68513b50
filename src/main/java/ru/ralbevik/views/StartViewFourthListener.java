/*
 * Click handler on the start view that asks its listener to open the rules, ignoring the clicked
 * view.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartViewFourthListener implements View.OnClickListener {

    final StartView startView;

    StartViewFourthListener(StartView startView) {
        this.startView = startView;
    }

    @Override
    public final void onClick(View view) {
        startView.listener.openRules();
    }
}
