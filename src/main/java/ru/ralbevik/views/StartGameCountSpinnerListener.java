/*
 * Spinner listener that reports the selected position to the start-game listener's
 * selectDifficulty; the position is passed raw, so it only has meaning against the spinner's item
 * order.
 */
package ru.ralbevik.views;

import android.view.View;
import android.widget.AdapterView;

final class StartGameCountSpinnerListener implements AdapterView.OnItemSelectedListener {

    final StartGameView startGameView;

    StartGameCountSpinnerListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long l) {
        startGameView.listener.selectDifficulty(position);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
