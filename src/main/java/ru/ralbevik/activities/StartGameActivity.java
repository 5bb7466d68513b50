/*
 * Game setup screen. It inflates StartGameView with a GameSetupListener built on this activity and
 * takes the shared GameHelper from App. On every start it rebinds the helper to itself and passes
 * sign-in results to it. The up button finishes the activity.
 */
package ru.ralbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.controller.signin.GameHelper;
import ru.ralbevik.views.StartGameView;
import ru.ralbevik.views.StartGameListener;

public class StartGameActivity extends ActionBarActivity {
	
	@SuppressWarnings("unused")
	private static final String logTag = StartGameActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		a().a(true);

		// The helper is read once on create, so a helper that App receives later is not seen here.
		gameHelper = App.getGameHelper();

		startGameView = (StartGameView) View.inflate(getBaseContext(), R.layout.start_game, null);
		startGameView.setViewListener(viewListener);

		setContentView(startGameView);
	}
	
	StartGameView startGameView;
	
	private GameHelper gameHelper;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		gameHelper.onActivityResult(requestCode, resultCode);
	}
	
	/**
	 * Field initializers run before onCreate, so the listener already exists when the view
	 * receives it.
	 */
	private StartGameListener viewListener = new GameSetupListener(this);
	
	int gameType = 2;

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
	
	@Override
	protected void onStart() {
		super.onStart();
		gameHelper.setActivity(this);
	}
}
