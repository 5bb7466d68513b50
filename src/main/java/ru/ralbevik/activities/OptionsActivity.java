/*
 * Shows the options screen. An OptionsView is inflated with the base context, given an
 * OptionsHandler built on this activity as its listener, and set as content. The up button
 * finishes the activity.
 */
package ru.ralbevik.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import ru.ralbevik.R;
import ru.ralbevik.views.OptionsView;
import ru.ralbevik.views.OptionsCallbacks;

public class OptionsActivity extends ActionBarActivity {
	
	@SuppressWarnings("unused")
	private static final String logTag = OptionsActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		a().a(true);
		a().a(R.string.start_options);

		optionsView = (OptionsView) OptionsView.inflate(getBaseContext(), R.layout.options, null);
		// The handler keeps a reference to this activity, so it can reach the package-visible
		// optionsView.
		optionsListener = new OptionsHandler(this);
		optionsView.setViewListener(optionsListener);

		setContentView(optionsView);
	}
	
	OptionsView optionsView;
	
	private OptionsCallbacks optionsListener;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();

			result = true;
			break;

		default: result = super.onOptionsItemSelected(item);
		break;
		}

		return result;
	}
}
