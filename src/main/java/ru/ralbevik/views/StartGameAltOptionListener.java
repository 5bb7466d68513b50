/*
 * Click handler that reports the clicked view's id as the chosen option, unchecks the first and
 * second mode buttons, and shows the settings panel while hiding the extra one.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartGameAltOptionListener implements View.OnClickListener {

    final StartGameView startGameView;

    StartGameAltOptionListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onClick(View view) {
        startGameView.listener.selectOption(view.getId());

        startGameView.secondModeButton.setChecked(false);
        startGameView.firstModeButton.setChecked(false);
        startGameView.settingsPanel.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden panel takes up no space in the layout.
        startGameView.extraSettingsPanel.setVisibility(View.GONE);
    }
}
