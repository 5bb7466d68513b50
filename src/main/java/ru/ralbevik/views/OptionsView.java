/*
 * Wires the options layout to an OptionsCallbacks implementation. setViewListener loads each
 * control's current value from App's stored settings and attaches one listener per control, so it
 * must be called after the layout is inflated. refresh redraws the player-name buttons and can be
 * called again after a name changes.
 */
package ru.ralbevik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import ru.ralbevik.App;
import ru.ralbevik.R;

/**
 * Options screen: player names, language, sound, difficulty and word check, handed on to
 * OptionsCallbacks.
 */
public class OptionsView extends LinearLayout {

    OptionsCallbacks callbacks;

    public OptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewListener(OptionsCallbacks callbacks) {
        this.callbacks = callbacks;

        findViewById(R.id.options_player1).setOnClickListener(new OptionsButtonZeroListener(this));
        findViewById(R.id.options_player2).setOnClickListener(new OptionsButtonOneListener(this));
        refresh();

        Spinner language = (Spinner) findViewById(R.id.options_language);
        // Spinner index 1 stands for "en" and index 0 for every other locale, the same split App
        // uses for the dictionary.
        language.setSelection(App.getLocale().equals("en") ? 1 : 0);
        language.setOnItemSelectedListener(new OptionsLanguageListener(this));

        CheckBox sound = (CheckBox) findViewById(R.id.options_sound);
        // The stored state is set before the listener is attached, so loading it does not report a
        // change back.
        sound.setChecked(App.isSoundEnabled());
        sound.setOnCheckedChangeListener(new OptionsSoundListener(this));

        Spinner difficulty = (Spinner) findViewById(R.id.options_difficulty);
        // The stored difficulty is used as the spinner index, so difficulty values must match the
        // order of the spinner's entries.
        difficulty.setSelection(App.getDifficulty());
        difficulty.setOnItemSelectedListener(new OptionsSpinnerListener(this));

        CheckBox wordCheck = (CheckBox) findViewById(R.id.options_word_check);
        wordCheck.setChecked(App.isWordCheckDisabled());
        wordCheck.setOnCheckedChangeListener(new OptionsCheckListener(this));
    }

    public void refresh() {
        ((Button) findViewById(R.id.options_player1)).setText(App.getPlayerName(0));
        ((Button) findViewById(R.id.options_player2)).setText(App.getPlayerName(1));
    }
}
