package ru.ralbevik.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.Toast;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.controller.GameController;
import ru.ralbevik.controller.BoardPresenter;
import ru.ralbevik.controller.LettersView;
import ru.ralbevik.controller.ScoreModel;
import ru.ralbevik.controller.PlayerModel;
import ru.ralbevik.controller.NetGameController;
import ru.ralbevik.controller.signin.GameHelper;
import ru.ralbevik.game.PlayController;
import ru.ralbevik.game.PlayControl;
import ru.ralbevik.game.hints.DawgChecker;
import ru.ralbevik.game.hints.WordChecker;
import ru.ralbevik.game2.PlayerState;
import ru.ralbevik.game2.ScoreState;
import ru.ralbevik.game2.WordBuilder;
import ru.ralbevik.game2.LetterBoard;
import ru.ralbevik.game2.WordList;
import ru.ralbevik.event.EventListener;
import ru.ralbevik.dialogs.HelpDialog;
import ru.ralbevik.services.NetGameService;
import ru.ralbevik.views.GameEventListener;
import ru.ralbevik.views.GameView;

/**
 * User interface of a game. Creates the game models, the game controller
 * and the word checker for hints
 */
public class GameActivity extends ActionBarActivity {

	static final String logTag = GameActivity.class.getSimpleName();

	/** Initialize components and restore the game from the intent bundle.
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity cannot run without extras, so it closes before any model or controller is
		// built.
		a().a(true);
		
		// Created on the main thread, so the delayed game over step in handleGameOver runs on this
		// activity's main thread.
		handler = new Handler();

		// These same instances go both to the models and controllers below and to
		// gameView.setModels.
		PlayerState mvcGame = new PlayerState();
		ScoreState score = new ScoreState();
		WordBuilder mvcWord = new WordBuilder();
		LetterBoard tilesController = new LetterBoard();
		WordList playerWords = new WordList();

		Bundle extras = this.getIntent().getExtras();

		if (extras == null) {
			finish();
			return;
		}

		// The session state is restored before the other models load. Any failure shows the error
		// as a toast and closes the activity.
		try {
			gameSession = new GameController(mvcGame);
			gameSession.restoreState(extras);

			gameEvents = new BoardPresenter(tilesController);
			gameEvents.load();
			gameEvents.subscribe("game_over", gameOverListener);

			playerModel = new PlayerModel(playerWords);
			playerModel.load();

			tilesModel = new LettersView(score);
			tilesModel.reload();

			scoreModel = new ScoreModel(mvcWord);
			hintProvider = new DawgChecker();

		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex.toString(), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// A sign-in helper is created only for a network game, and only when none exists yet. Its
		// callback starts the net game service on success and exits the game on failure.
		if (App.getGameHelper() == null && gameSession.isNetGame()) {

			GameHelper gh = new GameHelper(this);
			gh.setCallback(new GameSignInCallback(this));
			App.setGameHelper(gh);
		}

		// A finished game skips the board and opens the game over screen. Its id comes from
		// App.getCurrentGameId(), not from this intent.
		if (gameSession.isFinished()) {
			finish();
			//start new activity
			Intent intent = new Intent(getBaseContext(), GameOverActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("id", App.getCurrentGameId());

			intent.putExtras(bundle);
			startActivity(intent);
			return;
		}

		/*
		 * set game activity view, model and listener
		 */

		this.gameView = (GameView) TableLayout.inflate(this, R.layout.game,  null);
		this.gameViewListener = new GameViewCallback(this);

		gameView.setModels(mvcGame, score, mvcWord, tilesController, playerWords);
		gameView.setViewListener(gameViewListener);

		setContentView(gameView);

		/*
		 * create game controller
		 */

		if (gameSession.isDeviceGame()) {
			// The controller type follows the game type: PlayController against the device,
			// NetGameController over the network. Otherwise gameController stays null,
			// which is why the lifecycle methods check it.
			gameController = new PlayController(gameSession, tilesModel, scoreModel, gameEvents, playerModel, hintProvider);
		}

