package ru.ralbevik.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import ru.ralbevik.App;

/**
 * OK button of the player-name dialog; saves the entered name for one player index.
 */
final class PlayerNameDialogListener implements DialogInterface.OnClickListener {
    final EditText nameField;
    final int playerIndex;
    final GameSetupListener owner;

    PlayerNameDialogListener(GameSetupListener paramGameSetupListener, EditText paramEditText, int paramInt) {
        this.owner = paramGameSetupListener;
        this.nameField = paramEditText;
        this.playerIndex = paramInt;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String typed = this.nameField.getText().toString();
        // editPlayerName always sets a hint, so it can serve as the fallback name.
        String name = this.nameField.getHint().toString();
        // An empty entry falls back to the hint text
        if (!typed.equals("")) {
            name = typed;
        }
        App.setPlayerName(name, this.playerIndex);
        // The setup view is refreshed so the new name shows at once.
        this.owner.activity.startGameView.refresh();
    }
}
