/*
 * Drives the options screen under Robolectric as a new user. Names are typed through
 * StartGameTest's dialog helper, then spinners and check boxes are changed and the App statics are
 * checked. The screen is destroyed and built again to show the values were kept. A game screen
 * then shows the word-check box deciding whether an unknown word is accepted, and the start-game
 * screen shows the kept name and difficulty.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.TestSupport;
import ru.ralbevik.controller.signin.GameHelper;
import ru.ralbevik.model.WordState;

/**
 * Options set by a new user are shown, kept and read again by a new screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // Russian is the starting dictionary, so the later switch to English has to load it and
        // englishLoaded waits for that.
        TestSupport.loadDictionary("ru");
    }

    /**
     * Reads a view's label by casting it to Button; the player fields show the entered name as
     * their text.
     */
    private static String text(Activity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void optionsAreShownAndKept() throws Exception {
        ActivityController<OptionsActivity> controller = Robolectric.buildActivity(OptionsActivity.class).setup();
        OptionsActivity activity = controller.get();
        activity.findViewById(R.id.options_player1).performClick();
        // Types the name into the latest dialog, presses OK and runs the main looper so the result
        // reaches the screen.
        StartGameTest.answer("Петя", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Петя", text(activity, R.id.options_player1));
        activity.findViewById(R.id.options_player2).performClick();
        // An empty name falls back to the default second-player name, both on the button and in
        // App, where index 1 is player 2.
        StartGameTest.answer("", DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.player2_name), text(activity, R.id.options_player2));
        assertEquals(activity.getString(R.string.player2_name), App.getPlayerName(1));

        ((Spinner) activity.findViewById(R.id.options_language)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.options_difficulty)).setSelection(2);
        // Each click flips the box from its starting state. After the reopen, sound reads
        // unchecked and word check reads checked, so they started checked and unchecked.
        activity.findViewById(R.id.options_sound).performClick();
        activity.findViewById(R.id.options_word_check).performClick();
        // The looper is run so the selection listeners and posted work finish before App is read.
        StartGameTest.idle();
        // Language position 1 maps to "en". englishLoaded polls with sleeps, because the
        // dictionary is not there at once.
        assertEquals("en", App.getLocale());
        assertTrue(StartGameTest.englishLoaded());
        // The first screen is destroyed before the second is built, so the second cannot reuse the
        // first one's views.
        controller.pause().stop().destroy();

        // Opened again, both screens read what was kept.
        activity = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        assertEquals("Петя", text(activity, R.id.options_player1));
        assertEquals(1, ((Spinner) activity.findViewById(R.id.options_language)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) activity.findViewById(R.id.options_difficulty)).getSelectedItemPosition());
        assertFalse(((CheckBox) activity.findViewById(R.id.options_sound)).isChecked());
        StartGameTest.idle();
        // Difficulty reads back as the spinner position itself: position 2 gives 2.
        assertEquals(2, App.getDifficulty());
        assertFalse(App.isSoundEnabled());
        CheckBox wordCheck = activity.findViewById(R.id.options_word_check);
        // Checked here means the check is off: unchecking it below makes isWordCheckDisabled
        // false.
        assertTrue(wordCheck.isChecked());

        // Without the word check a word missing from the dictionary counts at once; with it, not.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, LocalGameTest.newGameIntent(0)).setup().get();
        // Sets the board letters to LocalGameTest's fixed set, so taps 4, 3, 2, 1 spell "акшо".
        game.gameEvents.setWord(LocalGameTest.LETTERS);
        LocalGameTest.tap(game, 4, 3, 2, 1);
        LocalGameTest.play(game);
        // Tile 1 going to player 0 and the turn passing to player 1 show the word was taken while
        // the check was off.
        assertEquals(0, game.gameEvents.getBoard().getTile(1).getOwner());
        assertEquals("акшо", ((WordState) game.playerModel.getState().getWords().get(0)).getWord());
        assertEquals(1, game.gameSession.getCurrentPlayer());
        // Unchecking turns the check on, and the running game screen picks it up without being
        // rebuilt.
        wordCheck.performClick();
        assertFalse(App.isWordCheckDisabled());
        LocalGameTest.tap(game, 9, 8, 7);
        LocalGameTest.play(game);
        // The word is rejected with a toast and dictionary mode 1, and player 1 keeps the turn.
        assertEquals(game.getString(R.string.main_word_not_in_dictionary), ShadowToast.getTextOfLatestToast());
        assertEquals(1, game.gameSession.getDictionaryMode());
        assertEquals(1, game.gameSession.getCurrentPlayer());

        // A GameHelper made from the options activity is put into App before StartGameActivity is
        // built.
        App.setGameHelper(new GameHelper(activity));
        StartGameActivity startGame = Robolectric.buildActivity(StartGameActivity.class).setup().get();
        assertEquals("Петя", text(startGame, R.id.start_game_player1));
        assertEquals(2, ((Spinner) startGame.findViewById(R.id.start_game_difficulty)).getSelectedItemPosition());
    }
}
