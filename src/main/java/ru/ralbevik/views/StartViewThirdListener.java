/*
 * Click handler on the start view that asks its listener to open the options, ignoring the clicked
 * view.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartViewThirdListener implements View.OnClickListener {

    final StartView startView;

    StartViewThirdListener(StartView startView) {
        this.startView = startView;
    }

    @Override
    public final void onClick(View view) {
        startView.listener.openOptions();
    }
}
