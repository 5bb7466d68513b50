/*
 * Reacts to the sign-in result on the games list. A failure shows a toast and finishes the
 * activity one second later through FinishDelayedRunnable, so the message appears before the
 * screen closes. Success tells App and hands the activity to the GameHelper.
 */
package ru.ralbevik.activities;

import android.os.Handler;
import android.widget.Toast;

import ru.ralbevik.App;
import ru.ralbevik.controller.signin.GameHelper;
import ru.ralbevik.controller.signin.SignInCallback;

final class GamesSignInCallback implements SignInCallback {
    final GamesListActivity activity;
    final GameHelper helper;

    GamesSignInCallback(GamesListActivity paramGamesListActivity, GameHelper paramGameHelper) {
        this.activity = paramGamesListActivity;
        this.helper = paramGameHelper;
    }

    @Override
    public final void onSignInFailed() {
        Toast.makeText(this.activity.getBaseContext(), "Can't login in account", Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new FinishDelayedRunnable(this), 1000L);
    }

    @Override
    public final void onSignInSucceeded() {
        App.onSignedIn();
        this.helper.setActivity(this.activity);
    }
}
