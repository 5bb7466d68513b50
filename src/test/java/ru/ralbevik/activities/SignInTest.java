/*
 * Takes the start screen's sign-in button through a whole cycle, backed by the in-memory Play
 * Games stubs. While signed out, the leaderboard button only shows a toast. Signing in starts
 * NetGameService, which the test drives itself through NetGameTest helpers. The activity is
 * recreated after sign-in and after sign-out to show the state outlives it, and in between a
 * network game receives the opponent's word.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.google.android.gms.c.d.h;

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
import ru.ralbevik.services.NetGameService;

/**
 * Sign in and out on the start screen, and the leaderboard either way.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.loadDictionary("ru");
    }

    @Test
    public void signInShowsNameAndOpensLeaderboardUntilSignOut() {
        // The sign-out label is expected to show the name stored for player 0.
        App.setPlayerName("Вера", 0);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        Button signIn = activity.findViewById(R.id.start_sign_in);

        activity.findViewById(R.id.start_leaderboard).performClick();
        assertEquals(activity.getString(R.string.start_leaderboard_intent), ShadowToast.getTextOfLatestToast());
        // While signed out no activity starts; the toast is the only response.
        assertNull(shadowOf(activity).getNextStartedActivity());

        signIn.performClick();
        // Sign-in starts a service, not an activity. Robolectric only records started services, so
        // the test starts this one itself.
        Intent serviceIntent = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(NetGameService.class.getName(), serviceIntent.getComponent().getClassName());
        NetGameService service = NetGameTest.startService(activity.getApplication(), serviceIntent);

        // Turned, the screen is made again: still signed in, and a network game hears the opponent.
        activity = controller.recreate().get();
        signIn = activity.findViewById(R.id.start_sign_in);
        service.onStartCommand(serviceIntent, 0, 2);
        assertEquals(activity.getString(R.string.start_sign_out, "Вера"), signIn.getText().toString());
        activity.findViewById(R.id.start_leaderboard).performClick();
        // While signed in, the leaderboard button starts the stub's leaderboard intent.
        assertEquals(h.ACTION_SHOW_LEADERBOARDS, shadowOf(activity).getNextStartedActivity().getAction());
        GameActivity game = NetGameTest.startNetGame(activity).get();
        LocalGameTest.tap(game, 0, 1, 2, 3, 4);
        LocalGameTest.play(game);
        // The opponent, participant 1, plays "стол" on positions 5 to 8 in the same match, and the
        // game must show it as the last word.
        NetGameTest.opponentPlays(game.gameSession.getMatchId(), 1, "стол", 5, 6, 7, 8);
        assertEquals("стол", NetGameTest.lastWord(game));

        // The same button now signs out, and the recreate checks that the sign-out outlives the
        // activity too.
        signIn.performClick();
        activity = controller.recreate().get();
        signIn = activity.findViewById(R.id.start_sign_in);
        assertEquals(activity.getString(R.string.start_sign_in), signIn.getText().toString());
        activity.findViewById(R.id.start_leaderboard).performClick();
        // Signed out again, the leaderboard starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
