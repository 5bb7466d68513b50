/*
 * Lists saved games in a grid and opens the one chosen through GamesListItemClickListener. The
 * list is reloaded by LoadGamesTask on create, on every resume and from the hidden menu item. For
 * a type 2 game, openGame makes sure App holds a GameHelper and asks to sign in when the user is
 * not signed in. Otherwise it starts GameOverActivity for a finished game or GameActivity for an
 * open one. The intent carries the game's ids, type, current player and locale.
 */
package ru.ralbevik.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import java.util.ArrayList;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.game.hints.locale.DictionaryLoader;
import ru.ralbevik.controller.signin.GameHelper;
import ru.ralbevik.game2.PlayerState;

public class GamesListActivity extends ActionBarActivity {
	
	private static final String logTag = GamesListActivity.class.getSimpleName();
	
	GridView gamesGrid;
	ArrayList games;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		a().a(true);
		a().a(getString(R.string.games_list_title));

		setContentView(R.layout.games_list);
		
		this.gamesGrid = (GridView) findViewById(R.id.games_list_grid_view);
		
		this.gamesGrid.setOnItemClickListener(new GamesListItemClickListener(this));
		
		reloadGames();
	}
	
	private void reloadGames() {
		// Each reload builds a new LoadGamesTask bound to this activity.
		new LoadGamesTask(this).execute(new Void[0]);
	}

	/**
	 * Open the selected game, asking to sign in first for a net game
	 */
	void openGame(PlayerState game) {

		// A helper is created only when App holds none. This means the sign-in check below has a
		// helper to ask for type 2 games.
		if (App.getGameHelper() == null && game.getType() == 2) {
			GameHelper gameHelper = new GameHelper(this);
			gameHelper.setCallback(new GamesSignInCallback(this, gameHelper));
			App.setGameHelper(gameHelper);
		}

		// If this is not signed in, the game is not opened here; the dialog's confirm and cancel
		// listeners decide what follows.
		if (game.getType() == 2 && !App.getGameHelper().isSignedIn()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton(getString(android.R.string.yes), new GamesSignInConfirmListener(this));
			builder.setNegativeButton(getString(android.R.string.cancel), new GamesSignInCancelListener(this));
			builder.setMessage(getString(R.string.games_list_sign_in_question));
			builder.setTitle(getString(R.string.games_list_dialog_title));
			builder.show();

		} else {
			Intent intent;
			// Finished games open the game over screen, which reads only the "id" extra from the
			// same bundle.
			if (game.isFinished()) {
				intent = new Intent(getBaseContext(), GameOverActivity.class);
			} else {
				intent = new Intent(getBaseContext(), GameActivity.class);
			}

			Bundle bundle = new Bundle();
			bundle.putString("net_id", game.getNetId());
			// GameActivity compares this id with its current model to tell a turn from a
			// new game.
			bundle.putLong("id", game.getGameId());
			bundle.putInt("type", game.getType());
			bundle.putInt("player", game.getCurrentPlayer());
			bundle.putString("locale", game.getLocale());

			// the game's locale differs from the application's one
			if (!game.isFinished() && !game.getLocale().equals(App.getLocale())) {
				DictionaryLoader loadTask = new DictionaryLoader();
				loadTask.setMode(game.getLocale().equals("en") ? -97 : 32);
				loadTask.execute(new Context[]{getBaseContext()});
			}

			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloading on resume picks up games that changed while another screen was in front.
		reloadGames();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/*
	 * Option menu
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case R.id.games_list_menu_hidden:
			reloadGames();
			break;
            
		case android.R.id.home:
    		this.finish();
            result = true;
            break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
        
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Sign-in results go to the helper App holds, which StartActivity registers when it is
		// created.
		App.getGameHelper().onActivityResult(requestCode, resultCode);
	}
}
