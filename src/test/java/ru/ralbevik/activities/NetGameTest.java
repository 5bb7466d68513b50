/*
 * Robolectric test of a network game from sign-in to giving up, with the opponent's turns encoded
 * by MatchDataCodec and passed to j.takeTurn. The sign-in starts NetGameService, which
 * startService builds and registers for binding. Games start through the start and setup screens.
 * While a game screen is closed, the opponent's moves raise notifications whose content intents
 * reopen the right game. Two matches run side by side: one plays to a full board and completes,
 * the other is given up.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralbevik.activities.LocalGameTest.LETTERS;
import static ru.ralbevik.activities.LocalGameTest.play;
import static ru.ralbevik.activities.LocalGameTest.tap;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.c.c.b.b;
import com.google.android.gms.c.d.j;
import com.google.android.gms.common.a.d;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.TestSupport;
import ru.ralbevik.model.WordState;
import ru.ralbevik.services.NetGameService;
import ru.ralbevik.sync.MatchDataCodec;

/**
 * A network game: started from the setup screen, turns both ways, given up.
 */
@RunWith(RobolectricTestRunner.class)
public class NetGameTest {

    // Android 14 refuses a receiver without an export flag; Robolectric checks it when asked.
    private static final String EXPORT_CHECK = "robolectric.validateReceiverExportFlags";

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.loadDictionary("ru");
        // Set for each test and cleared again in tearDown.
        System.setProperty(EXPORT_CHECK, "true");
    }

    @After
    public void tearDown() {
        System.clearProperty(EXPORT_CHECK);
        // Signs out the helper this test signed in with.
        App.getGameHelper().signOut();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * turn is the zero-based index of the word in the match: in the first match кошка is 0, стол
     * 1, дом 2, окно 3, книга 4 and вода 5. The word is built as player 1's on LETTERS.
     */
    static void opponentPlays(String matchId, int turn, String word, int... path) {
        byte[] data = MatchDataCodec.toBytes(new WordState(1, path, word), turn, LETTERS, true);
        // Passes the encoded turn with the match id to j.takeTurn, then idles the main looper
        // before the caller checks the board.
        j.takeTurn(App.getGameHelper().getApiClient(), matchId, data, 0);
        idle();
    }

    static String lastWord(GameActivity activity) {
        List<?> words = activity.playerModel.getState().getWords();
        return ((WordState) words.get(words.size() - 1)).getWord();
    }

    /**
     * Opens setup from the start screen, picks the network type and starts. The board letters are
     * then set to LETTERS, so the tile positions used here spell known words.
     */
    static ActivityController<GameActivity> startNetGame(StartActivity start) {
        start.findViewById(R.id.start_new_game).performClick();
        StartGameActivity setup = Robolectric.buildActivity(StartGameActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        setup.findViewById(R.id.game_type_net).performClick();
        setup.findViewById(R.id.start_game_start).performClick();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, shadowOf(setup).getNextStartedActivity()).setup();
        idle();
        controller.get().gameEvents.setWord(LETTERS);
        return controller;
    }

    // The service that a sign-in starts, as the game screens bind it.
    static NetGameService startService(Application app, Intent serviceIntent) {
        // Creates and starts the service, then makes bindService for this component return its
        // binder, so the game screens bind to this instance.
        NetGameService service = Robolectric.buildService(NetGameService.class, serviceIntent).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetGameService.class), service.onBind(serviceIntent));
        return service;
    }

    // A tap on the notification: the game it opens.
    private static ActivityController<GameActivity> open(Notification notification) throws Exception {
        // The notification's PendingIntent must be immutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        notification.contentIntent.send();
        // The activity started by the PendingIntent is recorded on the application.
        Intent intent = shadowOf((Application) App.getContext()).getNextStartedActivity();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        idle();
        return controller;
    }

    @Test
    public void turnsTravelThroughMatchUntilGiveUp() throws Exception {
        Application app = (Application) App.getContext();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_sign_in).performClick();
        // The sign-in click starts the service, whose intent is read from the application.
        NetGameService service = startService(app, shadowOf(app).getNextStartedService());

        ActivityController<GameActivity> controller = startNetGame(start);
        GameActivity activity = controller.get();
        d client = App.getGameHelper().getApiClient();
        String matchId = activity.gameSession.getMatchId();

        tap(activity, 0, 1, 2, 3, 4);
        play(activity);
        b match = j.loadMatch(client, matchId);
        assertEquals(b.TURN_STATUS_THEIR_TURN, match.h());
        // The match data decodes back to the player's word.
        assertEquals("кошка", WordState.fromJson(MatchDataCodec.fromBytes(match.m())).getWord());
        // Letters picked while waiting are refused and must not spoil the opponent's word.
        tap(activity, 5, 6, 7, 8);
        play(activity);
        assertEquals(activity.getString(R.string.main_their_turn), ShadowToast.getTextOfLatestToast());

        // The opponent plays стол on the same tiles 5 to 8 that the refused taps had selected.
        opponentPlays(matchId, 1, "стол", 5, 6, 7, 8);
        assertEquals(1, activity.gameEvents.getBoard().getTile(5).getOwner());
        assertEquals(4, activity.tilesModel.getLetters().getScores()[1]);
        assertEquals("стол", lastWord(activity));

        tap(activity, 9, 10, 11);
        play(activity);
        assertEquals("дом", lastWord(activity));

        // Closing the screen and unbinding means the opponent's next moves are made with no game
        // screen open.
        controller.pause().stop().destroy();
        service.onUnbind(null);

        // A second game, closed after its first word; the opponent plays in both.
        ActivityController<GameActivity> second = startNetGame(start);
        String secondMatchId = second.get().gameSession.getMatchId();
        tap(second.get(), 0, 1, 2, 3, 4);
        play(second.get());
        second.pause().stop().destroy();
        // There are two opponent turns with no game screen open, and the test expects one
        // notification for each.
        opponentPlays(matchId, 3, "окно", 12, 13, 14, 15);
        opponentPlays(secondMatchId, 1, "стол", 5, 6, 7, 8);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(2, notifications.size());
        // Notification 0 belongs to the first match, where окно took tiles 12 to 15.
        controller = open(notifications.getNotification(0));
        activity = controller.get();
        assertEquals(matchId, activity.gameSession.getMatchId());
        assertEquals(1, activity.gameEvents.getBoard().getTile(12).getOwner());
        assertEquals("окно", lastWord(activity));

        // His last word fills the board and completes the match while the screen is closed.
        tap(activity, 16, 17, 18, 19, 20);
        play(activity);
        controller.pause().stop().destroy();
        // вода on tiles 21 to 24 takes the last free tiles; the match is then finished with its
        // current data.
        opponentPlays(matchId, 5, "вода", 21, 22, 23, 24);
        j.finishMatch(client, matchId, j.loadMatch(client, matchId).m());
        // The third notification, index 2, is for this last turn.
        activity = open(notifications.getNotification(2)).get();
        assertEquals(1, activity.gameEvents.getBoard().getTile(24).getOwner());
        assertEquals("вода", lastWord(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getResources().getInteger(R.integer.finish_game_delay)));
        assertEquals(b.STATUS_COMPLETE, j.loadMatch(client, matchId).g());
        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Player 2's words are стол, окно and вода.
        assertEquals("3", ((TextView) over.findViewById(R.id.game_over_words2)).getText().toString());

        // Notification 1 reopens the second match, where the opponent's стол is the last word.
        controller = open(notifications.getNotification(1));
        activity = controller.get();
        matchId = secondMatchId;
        assertEquals("стол", lastWord(activity));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.game_menu_cancel));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getResources().getInteger(R.integer.finish_game_delay)));
        // Giving up, once the finish delay has passed, leaves the match canceled.
        assertEquals(b.STATUS_CANCELED, j.loadMatch(client, matchId).g());
        assertTrue(activity.isFinishing());
        assertEquals(GameOverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
