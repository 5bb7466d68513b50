/*
 * Sets up the new game layout: three mode buttons, two settings panels, two name buttons, language
 * and difficulty spinners and a start button, each wired to a listener that reports to the
 * StartGameListener. Language and difficulty start from App's stored settings, using the same
 * index mapping as the options screen. setViewListener must run after inflation, since it finds
 * every child by id. refresh redraws the name buttons after a name changes.
 */
package ru.ralbevik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import ru.ralbevik.App;
import ru.ralbevik.R;

/**
 * New game screen: mode, language, difficulty and player names, handed on to a StartGameListener.
 */
public class StartGameView extends LinearLayout {

    StartGameListener listener;

    CompoundButton firstModeButton;
    CompoundButton secondModeButton;
    CompoundButton thirdModeButton;

    View settingsPanel;
    View extraSettingsPanel;

    public StartGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewListener(StartGameListener listener) {
        this.listener = listener;

        // The mode buttons and panels are kept in fields, so they stay reachable after setup.
        firstModeButton = (CompoundButton) findViewById(R.id.game_type_player);
        secondModeButton = (CompoundButton) findViewById(R.id.game_type_device);
        thirdModeButton = (CompoundButton) findViewById(R.id.game_type_net);
        settingsPanel = findViewById(R.id.start_game_settings);
        extraSettingsPanel = findViewById(R.id.start_game_extra_settings);

        firstModeButton.setOnClickListener(new StartGameOptionListener(this));
        secondModeButton.setOnClickListener(new StartGameModeListener(this));
        thirdModeButton.setOnClickListener(new StartGameAltOptionListener(this));

        findViewById(R.id.start_game_player1).setOnClickListener(new StartGameLevelZeroListener(this));
        findViewById(R.id.start_game_player2).setOnClickListener(new StartGameLevelOneListener(this));
        // The names are drawn from App's stored names, with the default names when none is stored.
        refresh();

        Spinner language = (Spinner) findViewById(R.id.start_game_language);
        // Index 1 for "en", index 0 for any other locale, as in OptionsView.
        language.setSelection(App.getLocale().equals("en") ? 1 : 0);
        language.setOnItemSelectedListener(new StartGameLanguageSpinnerListener(this));

        Spinner difficulty = (Spinner) findViewById(R.id.start_game_difficulty);
        // The stored difficulty is used directly as the spinner index.
        difficulty.setSelection(App.getDifficulty());
        difficulty.setOnItemSelectedListener(new StartGameCountSpinnerListener(this));

        findViewById(R.id.start_game_start).setOnClickListener(new StartGameStartListener(this));
    }

    public void refresh() {
        ((Button) findViewById(R.id.start_game_player1)).setText(App.getPlayerName(0));
        ((Button) findViewById(R.id.start_game_player2)).setText(App.getPlayerName(1));
    }
}
