/*
 * Spinner listener that sends the selected position as the difficulty, so the spinner's item order
 * defines the difficulty values; clearing the selection does nothing.
 */
package ru.ralbevik.views;

import android.view.View;
import android.widget.AdapterView;

final class OptionsSpinnerListener implements AdapterView.OnItemSelectedListener {

    final OptionsView optionsView;

    OptionsSpinnerListener(OptionsView optionsView) {
        this.optionsView = optionsView;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        optionsView.callbacks.setDifficulty(i);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
