/*
 * Spinner listener that passes the selected item's text, as toString gives it, to changeLanguage;
 * the position and id arguments are ignored, and clearing the selection does nothing.
 */
package ru.ralbevik.views;

import android.view.View;
import android.widget.AdapterView;

final class OptionsLanguageListener implements AdapterView.OnItemSelectedListener {

    final OptionsView optionsView;

    OptionsLanguageListener(OptionsView optionsView) {
        this.optionsView = optionsView;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        optionsView.callbacks.changeLanguage(adapterView.getSelectedItem().toString());
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
