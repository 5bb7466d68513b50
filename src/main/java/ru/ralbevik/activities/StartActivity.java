/*
 * Start screen. It inflates StartView with a StartMenuListener and shows the continue option only
 * once the "FIRST_TIME" preference is false; GameActivity sets it to false after its first help
 * dialog. It also creates the GameHelper with App's scope and registers it in App, where the other
 * screens look it up. onStart rebinds the helper to this activity, and sign-in results are
 * forwarded to it.
 */
package ru.ralbevik.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.controller.signin.GameHelper;
import ru.ralbevik.views.StartView;
import ru.ralbevik.views.StartMenuCallback;

public class StartActivity extends ActionBarActivity {
	
	private static final String logTag = StartActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.layoutMode = App.getLayoutMode();

		startView = (StartView) LinearLayout.inflate(this, R.layout.start, null);
		startViewListener = new StartMenuListener(this);
		startView.setViewListener(startViewListener);

		setContentView(startView);

		SharedPreferences appPref =  this.getSharedPreferences("app_preferences", MODE_PRIVATE);
		// The same check runs again in onResume, so returning here after a first game brings the
		// continue option back.
		boolean firstTime = appPref.getBoolean("FIRST_TIME", true);
		if (firstTime) {
			startView.setContinueVisibility(View.GONE);
		} else {
			startView.setContinueVisibility(View.VISIBLE);
		}
		
		// Each time this activity is created, a new helper replaces whatever App held before.
		gameHelper = new GameHelper(this);
		gameHelper.setScope(App.getScope());
		gameHelper.setCallback(new StartSignInListener(this));

		App.setGameHelper(gameHelper);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Sign-in results reach the helper created here, not the one App currently holds.
		this.gameHelper.onActivityResult(requestCode, resultCode);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences appPref =  getSharedPreferences("app_preferences", MODE_PRIVATE);
		boolean firstTime = appPref.getBoolean("FIRST_TIME", true);
		if (firstTime) {
			startView.setContinueVisibility(View.GONE);
		} else {
			startView.setContinueVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	/*
	 * Handlers for start view listeners
	 */

	StartView startView;

	StartMenuCallback startViewListener;

	/*
	 * Sign-in helper
	 */
	
	GameHelper gameHelper;

	boolean signingIn;

	/**
	 * Called by StartSignInListener after a sign-in this activity asked for.
	 */
	void handlePendingSignIn() {
		signingIn = false;
	}

	protected int stage = 1;
	
	private int layoutMode;

	@Override
	protected void onStart() {
		super.onStart();

		// The helper is rebound on every start, because other screens, such as StartGameActivity,
		// point the shared helper at themselves.
		this.gameHelper.setActivity(this);
	}

}
