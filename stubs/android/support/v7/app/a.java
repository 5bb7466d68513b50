// Stand-in for the old Android support library (appcompat-v7): the support ActionBar.
// A thin wrapper over the framework android.app.ActionBar of the activity.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class a {

    private final Activity activity;

    a(Activity activity) {
        this.activity = activity;
    }

    private ActionBar bar() {
        return activity.getActionBar();
    }

    /** Shows or hides the up button (setDisplayHomeAsUpEnabled). */
    public void a(boolean showHomeAsUp) {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /** Sets the title; without an action bar the activity's title is set. */
    public void a(CharSequence title) {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setTitle(title);
        } else {
            activity.setTitle(title);
        }
    }

    /** Sets the title from a string resource. */
    public void a(int resId) {
        a(activity.getText(resId));
    }
}
