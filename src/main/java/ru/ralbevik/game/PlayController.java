/*
 * Runs the automatic opponent. The constructor starts a WordCollector search over the board
 * letters, plus a WordsCollectTask thread that copies the search results into collectedWords. Each
 * turn then runs a WordPlayTask on a new thread, which gets its word from nextWord. The handler
 * created here is where worker threads post their tile and finish steps, so those steps run on the
 * constructing thread's Looper. reset rebuilds the collector and word list for new board letters.
 */
package ru.ralbevik.game;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import java.util.ArrayList;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.controller.BoardPresenter;
import ru.ralbevik.controller.GameController;
import ru.ralbevik.controller.LettersView;
import ru.ralbevik.controller.PlayerModel;
import ru.ralbevik.controller.ScoreModel;
import ru.ralbevik.game.hints.WordChecker;
import ru.ralbevik.search.words.WordCollector;

public class PlayController implements PlayControl {
static final String tag = PlayController.class.getSimpleName();

final int wordDelay;
final int letterDelay;

/**
 * Worker threads write this flag and isBusy reads it from other threads, so volatile keeps the
 * latest value visible.
 */
volatile boolean playing;

private Context context;
Resources resources;
Handler handler;

ScoreModel scoreModel;
BoardPresenter gameEvents;
LettersView tilesModel;
PlayerModel playerModel;
GameController gameSession;

WordCollector collector;
ArrayList collectedWords;
private WordChecker source;
String letters;

public PlayController(GameController gameSession, LettersView tilesModel, ScoreModel scoreModel,
                      BoardPresenter gameEvents, PlayerModel playerModel, WordChecker source) {
    super();
    this.gameSession = gameSession;
    this.tilesModel = tilesModel;
    this.scoreModel = scoreModel;
    this.gameEvents = gameEvents;
    this.playerModel = playerModel;
    this.source = source;
    this.handler = new Handler();
    this.context = App.getContext();
    this.resources = context.getResources();
    this.letters = gameEvents.getBoard().getLetters();

    collectedWords = new ArrayList();
    wordDelay = resources.getInteger(R.integer.device_word_play_delay);
    letterDelay = resources.getInteger(R.integer.device_letter_play_delay);
    collector = new WordCollector(gameEvents.getBoard().getLetters(), App.getDifficulty());
    collector.executeCompat(new Integer[0]);
    new Thread(new WordsCollectTask(this)).start();

    // In mode 1 with a game in progress, the opponent moves immediately. The turn is already
    // the opponent's, so it plays without endTurn's switch.
    if (gameSession.getGame().getCurrentPlayer() == 1 && gameSession.isDeviceGame()) {
    	new Thread(new WordPlayTask(this)).start();
    }
}

/**
 * Linear scan that returns the first index holding item, or -1. For example, indexOf({3, -1, 5},
 * 5) returns 2. WordPlayTask uses it to skip board positions already chosen.
 */
static int indexOf(int [] ints, int item) {
    int index = -1;

    for(int i = 0; i < ints.length; i++) {
        if (ints[i] == item) {
            index = i;
            break;
        }
    }

    return index;
}

/**
 * Blocks until playerModel approves a word, so it must run off the UI thread. Rejected words are
 * discarded.
 */
final String nextWord() {
    String word = null;
	// With no collected words, takeWord blocks until the collector's set is non-empty, and
	// unapproved words are dropped until one passes.
	if(collectedWords.size() == 0) {
        boolean invalid = true;
		while(invalid) {
			word = (String) collector.takeWord();
			if(playerModel.checkWord(word) != R.string.main_word_approved) continue;
            invalid = false;
		}
	} else {
        boolean collected = true;
		synchronized (collectedWords) {
		while(collected) {
			// Every collected word was refused: the collector is asked as for an empty list.
			if (collectedWords.isEmpty()) return nextWord();
			// The isEmpty check above keeps size at least 1, so rnd lies in [0, size). Removing
			// the word means each word is offered at most once.
			int rnd = (int) (Math.random()*collectedWords.size());
			word = (String) collectedWords.get(rnd);
			collectedWords.remove(word);
			if(playerModel.checkWord(word) != R.string.main_word_approved) continue;
            collected = false;
		}
		}
	}

	return word;
}

// ~ Interface overrides

public final void pause() {}

/**
 * Starts no new WordsCollectTask, so while the fresh list is empty, nextWord takes words straight
 * from the new collector.
 */
public final void reset() {
    collectedWords = new ArrayList();
    letters = gameEvents.getBoard().getLetters();

    // Reset words collector
    collector = new WordCollector(gameEvents.getBoard().getLetters(), App.getDifficulty());
    collector.executeCompat(new Integer[0]);

    if (gameSession.isDeviceGame() && gameSession.getGame().getCurrentPlayer() == 1) {
    	new Thread(new WordPlayTask(this)).start();
    }
}

public final void release() {}

public final boolean isBusy() {
    return playing;
}

public final void setContext(Context ctx) {
	this.context = ctx;
}

/**
 * The turn switches before the worker starts, so the worker plays for the player who is now
 * current.
 */
public final void endTurn() {
	gameSession.nextTurn();
	new Thread(new WordPlayTask(this)).start();
}
}
