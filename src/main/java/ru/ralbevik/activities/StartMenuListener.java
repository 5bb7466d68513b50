/*
 * Handles the start menu's buttons for StartActivity. Most open another activity, closeActivity
 * finishes this one, and sign-in and the leaderboard go through the activity's GameHelper.
 * startGame first stores that helper in App, where the setup screen's network-game check reads it.
 * The sign-in button is disabled while sign-in runs, and onSignedIn enables it again.
 */
package ru.ralbevik.activities;

import android.content.Intent;
import android.widget.Toast;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.views.StartMenuCallback;

final class StartMenuListener implements StartMenuCallback {
    final StartActivity activity;
    private int mode;

    StartMenuListener(StartActivity paramStartActivity) {
        this.activity = paramStartActivity;
        this.mode = 1;
    }

    @Override
    public final void startGame() {
        App.setGameHelper(this.activity.gameHelper);
        Intent localIntent = new Intent(this.activity.getBaseContext(),
                StartGameActivity.class);
        this.activity.startActivity(localIntent);
    }

    @Override
    public final void openGamesList() {
        Intent localIntent = new Intent(this.activity.getBaseContext(),
                GamesListActivity.class);
        this.activity.startActivity(localIntent);
    }

    @Override
    public final void showLeaderboard() {
        if (this.activity.gameHelper.isSignedIn()) {
            Intent localIntent = com.google.android.gms.c.d.h.a(this.activity.gameHelper.getApiClient());
            // The intent is started for a result with request code 0, so any result returns to
            // this activity.
            this.activity.startActivityForResult(localIntent, 0);
            return;
        }
        // Shown instead of the leaderboard when signed out.
        Toast.makeText(this.activity, this.activity.getString(R.string.start_leaderboard_intent), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void closeActivity() {
        this.activity.finish();
    }

    @Override
    public final void openOptions() {
        Intent localIntent = new Intent(this.activity.getBaseContext(),
                OptionsActivity.class);
        this.activity.startActivity(localIntent);
    }

    @Override
    public final void openRules() {
        Intent localIntent = new Intent(this.activity.getBaseContext(),
                RulesActivity.class);
        this.activity.startActivity(localIntent);
    }

    @Override
    public final void toggleSignIn() {
        if (this.activity.gameHelper.isSignedIn()) {
            // After signOut the button is updated at once with false and an empty string; sign-in
            // instead waits for onSignedIn.
            this.activity.gameHelper.signOut();
            this.activity.startView.setSignInButtonText(false, "");
            return;
        }
        // Disabling comes before beginSignIn, so the button cannot be pressed again while sign-in
        // runs.
        this.activity.startView.setSignInButtonEnabled(false);
        this.activity.gameHelper.beginSignIn();
    }

    @Override
    public final void onSignedIn() {
        this.activity.startView.setSignInButtonEnabled(true);
    }
}
