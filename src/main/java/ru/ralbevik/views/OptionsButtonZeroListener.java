/*
 * Click handler on the options view that opens the player name dialog for player index 0, ignoring
 * the view.
 */
package ru.ralbevik.views;

import android.view.View;

final class OptionsButtonZeroListener implements View.OnClickListener {

    final OptionsView optionsView;

    OptionsButtonZeroListener(OptionsView optionsView) {
        this.optionsView = optionsView;
    }

    @Override
    public final void onClick(View view) {
        optionsView.callbacks.showPlayerNameDialog(0);
    }
}
