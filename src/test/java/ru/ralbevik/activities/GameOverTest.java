/*
 * Robolectric test that plays a short two-person game, gives it up, and follows the screens it
 * leads to: the game over counts, the word list, and a word's definition in a WebView. Each screen
 * is built from the intent the previous one started, and next() checks that intent's class name.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;

import ru.ralbevik.R;
import ru.ralbevik.TestSupport;

/**
 * After a game with words: the game over screen, its word list and a word's definition.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.loadDictionary("ru");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the activity's next started intent and fails unless it targets expected.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void gameOverShowsCountsAndLeadsToWordsAndDefinitions() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, LocalGameTest.newGameIntent(0)).setup().get();
        game.gameEvents.setWord(LocalGameTest.LETTERS);
        LocalGameTest.tap(game, 0, 1, 2, 3, 4);
        LocalGameTest.play(game);
        // сток takes к and о from Аня and darkens tile 0; дом then darkens tile 4.
        LocalGameTest.tap(game, 5, 6, 1, 0);
        LocalGameTest.play(game);
        // Positions 9 to 11 spell дом, as 5, 6, 1, 0 spelled сток.
        LocalGameTest.tap(game, 9, 10, 11);
        LocalGameTest.play(game);
        // Giving up from the menu and confirming with the positive button ends the game.
        game.onOptionsItemSelected(new RoboMenuItem(R.id.game_menu_cancel));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ten seconds of looper time let the delayed finish run and start GameOverActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent overIntent = next(game, GameOverActivity.class);

        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, overIntent).setup().get();
        assertEquals("Аня", text(over, R.id.game_over_player1));
        assertEquals("Боря", text(over, R.id.game_over_player2));
        // Each row holds two view ids and the expected values. Аня played кошка and дом: 2 words
        // and 5 + 3 = 8 letters, keeping 6 after сток took к and о. Боря played сток: 1 word and 4
        // letters.
        int[][] rows = {{R.id.game_over_score1, R.id.game_over_score2, 6, 4}, {R.id.game_over_words1, R.id.game_over_words2, 2, 1},
                {R.id.game_over_letters1, R.id.game_over_letters2, 8, 4}, {R.id.game_over_bonus1, R.id.game_over_bonus2, 0, 2},
                {R.id.game_over_dark1, R.id.game_over_dark2, 1, 1}};
        for (int[] row : rows) {
            // Compares both sides in one string, so a failure shows the whole pair.
            assertEquals(row[2] + ":" + row[3], text(over, row[0]) + ":" + text(over, row[1]));
        }
        over.findViewById(R.id.game_over_word_list).performClick();

        WordListActivity list = Robolectric.buildActivity(WordListActivity.class, next(over, WordListActivity.class)).setup().get();
        assertEquals("Аня", text(list, R.id.words_list_player1_name));
        assertEquals("Боря", text(list, R.id.words_list_player2_name));
        ViewGroup table = list.findViewById(R.id.words_list_scrollable);
        // There are two rows: кошка beside сток, then дом beside an empty cell, hence the trailing
        // space below.
        assertEquals(2, table.getChildCount());
        ViewGroup first = (ViewGroup) table.getChildAt(0);
        ViewGroup last = (ViewGroup) table.getChildAt(1);
        assertEquals("кошка сток дом ", ((TextView) first.getChildAt(0)).getText() + " " + ((TextView) first.getChildAt(1)).getText() + " "
                + ((TextView) last.getChildAt(0)).getText() + " " + ((TextView) last.getChildAt(1)).getText());
        last.getChildAt(1).performClick();
        // A click on the empty cell opens nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
        first.getChildAt(1).performClick();

        WordDefActivity def = Robolectric.buildActivity(WordDefActivity.class, next(list, WordDefActivity.class)).setup().get();
        WebView web = def.findViewById(R.id.word_def_web_view);
        // The definition page is the mobile Russian Wiktionary URL with the word percent-encoded
        // as UTF-8.
        assertEquals("https://ru.m.wiktionary.org/wiki/" + URLEncoder.encode("сток", "UTF-8"), shadowOf(web).getLastLoadedUrl());
    }
}
