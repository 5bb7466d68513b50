/*
 * Dialog button handler for GameActivity whose onClick takes no action, leaving what happens to
 * the dialog to its own handling.
 */
package ru.ralbevik.activities;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    DismissDialogListener(GameActivity paramGameActivity) {
        this.activity = paramGameActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
