/*
 * Applies changes made on the options screen to the app-wide settings held by App. The player-name
 * dialog prefills the current name and passes the typed text to PlayerNameClickListener, while
 * Cancel goes to CancelClickListener. A language change starts a background DictionaryLoader.
 */
package ru.ralbevik.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.game.hints.locale.DictionaryLoader;
import ru.ralbevik.views.OptionsCallbacks;

final class OptionsHandler implements OptionsCallbacks {
  final OptionsActivity activity;

  OptionsHandler(OptionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void showPlayerNameDialog(int playerNum) {
    AlertDialog.Builder alert = new AlertDialog.Builder(activity);

    // The title template's %player% placeholder gets a one-based number, so playerNum 0 shows as 1
    // and playerNum 1 as 2.
    alert.setTitle(activity.getString(R.string.options_set_player_name).replace("%player%", Integer.toString(playerNum + 1)));

    EditText input = new EditText(activity);

    input.setText(App.getPlayerName(playerNum));
    input.setHint(activity.getString(playerNum == 0 ? R.string.player1_name : R.string.player2_name));

    input.setInputType(InputType.TYPE_CLASS_TEXT);
    alert.setView(input);

    alert.setPositiveButton("OK", new PlayerNameClickListener(this, input, playerNum));
    alert.setNegativeButton("Cancel", new CancelClickListener(this));

    alert.show();
  }

  @Override
  public final void changeLanguage(String s) {
    // Picking the language already in use does nothing, so the dictionary is not reloaded
    // needlessly.
    if (!App.getLocale().equals(s)) {
      App.setLocale(s);

      DictionaryLoader loader = new DictionaryLoader();
      // "en" selects one loader mode and every other locale string selects the other.
      loader.setMode(s.equals("en") ? -97 : 32);
      loader.execute(new Context[]{activity.getBaseContext()});
    }
  }

  @Override
  public final void setSoundEnabled(boolean b) {
    App.setSoundEnabled(b);
  }

  @Override
  public final void setDifficulty(int i) {
    App.setDifficulty(i);
  }

  @Override
  public final void setWordCheckDisabled(boolean b) {
    App.setWordCheckDisabled(b);
  }
}