		if (gameSession.isNetGame()) {
			gameController = new NetGameController(this, gameSession, tilesModel, scoreModel, gameEvents, playerModel, hintProvider);
			((NetGameController)gameController).subscribe("game_over", gameOverListener);
		}

		/*
		 * show tutorial
		 */

		SharedPreferences appPref =  getSharedPreferences("app_preferences", MODE_PRIVATE);
		// The flag defaults to true, so the help dialog appears only for the first game.
		// StartActivity reads the same flag to show its continue option.
		boolean firstTime = appPref.getBoolean("FIRST_TIME", true);

		if (firstTime) {

			showHelpDialog();

			SharedPreferences.Editor editor = appPref.edit();
			editor.putBoolean("FIRST_TIME", Boolean.FALSE).commit();
		}

	}

	/*
	 * Action bar menu
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.game_menu, menu);

		// Refresh applies only to a network game, whose controller is a NetGameController.
		if (!gameSession.isNetGame()) {
			menu.removeItem(R.id.game_menu_refresh);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			exitGame();
			result = true;
			break;

		case R.id.game_menu_games_list:
			startActivity(new Intent(getBaseContext(), GamesListActivity.class));
			break;

		case R.id.game_menu_refresh:
			if (gameSession.isNetGame()) {
				((NetGameController)gameController).refresh();
			}
			break;

		case R.id.game_menu_cancel:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			DialogInterface.OnClickListener yesClickListener = new QuitDialogListener(this);
			DialogInterface.OnClickListener noClickListener = new DismissDialogListener(this);

			builder.setPositiveButton(this.getString(android.R.string.yes), yesClickListener);
			builder.setNegativeButton(this.getString(android.R.string.cancel), noClickListener);
			builder.setMessage(this.getString(R.string.main_give_up_question));
			builder.setTitle(this.getString(R.string.main_finish_title));
			builder.show();
			break;

		case R.id.game_menu_help:
			showHelpDialog();
			break;

		default: result = super.onOptionsItemSelected(item);
		break;
		}

		return result;
	}

	/*
	 * Back and up buttons
	 */

	void exitGame() {
		// The up and back buttons both leave through this, and the exit work runs on a new thread.
		final GameWaitRunnable gameWaitRunnable = new GameWaitRunnable(this);
		new Thread(gameWaitRunnable).start();
	}

	@Override
	public void onBackPressed() {
		exitGame();
	}

	private void showHelpDialog() {
		HelpDialog helpDialog = new HelpDialog(this);
		helpDialog.show();
	}

	/*
	 * Lifecycle
	 */

	@Override
	protected void onStart() {
		super.onStart();

		/*
		 * Bind to service
		 */

		if (App.getGameHelper() != null && App.getGameHelper().isSignedIn()) {
			// A non-null connection marks a live binding. It is cleared after unbinding so onStop
			// and onDestroy do not unbind it twice.
			serviceConnection = new GameServiceConnection(this);

			Intent intent = new Intent(this, NetGameService.class);
			bindService(intent, serviceConnection, BIND_IMPORTANT);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		/*
		 * unbind service, unregister broadcast receiver
		 */

		if (serviceConnection != null) {
			unbindService(serviceConnection);
			unregisterReceiver(receiver);

			serviceConnection = null;
		}

		// The controller is paused on stop, released on pause and given this context again on
		// resume.
		if (gameController != null) {
			gameController.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (serviceConnection != null) {
			unbindService(serviceConnection);
			unregisterReceiver(receiver);

			serviceConnection = null;
		}

		gameController = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// There is no helper for a game that never needed sign-in.
		if (App.getGameHelper() != null) {
			App.getGameHelper().onActivityResult(requestCode, resultCode);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (gameController != null) {
			gameController.setContext(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (gameController != null) {
			gameController.release();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Process a turn of the current game or a new game delivered to the running activity.
	 * Update, reset or replace the game controller if game status is changed
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle extras = intent.getExtras();

		if (extras != null) {

			// "id" carries the game id, so a match means a turn in the current game and
			// only the controller is updated. A missing "id" reads as 0.
			if (extras.getLong("id") == this.gameSession.getGame().getGameId()) {
				/*
				 * we have a turn from current context
				 */

				// A local game has nothing to update: it is already on screen.
				if (gameController instanceof NetGameController) {
				NetGameController controller = ((NetGameController)gameController);
				controller.update();
				}

			} else {
				/*
				 * we have a new game context
				 */

				int pstate = gameSession.getStatus();

				// Unlike onCreate, a failure here keeps the current game on screen.
				try {
					gameSession.restoreState(extras);
					gameEvents.load();
					playerModel.load();
					tilesModel.reload();

				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(getBaseContext(), ex.toString(), Toast.LENGTH_SHORT).show();
					return;
				}

				gameView.setModels(gameSession.getGame(), tilesModel.getLetters(), scoreModel.getSelection(), gameEvents.getBoard(), playerModel.getState());

				// Status 0 leaves the controller as it is. The same status resets it, and a
				// changed status pauses it and replaces it with the matching type.
				if (gameSession.getStatus() != 0) {

					// Already finished: the game over screen opens as onCreate opens it.
					if (gameSession.isFinished()) {
						finish();
						startActivity(new Intent(getBaseContext(), GameOverActivity.class).putExtra("id", App.getCurrentGameId()));

					} else if (pstate == gameSession.getStatus()) {
						gameController.reset();

					} else {
						gameController.pause();

						if (gameSession.isDeviceGame()) {
							gameController = new PlayController(gameSession, tilesModel, scoreModel, gameEvents, playerModel, hintProvider);

						} else {
							gameController = new NetGameController(this, gameSession, tilesModel, scoreModel, gameEvents, playerModel, hintProvider);
							((NetGameController)gameController).subscribe("game_over", gameOverListener);
						}
					}
				}

			}

		}
	}

	/**
	 * The service connection is lost: the game goes on without the service.
	 */
	static void disposeNetGame(GameActivity activity) {
		activity.netGameService = null;
	}

	/**
	 * Finish the game and schedule the game over step after a delay
	 */
	final void handleGameOver() {

		// This makes repeated game over events harmless: the session is finished once and only one
		// delayed step is posted.
		if (gameSession.isFinished()) return;

		gameSession.finish();

		Toast.makeText(getBaseContext(), getString(R.string.main_gameover), Toast.LENGTH_LONG).show();

		// The delay comes from R.integer.finish_game_delay, so the toast is visible before the
		// next screen opens.
		handler.postDelayed(new GameOverRunnable(this), getResources().getInteger(R.integer.finish_game_delay));
	}

	/**
	 * Connection to {@link ru.ralbevik.services.NetGameService}
	 */
	ServiceConnection serviceConnection;

	/**
	 * Handler to delay call to game over screen
	 */
	Handler handler;

	/**
	 * Bound net game service
	 */
	NetGameService netGameService;

	/**
	 * Receiver unregistered together with the service connection
	 */
	BroadcastReceiver receiver;

	/*
	 * Model, View and Controller objects
	 */

	GameController gameSession;
	LettersView tilesModel;
	ScoreModel scoreModel;
	WordChecker hintProvider;
	PlayerModel playerModel;
	BoardPresenter gameEvents;

	GameView gameView;

	/**
	 * Game controller, realize turn process and add events listeners if needed
	 * @see PlayController
	 * @see NetGameController
	 */
	PlayControl gameController;

	/**
	 * MVC view listener designed for interaction with game controller
	 * @see ru.ralbevik.views.GameView
	 */
	private GameEventListener gameViewListener;

	/**
	 * Game controller listener for game over event
	 */
	private EventListener gameOverListener;

	{
		// An instance initializer runs before onCreate, so the listener exists when onCreate
		// registers it.
		this.gameOverListener = new ru.ralbevik.activities.GameEventListener(this);
	}
}
