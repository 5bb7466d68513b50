// Stand-in for the old Android support library (appcompat-v7): ActionBarActivity.
// Only what the project calls; the work is handed on to the framework Activity and ActionBar.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

    private a supportActionBar;

    /** The action bar wrapper over the framework getActionBar(). */
    public a a() {
        // Never null here; the library returns null without an action bar.
        if (supportActionBar == null) {
            supportActionBar = new a(this);
        }
        return supportActionBar;
    }
}
