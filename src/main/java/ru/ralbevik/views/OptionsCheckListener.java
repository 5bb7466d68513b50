package ru.ralbevik.views;

import android.widget.CompoundButton;

/**
 * Check-change handler for the options view: the new checked state turns the word check off.
 */
final class OptionsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final OptionsView optionsView;

    OptionsCheckListener(OptionsView optionsView) {
        this.optionsView = optionsView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        optionsView.callbacks.setWordCheckDisabled(b);
    }
}
