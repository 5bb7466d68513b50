/*
 * Checks that the rules screen shows one of its two pages at a time, with the matching radio
 * button checked. Either radio button, or a tap on the text that is shown, switches to the other
 * page.
 */
package ru.ralbevik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.ralbevik.R;
import ru.ralbevik.TestSupport;

/**
 * The rules switch to the recommendations and back by the radio buttons or a tap on the text.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    /**
     * One page must be VISIBLE and the other GONE, not merely INVISIBLE, and the radio button for
     * the shown page must be checked.
     */
    private static void assertPage(RulesActivity activity, boolean rules) {
        assertEquals(rules ? View.VISIBLE : View.GONE, activity.findViewById(R.id.rules_text).getVisibility());
        assertEquals(rules ? View.GONE : View.VISIBLE, activity.findViewById(R.id.rules_recomendations).getVisibility());
        assertTrue(((RadioButton) activity.findViewById(rules ? R.id.rules_rbutton1 : R.id.rules_rbutton2)).isChecked());
    }

    @Test
    public void radioButtonsAndTapsSwitchPages() {
        RulesActivity activity = Robolectric.buildActivity(RulesActivity.class).setup().get();
        assertPage(activity, true);
        activity.findViewById(R.id.rules_rbutton2).performClick();
        assertPage(activity, false);
        activity.findViewById(R.id.rules_rbutton1).performClick();
        assertPage(activity, true);

        // A tap on the visible rules text turns to the recommendations, and a tap on those brings
        // the rules back.
        activity.findViewById(R.id.rules_text).performClick();
        assertPage(activity, false);
        activity.findViewById(R.id.rules_recomendations).performClick();
        assertPage(activity, true);
    }
}
