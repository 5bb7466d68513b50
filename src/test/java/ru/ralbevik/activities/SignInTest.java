package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.google.android.gms.c.d.h;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    }

    @Test
    public void signInShowsNameAndOpensLeaderboardUntilSignOut() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Button signIn = activity.findViewById(R.id.start_sign_in);

        activity.findViewById(R.id.start_leaderboard).performClick();
        assertEquals(activity.getString(R.string.start_leaderboard_intent), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        signIn.performClick();
        assertEquals(activity.getString(R.string.start_sign_out, App.getPlayerName(0)), signIn.getText().toString());
        assertEquals(NetGameService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        activity.findViewById(R.id.start_leaderboard).performClick();
        assertEquals(h.ACTION_SHOW_LEADERBOARDS, shadowOf(activity).getNextStartedActivity().getAction());

        signIn.performClick();
        assertEquals(activity.getString(R.string.start_sign_in), signIn.getText().toString());
        activity.findViewById(R.id.start_leaderboard).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
