/*
 * Shows the game over screen for one game. The game id comes from the "id" extra; the game and its
 * score are loaded by that id and handed to the inflated GameOverView. Without extras or an "id"
 * key, the view is still shown, but it gets no models. The up button only finishes this activity,
 * so the user returns to whatever screen started it.
 */
package ru.ralbevik.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;

import ru.ralbevik.R;
import ru.ralbevik.data.GameDao;
import ru.ralbevik.data.ScoreDao;
import ru.ralbevik.game2.PlayerState;
import ru.ralbevik.game2.ScoreState;
import ru.ralbevik.views.GameOverView;

/**
 * Last activity of game for game_over screen
 * 
 * @see ru.ralbevik.views.GameOverView
 */
public class GameOverActivity extends ActionBarActivity {
	
	private static final String logTag = GameOverActivity.class.getSimpleName();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		gameOverView = (GameOverView) LinearLayout.inflate(this, R.layout.game_over, null);
		
		a().a(true);
		
		// The view is set as content before the extras are read, so the screen appears even when
		// no game can be loaded.
		setContentView(gameOverView);
		
		Bundle extras = this.getIntent().getExtras();
		
		if (extras != null && extras.containsKey("id")) {
			
			// The game and its score are both looked up by the same id, the game id the
			// caller passes.
			PlayerState mvcGame = GameDao.getGame(extras.getLong("id"));
			ScoreState score = ScoreDao.getScore(extras.getLong("id"));
			
			gameOverView.setModels(score, mvcGame);
			
		}
	}
	
	private GameOverView gameOverView;
	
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
}
