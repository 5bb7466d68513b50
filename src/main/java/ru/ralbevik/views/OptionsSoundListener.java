/*
 * Checkbox listener that passes the new checked state straight to setSoundEnabled, so checked
 * means sound on.
 */
package ru.ralbevik.views;

import android.widget.CompoundButton;

final class OptionsSoundListener implements CompoundButton.OnCheckedChangeListener {

    final OptionsView optionsView;

    OptionsSoundListener(OptionsView optionsView) {
        this.optionsView = optionsView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        optionsView.callbacks.setSoundEnabled(b);
    }
}
