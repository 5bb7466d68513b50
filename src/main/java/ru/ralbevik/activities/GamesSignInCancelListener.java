/*
 * Cancel button of the games list's sign-in question: it only shows the games_list_not_signed_in
 * toast, with the activity as context, and starts no sign-in.
 */
package ru.ralbevik.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import ru.ralbevik.R;

final class GamesSignInCancelListener implements DialogInterface.OnClickListener {
    final GamesListActivity activity;

    GamesSignInCancelListener(GamesListActivity paramGamesListActivity) {
        this.activity = paramGamesListActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Toast.makeText(this.activity, this.activity.getString(R.string.games_list_not_signed_in), Toast.LENGTH_LONG).show();
    }
}
