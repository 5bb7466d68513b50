/*
 * Robolectric tests of a type 1 game, where the device is player 1. After the player's word, the
 * device builds its own word tile by tile with a delay per letter, ignores taps meanwhile, and
 * hands the turn back. The tests drive the activity through LocalGameTest's helpers, poll with
 * waitFor while background work runs, and reach PlayController's private word list by reflection.
 * Two more tests cover reopening a game by intent and a game saved on the device's turn.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralbevik.activities.LocalGameTest.newGameIntent;
import static ru.ralbevik.activities.LocalGameTest.play;
import static ru.ralbevik.activities.LocalGameTest.tap;
import static ru.ralbevik.activities.LocalGameTest.word;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ru.ralbevik.R;
import ru.ralbevik.TestSupport;
import ru.ralbevik.data.GameDao;
import ru.ralbevik.game.PlayController;
import ru.ralbevik.game2.PlayerState;
import ru.ralbevik.game.hints.WordLookup;
import ru.ralbevik.game.trie.Trie;
import ru.ralbevik.model.Tile;
import ru.ralbevik.model.WordState;
import ru.ralbevik.search.words.WordCollector;

/**
 * A game against the device: the player's word, then the device's word letter by letter.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGameTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.loadDictionary("ru");
    }

    /**
     * Polls condition for up to 20 seconds. Each round fails with "timed out" once past the
     * deadline, runs pending main-looper work, runs each (used to sample the screen) and sleeps 20
     * ms so background threads can progress.
     */
    private static void waitFor(BooleanSupplier condition, Runnable each) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            each.run();
            Thread.sleep(20);
        }
    }

    @Test
    public void deviceAnswersWithWordOfBoardLettersLetterByLetter() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, newGameIntent(1)).setup().get();
        String letters = activity.gameEvents.getBoard().getLetters();
        WordCollector collector = new WordCollector(letters, 0);
        collector.executeCompat();
        // The player's word is the last element of the collector's sorted set of words found in
        // the board letters.
        String mine = (String) ((SortedSet) collector.get(20, TimeUnit.SECONDS)).last();
        List<Integer> used = new ArrayList<>();
        // Maps each letter to a board position not yet used, so a repeated letter takes its next
        // tile. With letters starting "кошка", the word "кок" would tap 0, 1 and 3.
        for (char c : mine.toCharArray()) {
            int p = letters.indexOf(c);
            while (used.contains(p)) p = letters.indexOf(c, p + 1);
            used.add(p);
            tap(activity, p);
        }
        play(activity);
        assertEquals(1, activity.gameSession.getCurrentPlayer());

        // While the device plays a tap changes nothing and play tells it is their turn.
        waitFor(() -> activity.scoreModel.getSelection().toWord().getPlayer() == 1, () -> { });
        String partial = word(activity);
        // Finds the first tile with no selection; -1 marks an unselected tile.
        int free = 0;
        while (activity.gameEvents.getBoard().getTile(free).getSelection() != -1) free++;
        tap(activity, free);
        assertEquals(partial, word(activity));
        assertEquals(-1, activity.gameEvents.getBoard().getTile(free).getSelection());
        play(activity);
        // Kept for the assertion further down, after the device has finished.
        String toast = ShadowToast.getTextOfLatestToast();

        List<Integer> lengths = new ArrayList<>();
        long start = System.currentTimeMillis();
        // Records the shown word's length on every poll until the turn is back with player 0 and
        // the controller is idle.
        waitFor(() -> activity.gameSession.getCurrentPlayer() == 0 && !activity.gameController.isBusy(),
                () -> lengths.add(word(activity).length()));
        List<?> words = activity.playerModel.getState().getWords();
        WordState device = (WordState) words.get(words.size() - 1);
        String w = device.getWord();
        assertTrue(w, WordLookup.contains(Trie.getRoot(), w) && w.length() >= 3 && !w.equals(mine));
        StringBuilder rest = new StringBuilder(letters);
        // Removes each letter of w from a copy of the board letters. A letter used more often than
        // the board holds gives indexOf -1, and deleteCharAt then throws.
        for (char c : w.toCharArray()) rest.deleteCharAt(rest.indexOf(String.valueOf(c)));
        // Each length from the partial word up to the full word must have been sampled. For a
        // partial of 2 letters and a word of 5, that means lengths 2, 3, 4 and 5.
        for (int k = partial.length(); k <= w.length(); k++) assertTrue(lengths.toString(), lengths.contains(k));
        int delay = activity.getResources().getInteger(R.integer.device_letter_play_delay);
        // Each remaining letter waits device_letter_play_delay, so 3 letters left with a delay of
        // 500 need at least 1500 ms.
        assertTrue(System.currentTimeMillis() - start >= (w.length() - partial.length()) * delay);

        Tile[] tiles = activity.gameEvents.getBoard().getTiles();
        // Every tile on the device's path ends owned by player 1 or dark.
        for (int p : device.getPath()) assertTrue(tiles[p].getOwner() == 1 || tiles[p].isDark());
        int owned = 0;
        for (Tile tile : tiles) if (tile.getOwner() == 1) owned++;
        // Player 1's score equals the number of tiles it owns.
        assertEquals(owned, activity.tilesModel.getLetters().getScores()[1]);
        assertEquals(1, activity.tilesModel.getLetters().getWordCounts()[1]);
        assertEquals(w.length(), activity.tilesModel.getLetters().getLetterCounts()[1]);
        assertEquals(activity.getString(R.string.main_their_turn), toast);

        // With every collected word refused, the device asks its collector for another.
        PlayController controller = (PlayController) activity.gameController;
        Field collected = PlayController.class.getDeclaredField("collectedWords");
        collected.setAccessible(true);
        // Sets the private list to the two played words, in a modifiable ArrayList rather than the
        // unmodifiable List.of result.
        collected.set(controller, new ArrayList<>(List.of(mine, w)));
        Method nextWord = PlayController.class.getDeclaredMethod("nextWord");
        nextWord.setAccessible(true);
        String next = (String) nextWord.invoke(controller);
        // Even then, nextWord must return a word that checkWord approves.
        assertEquals(R.string.main_word_approved, activity.playerModel.checkWord(next));
    }

    @Test
    public void newIntentKeepsTheShownGameAndOpensResultsOfAFinishedOne() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, newGameIntent(1)).setup();
        GameActivity activity = controller.get();
        // An intent with the id of the game on screen leaves the activity running.
        controller.newIntent(new Intent().putExtra("id", activity.gameSession.getGame().getGameId()).putExtra("net_id", ""));
        assertFalse(activity.isFinishing());

        PlayerState finished = new PlayerState();
        finished.setType(1);
        finished.setFinished(true);
        long id = GameDao.insertGame(finished);
        // The id of a finished game makes the activity finish and start GameOverActivity for that
        // id.
        controller.newIntent(new Intent().putExtra("id", id).putExtra("net_id", ""));
        assertTrue(activity.isFinishing());
        Intent over = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
        assertEquals(id, over.getLongExtra("id", 0));
    }

    @Test
    public void gameOpenedOnDevicesTurnGivesTurnBackAfterItsWord() throws Exception {
        // A game saved while the device was to play: it plays at once, then it is the player's turn.
        PlayerState saved = new PlayerState();
        saved.setType(1);
        saved.setCurrentPlayer(1);
        // The saved game's id replaces the -1 id of the new-game extras.
        Intent intent = newGameIntent(1).putExtra("id", GameDao.insertGame(saved));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // Waits until the device's single word is recorded and the controller is idle.
        waitFor(() -> activity.playerModel.getState().getWords().size() == 1 && !activity.gameController.isBusy(), () -> { });
        assertEquals(1, ((WordState) activity.playerModel.getState().getWords().get(0)).getPlayer());
        assertEquals(0, activity.gameSession.getCurrentPlayer());
    }
}
