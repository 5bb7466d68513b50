/*
 * Click handler on the start view that calls its listener's closeActivity; the clicked view is not
 * read.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartViewSeventhListener implements View.OnClickListener {

    final StartView startView;

    StartViewSeventhListener(StartView startView) {
        this.startView = startView;
    }

    @Override
    public final void onClick(View view) {
        startView.listener.closeActivity();
    }
}
