/*
 * Saves the name typed into the player-name dialog for one player, then redraws the options view
 * so that the new name shows at once.
 */
package ru.ralbevik.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import ru.ralbevik.App;

final class PlayerNameClickListener implements DialogInterface.OnClickListener {
  final OptionsHandler outer;
  final EditText input;
  final int playerIndex;

  PlayerNameClickListener(OptionsHandler outer, EditText input, int playerIndex) {
    this.outer = outer;
    this.input = input;
    this.playerIndex = playerIndex;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    String value = input.getText().toString();
    String hint = input.getHint().toString();

    // An empty field falls back to the hint, which holds that player's default name, so a name is
    // never saved blank.
    if (value.equals("")) value = hint;

    App.setPlayerName(value, playerIndex);

    outer.activity.optionsView.refresh();
  }
}
