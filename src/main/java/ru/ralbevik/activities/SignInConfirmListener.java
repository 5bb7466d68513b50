/*
 * Yes button of the sign-in question that startGame shows for a network game: it begins sign-in on
 * the App-wide GameHelper without starting the game.
 */
package ru.ralbevik.activities;

import android.content.DialogInterface;

import ru.ralbevik.App;

final class SignInConfirmListener implements DialogInterface.OnClickListener {
    final GameSetupListener owner;

    SignInConfirmListener(GameSetupListener paramGameSetupListener) {
        this.owner = paramGameSetupListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        App.getGameHelper().beginSignIn();
    }
}
