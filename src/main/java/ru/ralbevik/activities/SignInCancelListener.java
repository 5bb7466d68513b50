/*
 * Cancel button of the sign-in question that GameSetupListener.startGame shows for network games:
 * it only shows the games_list_not_signed_in toast, so no game starts.
 */
package ru.ralbevik.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import ru.ralbevik.R;

final class SignInCancelListener implements DialogInterface.OnClickListener {
    final GameSetupListener owner;

    SignInCancelListener(GameSetupListener paramGameSetupListener) {
        this.owner = paramGameSetupListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Toast.makeText(this.owner.activity, this.owner.activity.getString(R.string.games_list_not_signed_in), Toast.LENGTH_LONG).show();
    }
}
