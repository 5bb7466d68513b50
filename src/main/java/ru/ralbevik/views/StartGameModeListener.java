/*
 * Click handler that reports the clicked view's id as the option, unchecks the first and third
 * mode buttons, and makes both the settings panel and the extra settings panel visible.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartGameModeListener implements View.OnClickListener {

    final StartGameView startGameView;

    StartGameModeListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onClick(View view) {
        startGameView.listener.selectOption(view.getId());

        startGameView.firstModeButton.setChecked(false);
        startGameView.thirdModeButton.setChecked(false);
        startGameView.settingsPanel.setVisibility(View.VISIBLE);
        startGameView.extraSettingsPanel.setVisibility(View.VISIBLE);
    }
}
