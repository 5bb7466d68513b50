/*
 * Handles the start-game screen for StartGameActivity. The option buttons store a game kind in
 * activity.gameType, and startGame turns that kind into two player names and launches GameActivity
 * with them, then finishes the setup screen. A network game first needs d() on the App game
 * helper's API client to be true; otherwise a dialog offers sign-in and no game starts. Choosing a
 * language stores the locale and runs a DictionaryLoader, editing a name opens a text dialog, and
 * the difficulty goes straight to App.
 */
package ru.ralbevik.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.game.hints.locale.DictionaryLoader;
import ru.ralbevik.views.StartGameListener;

final class GameSetupListener implements StartGameListener {
    final StartGameActivity activity;

    GameSetupListener(StartGameActivity paramStartGameActivity) {
        this.activity = paramStartGameActivity;
    }

    @Override
    public final void startGame() {
        // gameType is set by selectOption: 0 for game_type_player, 1 for game_type_device, 2
        // for game_type_net. Any other value returns without starting a game.
        String player1 = App.getPlayerName(0);
        String player2;
        if (this.activity.gameType == 0) {
            player2 = App.getPlayerName(1);
        } else if (this.activity.gameType == 1) {
            player2 = this.activity.getString(R.string.player_android_name);
        } else {
            if (this.activity.gameType != 2) {
                return;
            }
            // The dialog's yes button calls beginSignIn through SignInConfirmListener, and cancel
            // only shows a not-signed-in toast; neither one starts the game.
            if (!App.getGameHelper().getApiClient().d()) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
                localBuilder.setPositiveButton(this.activity.getString(android.R.string.yes), new SignInConfirmListener(this));
                localBuilder.setNegativeButton(this.activity.getString(android.R.string.cancel), new SignInCancelListener(this));
                localBuilder.setMessage(this.activity.getString(R.string.start_sign_in_question));
                localBuilder.setTitle(this.activity.getString(R.string.games_list_dialog_title));
                localBuilder.show();
                return;
            }
            // In a network game player1 is the player_name_you string rather than the stored name,
            // and player2 is the lorem_ipsum string.
            player1 = activity.getString(R.string.player_name_you);
            player2 = activity.getString(R.string.lorem_ipsum);
        }
        Bundle localBundle;
        Intent localIntent = new Intent(this.activity.getBaseContext(), GameActivity.class);
        localBundle = new Bundle();
        // Every kind is launched with id -1, player 0 and an empty net_id; only the type, the
        // names and the locale differ between them.
        localBundle.putLong("id", -1);
        localBundle.putInt("type", this.activity.gameType);
        localBundle.putInt("player", 0);
        localBundle.putString("player1", player1);
        localBundle.putString("player2", player2);
        localBundle.putString("net_id", "");
        localBundle.putString("locale", App.getLocale());
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
        // Finishing after startActivity takes the setup screen off the back stack, so leaving the
        // game does not return to it.
        this.activity.finish();
    }

    @Override
    public final void selectOption(int id) {
        // Unknown ids leave gameType unchanged.
        switch (id) {
            default:
                return;
            case R.id.game_type_net:
                this.activity.gameType = 2;
                return;
            case R.id.game_type_device:
                this.activity.gameType = 1;
                return;
            case R.id.game_type_player:
                this.activity.gameType = 0;
            break;
        }
    }

    @Override
    public final void selectLanguage(String language) {
        // Choosing the locale already in use does nothing, so the dictionary is not loaded again.
        if (!App.getLocale().equals(language)) {
            App.setLocale(language);
            DictionaryLoader localDictionaryLoader = new DictionaryLoader();
            // Any language other than en gets mode 32 and en gets -97; the loader is then executed
            // with the base context as its only parameter.
            if (!language.equals("en")) {
                localDictionaryLoader.setMode(32);
            } else {
                localDictionaryLoader.setMode(-97);
            }
            localDictionaryLoader.execute(new Context[]{this.activity.getBaseContext()});
        }
    }

    @Override
    public final void editPlayerName(int player) {
        // Opens a dialog to edit the stored name of the player, whose index is 0-based.
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
        // The %player% placeholder gets the 1-based number, so index 0 shows as 1 and index 1 as
        // 2.
        localBuilder.setTitle(this.activity.getString(R.string.options_set_player_name).replace("%player%", Integer.toString(player + 1)));
        EditText localEditText = new EditText(this.activity);
        localEditText.setText(App.getPlayerName(player));
        int hintId;
        // Index 0 gets the player1_name hint and any other index gets player2_name;
        // PlayerNameDialogListener stores that hint when the field is left empty.
        if (player == 0) {
            hintId = R.string.player1_name;
        } else {
            hintId = R.string.player2_name;
        }
        localEditText.setHint(this.activity.getString(hintId));
        localEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        localBuilder.setView(localEditText);
        localBuilder.setPositiveButton("OK", new PlayerNameDialogListener(this, localEditText, player));
        localBuilder.setNegativeButton("Cancel", new DialogCancelListener(this));
        localBuilder.show();
    }

    @Override
    public final void selectDifficulty(int difficulty) {
        App.setDifficulty(difficulty);
    }
}
