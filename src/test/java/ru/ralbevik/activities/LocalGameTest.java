/*
 * Robolectric test of the two-person game on one device, plus static helpers the other activity
 * tests import. newGameIntent builds a new game's extras, tap clicks board cells, play presses
 * play and runs the main looper, and word reads the shown word. The test plays words for both
 * players and reopens the saved game. It checks refusals of a repeated, unknown and not-yet-loaded
 * word, the user dictionary, the definition and word list links, and giving up.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.TestSupport;
import ru.ralbevik.data.LetterDao;
import ru.ralbevik.dialogs.HelpDialog;
import ru.ralbevik.game.trie.Lexicon;
import ru.ralbevik.game.trie.Trie;
import ru.ralbevik.game.trie.TrieNode;

/**
 * A game of two people on one device, from the first letter to giving up.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalGameTest {

    // кошка стол дом окно книга вода: 25 letters, row by row.
    static final String LETTERS = "кошкастолдомокнокнигавода";

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.loadDictionary("ru");
    }

    /**
     * The tests pass type 0 for the two-person game and 1 for the game against the device.
     */
    static Intent newGameIntent(int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", -1);
        bundle.putInt("type", type);
        bundle.putInt("player", 0);
        bundle.putString("player1", "Аня");
        bundle.putString("player2", "Боря");
        bundle.putString("net_id", "");
        bundle.putString("locale", "ru");
        return new Intent(App.getContext(), GameActivity.class).putExtras(bundle);
    }

    /**
     * Positions count row by row on a 5 by 5 board: position 12 is row 12 / 5 = 2, column 12 % 5 =
     * 2.
     */
    static void tap(GameActivity activity, int... positions) {
        ViewGroup board = (ViewGroup) activity.gameView.findViewById(R.id.main_board);
        for (int position : positions) {
            ((ViewGroup) board.getChildAt(position / 5)).getChildAt(position % 5).performClick();
        }
    }

    static void play(GameActivity activity) {
        activity.findViewById(R.id.main_play).performClick();
        // Runs work posted to the main looper so the play's result is applied before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String word(GameActivity activity) {
        return ((TextView) activity.findViewById(R.id.main_word)).getText().toString();
    }

    // Ход with no letter picked changes nothing.
    private static void playNothing(GameActivity activity) {
        // Records toast count, turn and word count, so the asserts below show play changed none of
        // them and left dictionary mode at 0.
        int toasts = ShadowToast.shownToastCount();
        int player = activity.gameSession.getCurrentPlayer();
        int words = activity.playerModel.getState().getWords().size();
        play(activity);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(0, activity.gameSession.getDictionaryMode());
        assertEquals(player, activity.gameSession.getCurrentPlayer());
        assertEquals(words, activity.playerModel.getState().getWords().size());
    }

    @Test
    public void twoPlayersPlayWordsUntilOneGivesUp() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, newGameIntent(0)).setup().get();
        // The first game shows the help by itself.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog);
        // Fixes the board letters to LETTERS, so positions spell known words.
        activity.gameEvents.setWord(LETTERS);

        playNothing(activity);
        tap(activity, 0, 1, 2, 3, 4);
        // Tiles 0 to 4 spell кошка, shown in capitals.
        assertEquals("КОШКА", word(activity));
        // The first tapped tile gets selection 0.
        assertEquals(0, activity.gameEvents.getBoard().getTile(0).getSelection());
        play(activity);
        for (int i = 0; i < 5; i++) {
            assertEquals(0, activity.gameEvents.getBoard().getTile(i).getOwner());
        }
        // The score is one point per owned tile: 5 for кошка.
        assertEquals(5, activity.tilesModel.getLetters().getScores()[0]);
        assertEquals(1, activity.gameSession.getCurrentPlayer());

        // Player 2's word counts for player 2.
        tap(activity, 5, 6, 7, 8);
        // The word played is стол, on tiles 5 to 8.
        play(activity);
        assertEquals(1, activity.gameEvents.getBoard().getTile(5).getOwner());
        assertEquals(4, activity.tilesModel.getLetters().getScores()[1]);
        assertEquals(1, activity.tilesModel.getLetters().getWordCounts()[1]);
        assertEquals(1, activity.playerModel.getState().getWords().size() - 1);
        assertEquals(0, activity.gameSession.getCurrentPlayer());

        // Reopened from the list, the game shows the same board, scores and words.
        long id = activity.gameSession.getGame().getGameId();
        // Saving is asynchronous, so this waits up to 100 × 20 ms until the stored tile 5 shows
        // owner 1.
        for (int i = 0; i < 100 && LetterDao.loadLetters(id)[5].getOwner() != 1; i++) {
            Thread.sleep(20);
        }
        Intent reopen = new Intent(App.getContext(), GameActivity.class).putExtra("id", id).putExtra("net_id", "");
        GameActivity reopened = Robolectric.buildActivity(GameActivity.class, reopen).setup().get();
        assertEquals(1, reopened.gameEvents.getBoard().getTile(5).getOwner());
        assertEquals(4, reopened.tilesModel.getLetters().getScores()[1]);
        assertEquals(2, reopened.playerModel.getState().getWords().size());
        // Sets the current game id back to this game before the first activity plays on.
        App.setCurrentGameId(id);

        // The same word again is refused.
        tap(activity, 0, 1, 2, 3, 4);
        play(activity);
        assertEquals(activity.getString(R.string.main_word_already_played), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.gameSession.getCurrentPlayer());

        // Clear empties the word.
        activity.findViewById(R.id.main_clear).performClick();
        assertEquals("", word(activity));
        playNothing(activity);

        // An unknown word is refused; played again it goes to the user dictionary, then it counts.
        tap(activity, 4, 3, 2, 1);
        // Tiles 4, 3, 2, 1 spell акшо, which the dictionary lacks, so the first play refuses it.
        play(activity);
        assertEquals(activity.getString(R.string.main_word_not_in_dictionary), ShadowToast.getTextOfLatestToast());
        // The second play of the refused word adds it to Lexicon's words.
        play(activity);
        assertTrue(Lexicon.getWords().contains("акшо"));
        // The third play counts it, making three words in the game.
        play(activity);
        assertEquals(4, activity.playerModel.getState().getWords().size() + 1);
        assertEquals(1, activity.gameSession.getCurrentPlayer());

        // A long press on the played word opens its definition, the words button the word list.
        activity.findViewById(R.id.main_word).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent definition = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordDefActivity.class.getName(), definition.getComponent().getClassName());
        assertEquals("акшо", definition.getStringExtra("word"));
        activity.findViewById(R.id.main_words).performClick();
        assertEquals(WordListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Before the dictionary has loaded, a dictionary word reads as unknown.
        TrieNode root = Trie.getRoot();
        // With the trie root cleared, lookups have no dictionary; the root is restored right after
        // so later code sees it.
        Trie.setRoot(null);
        // Tiles 9 to 11 spell дом.
        tap(activity, 9, 10, 11);
        play(activity);
        assertEquals(activity.getString(R.string.main_word_not_in_dictionary), ShadowToast.getTextOfLatestToast());
        Trie.setRoot(root);

        // Give up, yes: the game ends and the game over screen opens.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.game_menu_cancel));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Advances looper time by finish_game_delay so the delayed finish runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getResources().getInteger(R.integer.finish_game_delay)));
        assertTrue(activity.gameSession.isFinished());
        assertTrue(activity.isFinishing());
        Intent gameOver = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameOverActivity.class.getName(), gameOver.getComponent().getClassName());
        assertEquals(activity.gameSession.getGame().getGameId(), gameOver.getLongExtra("id", 0));
        // Only some tiles were used, so the board is not full.
        assertFalse(activity.gameEvents.isFull());
        assertNotNull(activity.getString(R.string.main_gameover));
    }
}
