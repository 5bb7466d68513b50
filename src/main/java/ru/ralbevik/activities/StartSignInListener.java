/*
 * Reacts to the result of signing in on the start screen, updating the sign-in button either way.
 */
package ru.ralbevik.activities;

import android.content.Intent;

import ru.ralbevik.App;
import ru.ralbevik.controller.signin.SignInCallback;
import ru.ralbevik.services.NetGameService;

final class StartSignInListener implements SignInCallback {
  final StartActivity activity;

  StartSignInListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSignInFailed() {
    this.activity.startView.setSignInButtonText(false, "");
  }

  @Override
  public final void onSignInSucceeded() {
    // On success, the network game service is started before the app is told of the sign-in.
    activity.startService(new Intent(activity.getBaseContext(), NetGameService.class));

    this.activity.startView.setSignInButtonText(true, com.google.android.gms.c.d.m.b(this.activity.gameHelper.getApiClient()).c());

    App.onSignedIn();

    // The pending-action steps run only when the activity had begun a sign-in, not on other
    // sign-ins.
    if (activity.signingIn) {
      activity.handlePendingSignIn();
      activity.startViewListener.onSignedIn();
    }
  }
}
