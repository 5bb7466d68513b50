/*
 * Checks the start menu. New game, options and rules each start their activity, and exit finishes
 * the screen. Continue stays hidden until the FIRST_TIME preference is false. The test writes that
 * flag itself and then pauses and resumes the activity, so continue's visibility must be decided
 * again on resume.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.ralbevik.R;
import ru.ralbevik.TestSupport;

/**
 * The start screen opens, its buttons lead to their screens and continue waits for a first game.
 * Run alone, it starts the app: mvn -B test -Dtest=StartScreenTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    /**
     * Pops the next started intent; each call takes one, so every click is checked right after it.
     */
    private String nextActivity(StartActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensScreensAndContinueWaitsForFirstGame() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        View continueButton = activity.findViewById(R.id.start_continue);
        assertEquals(View.GONE, continueButton.getVisibility());

        activity.findViewById(R.id.start_new_game).performClick();
        assertEquals(StartGameActivity.class.getName(), nextActivity(activity));
        activity.findViewById(R.id.start_options).performClick();
        assertEquals(OptionsActivity.class.getName(), nextActivity(activity));
        activity.findViewById(R.id.start_rules).performClick();
        assertEquals(RulesActivity.class.getName(), nextActivity(activity));

        // A first game clears FIRST_TIME; back on the start screen continue shows.
        activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("FIRST_TIME", false).commit();
        // FIRST_TIME was just written to the app_preferences file; pausing and resuming makes the
        // screen read it again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        continueButton.performClick();
        // Continue leads to the games list.
        assertEquals(GamesListActivity.class.getName(), nextActivity(activity));

        activity.findViewById(R.id.start_exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
