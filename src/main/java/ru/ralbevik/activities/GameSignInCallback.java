/*
 * Sign-in callback for GameActivity. On failure it shows a toast and leaves the game through
 * exitGame. On success it starts NetGameService.
 */
package ru.ralbevik.activities;

import android.content.Intent;
import android.widget.Toast;

import ru.ralbevik.R;
import ru.ralbevik.controller.signin.SignInCallback;
import ru.ralbevik.services.NetGameService;

final class GameSignInCallback implements SignInCallback {

	@Override
	public final void onSignInFailed() {

        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.gamehelper_sign_in_failed), Toast.LENGTH_SHORT).show();

		// exitGame does not finish at once; it runs a GameWaitRunnable on a new thread.
		activity.exitGame();
	}

	@Override
	public final void onSignInSucceeded() {

		activity.startService(new Intent(activity.getBaseContext(), NetGameService.class));

	}
	
	final GameActivity activity;
	
	GameSignInCallback(GameActivity activity) {
		this.activity = activity;
	}
}
