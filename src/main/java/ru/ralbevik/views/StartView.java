/*
 * Wires the start menu's seven buttons to a StartMenuCallback and lets the host adjust two of
 * them: the continue button's visibility, and the sign-in button's text and enabled state.
 * setViewListener must be called after the layout is inflated, since it finds each button by id.
 */
package ru.ralbevik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import ru.ralbevik.R;

/**
 * Start screen: the seven menu buttons, handed on to a StartMenuCallback.
 */
public class StartView extends LinearLayout {

    StartMenuCallback listener;

    public StartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewListener(StartMenuCallback listener) {
        this.listener = listener;

        findViewById(R.id.start_new_game).setOnClickListener(new StartViewFirstListener(this));
        findViewById(R.id.start_continue).setOnClickListener(new StartViewSecondListener(this));
        findViewById(R.id.start_options).setOnClickListener(new StartViewThirdListener(this));
        findViewById(R.id.start_rules).setOnClickListener(new StartViewFourthListener(this));
        findViewById(R.id.start_leaderboard).setOnClickListener(new StartViewFifthListener(this));
        findViewById(R.id.start_sign_in).setOnClickListener(new StartViewSixthListener(this));
        findViewById(R.id.start_exit).setOnClickListener(new StartViewSeventhListener(this));
    }

    public void setContinueVisibility(int visibility) {
        // Takes a View visibility constant, such as View.GONE.
        findViewById(R.id.start_continue).setVisibility(visibility);
    }

    public void setSignInButtonText(boolean signedIn, String playerName) {
        Button button = (Button) findViewById(R.id.start_sign_in);
        if (signedIn) {
            // When signed in, the button offers sign-out, with the player's name put into the
            // start_sign_out format string.
            button.setText(getContext().getString(R.string.start_sign_out, playerName));
        } else {
            button.setText(R.string.start_sign_in);
        }
        // Setting the text always re-enables the button, undoing an earlier
        // setSignInButtonEnabled(false).
        button.setEnabled(true);
    }

    public void setSignInButtonEnabled(boolean enabled) {
        findViewById(R.id.start_sign_in).setEnabled(enabled);
    }
}
