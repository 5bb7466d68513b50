/*
 * Spinner listener that reads the selected item from the adapter view and sends its toString text
 * to selectLanguage, ignoring the position argument; clearing the selection leaves the language
 * unchanged.
 */
package ru.ralbevik.views;

import android.view.View;
import android.widget.AdapterView;

final class StartGameLanguageSpinnerListener implements AdapterView.OnItemSelectedListener {

    final StartGameView startGameView;

    StartGameLanguageSpinnerListener(StartGameView startGameView) {
        this.startGameView = startGameView;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long l) {
        startGameView.listener.selectLanguage(adapterView.getSelectedItem().toString());
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
