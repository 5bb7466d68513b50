/*
 * Click handler on the options view that opens the player name dialog for player index 1.
 */
package ru.ralbevik.views;

import android.view.View;

final class OptionsButtonOneListener implements View.OnClickListener {

    final OptionsView optionsView;

    OptionsButtonOneListener(OptionsView optionsView) {
        this.optionsView = optionsView;
    }

    @Override
    public final void onClick(View view) {
        optionsView.callbacks.showPlayerNameDialog(1);
    }
}
