/*
 * Click handler that reports the clicked view's id as the option, unchecks the second and third
 * mode buttons and hides the settings panel; the extra panel is left as it was.
 */
package ru.ralbevik.views;

import android.view.View;

final class StartGameOptionListener implements View.OnClickListener {

    final StartGameView startGameView;

    StartGameOptionListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onClick(View view) {
        startGameView.listener.selectOption(view.getId());

        startGameView.thirdModeButton.setChecked(false);
        startGameView.secondModeButton.setChecked(false);
        startGameView.settingsPanel.setVisibility(View.GONE);
    }
}
