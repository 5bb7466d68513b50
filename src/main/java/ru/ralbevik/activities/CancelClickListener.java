/*
 * Dismisses the player-name dialog when its Cancel button is pressed, discarding whatever was
 * typed.
 */
package ru.ralbevik.activities;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
  final OptionsHandler outer;

  CancelClickListener(OptionsHandler outer) {
    this.outer = outer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    dialog.cancel();
  }
}
