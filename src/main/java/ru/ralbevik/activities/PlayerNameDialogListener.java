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
        GameSetupListener localGameSetupListener = this.owner;
        EditText localEditText = this.nameField;
        int i = this.playerIndex;
        String str1 = localEditText.getText().toString();
        // selectLevel always sets a hint, so it can serve as the fallback name.
        String str2 = localEditText.getHint().toString();
        // An empty entry falls back to the hint text
        if (!str1.equals("")) {
            str2 = str1;
        }
        App.setPlayerName(str2, i);
        // The setup view is refreshed so the new name shows at once.
        localGameSetupListener.activity.startGameView.refresh();
    }
}
