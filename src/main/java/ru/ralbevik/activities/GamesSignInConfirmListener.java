/*
 * Yes button of the games list's sign-in question: it asks the App-wide GameHelper to begin
 * sign-in, and the outcome is not handled here.
 */
package ru.ralbevik.activities;

import android.content.DialogInterface;

import ru.ralbevik.App;

final class GamesSignInConfirmListener implements DialogInterface.OnClickListener {
    final GamesListActivity activity;

    GamesSignInConfirmListener(GamesListActivity paramGamesListActivity) {
        this.activity = paramGamesListActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        App.getGameHelper().beginSignIn();
    }
}
