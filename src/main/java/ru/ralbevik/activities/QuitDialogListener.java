/*
 * Quit confirmation handler for GameActivity: pressing the button goes straight to handleGameOver,
 * the same path GameEventListener takes.
 */
package ru.ralbevik.activities;

import android.content.DialogInterface;

final class QuitDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    QuitDialogListener(GameActivity paramGameActivity) {
        this.activity = paramGameActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.handleGameOver();
    }
}
