/*
 * Negative button of the player-name dialog that GameSetupListener.editPlayerName builds: it
 * cancels the dialog, so no name is stored.
 */
package ru.ralbevik.activities;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final GameSetupListener owner;

    DialogCancelListener(GameSetupListener paramGameSetupListener) {
        this.owner = paramGameSetupListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
    }
}
