/*
 * Shows the rules screen with two texts, the rules and the recommendations, and only one of them
 * visible at a time. A two-button radio group selects the text. Tapping the visible text switches
 * to the other one and checks the matching button. Checking a button directly shows its text. Each
 * text gets this activity as its click listener when it is made visible. The up button finishes
 * the activity.
 */
package ru.ralbevik.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import ru.ralbevik.R;

/**
 * User interface for rules screen
 *
 */
public class RulesActivity extends ActionBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	@SuppressWarnings("unused")
	private static final String logTag = RulesActivity.class.getSimpleName();

	/**
	 * Create rules page and configure buttons
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		a().a(true);
		a().a(R.string.start_rules);

		setContentView(R.layout.rules);

		// Only the rules text is clickable at first; the recommendations get the listener the
		// first time they are shown.
		this.findViewById(R.id.rules_text).setOnClickListener(this);

		this.toggleGroup = (RadioGroup) this.findViewById(R.id.rules_toggle);
		this.toggleGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Change text on click on buttons
	 */
	@Override
	public void onClick(View v) {

		// The check listener is detached while a button is checked from code, so the switch made
		// here does not also run through onCheckedChanged. It is reattached at the end.
		toggleGroup.setOnCheckedChangeListener(null);

		// Button 1 checked means the rules are showing. Tapping them hides rules_text, shows
		// rules_recomendations and checks button 2; a second tap reverses all three steps.
		if (toggleGroup.getCheckedRadioButtonId() == R.id.rules_rbutton1) {
			this.findViewById(R.id.rules_text).setVisibility(View.GONE);
			this.findViewById(R.id.rules_recomendations).setVisibility(View.VISIBLE);

			this.findViewById(R.id.rules_recomendations).setOnClickListener(this);
			this.toggleGroup.check(R.id.rules_rbutton2);

		} else {
			this.findViewById(R.id.rules_recomendations).setVisibility(View.GONE);
			this.findViewById(R.id.rules_text).setVisibility(View.VISIBLE);

			this.findViewById(R.id.rules_text).setOnClickListener(this);
			this.toggleGroup.check(R.id.rules_rbutton1);
		}

		toggleGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {

		// Any checked id other than button 1 shows the recommendations.
		if (group.getCheckedRadioButtonId() == R.id.rules_rbutton1) {
			this.findViewById(R.id.rules_recomendations).setVisibility(View.GONE);
			this.findViewById(R.id.rules_text).setVisibility(View.VISIBLE);

			this.findViewById(R.id.rules_text).setOnClickListener(this);
		} else {
			this.findViewById(R.id.rules_text).setVisibility(View.GONE);
			this.findViewById(R.id.rules_recomendations).setVisibility(View.VISIBLE);

			this.findViewById(R.id.rules_recomendations).setOnClickListener(this);
		}
	}

	/**
	 * Change menu handler. Process up button click
	 */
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

	private RadioGroup toggleGroup;

	/*
	 * Theme switching
	 */

	@Override
	public void setTheme(int id) {
		super.setTheme(id);
	}
}
