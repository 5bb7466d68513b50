/*
 * Runs a new-game setup from the start screen to a stored device game. Also holds helpers the
 * other activity tests share: running the main looper, answering the latest dialog and waiting for
 * the English dictionary. Network play is the default, so starting while signed out first meets a
 * sign-in dialog. Choosing the device type shows the extra settings. The started GameActivity
 * intent carries type 1 and locale "en", and building it stores a game whose second player is the
 * device.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.TestSupport;
import ru.ralbevik.data.GameDao;
import ru.ralbevik.game.hints.WordLookup;
import ru.ralbevik.game.trie.Trie;
import ru.ralbevik.game2.PlayerState;

/**
 * A new user sets up a game against the device in English and starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.loadDictionary("ru");
    }

    /**
     * Runs every task queued on the main looper, so posted callbacks and dialog results land
     * before the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works only on the most recent dialog. A null text leaves the dialog's view alone, for
     * dialogs without a text box; otherwise that view must be an EditText.
     */
    static AlertDialog answer(String text, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        // AlertDialog.getButton gives null until the dialog is shown, so the dialog must already
        // be on screen.
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    static boolean englishLoaded() throws InterruptedException {
        // Polls up to 200 times with 50 ms sleeps, about 10 s, running the looper each round so
        // work posted back to it runs. The final check alone decides the result.
        for (int i = 0; i < 200 && !WordLookup.contains(Trie.getRoot(), "house"); i++) {
            Thread.sleep(50);
            idle();
        }
        return WordLookup.contains(Trie.getRoot(), "house");
    }

    @Test
    public void deviceGameInEnglishStartsWithChosenNames() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_new_game).performClick();
        StartGameActivity activity = Robolectric.buildActivity(StartGameActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        // Only Russian was loaded in setUp, so the English word is not found yet.
        assertFalse(WordLookup.contains(Trie.getRoot(), "house"));

        // Network is the default; signed out, start asks to sign in and cancel starts nothing.
        activity.findViewById(R.id.start_game_start).performClick();
        // Declining the sign-in dialog must give the not-signed-in toast and start no activity.
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.games_list_not_signed_in), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.game_type_device).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_game_extra_settings).getVisibility());
        Button player1 = activity.findViewById(R.id.start_game_player1);
        player1.performClick();
        // An empty name falls back to the default player 1 name.
        answer("", DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.player1_name), player1.getText().toString());
        player1.performClick();
        answer("Маша", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Маша", player1.getText().toString());

        ((Spinner) activity.findViewById(R.id.start_game_difficulty)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.start_game_language)).setSelection(1);
        // After the looper runs, difficulty position 1 reaches App as 1.
        idle();
        assertEquals(1, App.getDifficulty());
        assertTrue(englishLoaded());

        activity.findViewById(R.id.start_game_start).performClick();
        // Start both finishes this setup screen and starts GameActivity.
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // Type 1 is the device game chosen above; -1 is only the default when the extra is
        // missing.
        assertEquals(1, intent.getIntExtra("type", -1));
        assertEquals("en", intent.getStringExtra("locale"));

        // Building GameActivity stores the game, and its id is read back through App.
        Robolectric.buildActivity(GameActivity.class, intent).setup();
        PlayerState game = GameDao.getGame(App.getCurrentGameId());
        assertEquals(1, game.getType());
        assertEquals("Маша", game.getPlayerName(0));
        // The second seat takes the device player's name from the resources.
        assertEquals(activity.getString(R.string.player_android_name), game.getPlayerName(1));
        assertEquals("en", game.getLocale());
    }
}
