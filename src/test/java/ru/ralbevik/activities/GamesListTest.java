/*
 * Robolectric tests of the saved-games list. Games are created by playing or by inserting
 * PlayerState rows, then the list is opened and its rows are checked in order, as header titles
 * and second player names. The tall screen qualifier gives the grid room to lay out every row as a
 * child. The first test also checks dates, screenshot thumbnails, the finished background and what
 * a tap on each row starts; the second checks how network games group by whose turn it is.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.TestSupport;
import ru.ralbevik.controller.ScreenshotTask;
import ru.ralbevik.data.GameDao;
import ru.ralbevik.game2.PlayerState;

/** Saved games under their status headers, and what a tap on each opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class GamesListTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.loadDictionary("ru");
    }

    /**
     * Polls up to 200 times, 20 ms apart, idling the main looper each time (about 4 seconds), then
     * asserts the condition.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Plays кошка in a new local game and waits for its screenshot file, named from the game id,
     * before returning that id.
     */
    private static long playWord() throws InterruptedException {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, LocalGameTest.newGameIntent(0)).setup().get();
        game.gameEvents.setWord(LocalGameTest.LETTERS);
        LocalGameTest.tap(game, 0, 1, 2, 3, 4);
        LocalGameTest.play(game);
        waitFor(new File(game.getFilesDir(), App.getCurrentGameId() + ".200.PNG")::exists);
        return App.getCurrentGameId();
    }

    /**
     * Inserts a game of the given type with player 2 named after yourPlayer, so the row's second
     * name tells games apart.
     */
    private static long saved(int type, int yourPlayer, boolean finished) {
        PlayerState game = new PlayerState();
        game.setType(type);
        game.setPlayerName(1, "Игрок" + yourPlayer);
        game.setLocalPlayer(yourPlayer);
        game.setFinished(finished);
        return GameDao.insertGame(game);
    }

    // Rows: a header's string id or a game's second name.
    private static GamesListActivity openList(Object... rows) throws InterruptedException {
        GamesListActivity activity = Robolectric.buildActivity(GamesListActivity.class).setup().get();
        // Waits until the grid holds exactly one child per expected row. Integer entries are
        // resolved to strings and compared with a header's text; other entries are compared with
        // the row's second name.
        waitFor(() -> activity.gamesGrid.getChildCount() == rows.length);
        for (int i = 0; i < rows.length; i++) {
            View row = activity.gamesGrid.getChildAt(i);
            Object shown = rows[i] instanceof Integer ? activity.getString((Integer) rows[i]) : rows[i];
            assertEquals(shown, text(row instanceof TextView ? row : row.findViewById(R.id.games_list_player_name2)));
        }
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Bitmap thumbnail(View row) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) row.findViewById(R.id.games_list_image)).getDrawable();
        // Returns null while the row shows no drawable.
        return drawable == null ? null : drawable.getBitmap();
    }

    private static Intent tap(GamesListActivity activity, int row) {
        // The row index serves as both position and id; the result is null when the click starts
        // no activity.
        activity.gamesGrid.performItemClick(activity.gamesGrid.getChildAt(row), row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsGamesUnderHeadersAndOpensThem() throws Exception {
        long local = playWord();
        // A device game with no word, so the local header holds two games, both against Боря,
        // shown in capitals.
        Robolectric.buildActivity(GameActivity.class, LocalGameTest.newGameIntent(1)).setup();
        long finished = saved(0, 0, true);
        saved(2, 0, false);

        GamesListActivity activity = openList(R.string.game_type_local, "БОРЯ", "БОРЯ",
                R.string.game_type_your_turn, "ИГРОК0", R.string.game_type_finished, "ИГРОК0");
        // Row 1 is the played local game and row 6 the finished one; rows 0, 3 and 5 are headers.
        View first = activity.gamesGrid.getChildAt(1), last = activity.gamesGrid.getChildAt(6);
        assertTrue(text(first.findViewById(R.id.games_list_date)).matches("сегодня в \\d\\d:\\d\\d"));
        // The played game's screenshot arrives asynchronously, while the finished game, inserted
        // without play, has none.
        waitFor(() -> thumbnail(first) != null);
        assertNull(thumbnail(last));
        // A view with no width gives no screenshot, and no crash.
        View flat = new View(activity);
        flat.layout(0, 0, 0, 100);
        new ScreenshotTask(flat).executeCompat();
        assertEquals(View.GONE, first.findViewById(R.id.bg_finished).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.bg_finished).getVisibility());

        Intent over = tap(activity, 6);
        assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
        assertEquals(finished, over.getLongExtra("id", 0));
        Intent resume = tap(activity, 1);
        assertEquals(GameActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(local, resume.getLongExtra("id", 0));
        // Row 4 is the network game. With no sign-in it opens nothing and asks the user to sign
        // in.
        assertNull(tap(activity, 4));
        assertEquals(activity.getString(R.string.games_list_sign_in_question), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void networkGamesStayUnderTheirOwnTurnHeader() throws Exception {
        // Saved a second apart, as the list orders by the saved time, in the order your turn, their
        // turn, your turn.
        for (int yourPlayer : new int[]{0, 1, 0}) {
            saved(2, yourPlayer, false);
            Thread.sleep(1000);
        }
        // The two your-turn games share one header, even though a their-turn game was saved
        // between them.
        openList(R.string.game_type_your_turn, "ИГРОК0", "ИГРОК0", R.string.game_type_their_turn, "ИГРОК1");
    }
}
