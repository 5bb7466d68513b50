/*
 * Binds the game screen to its models. onFinishInflate builds the 5×5 grid of LetterViews,
 * setModels subscribes the view to the models' named events and draws their current state, and
 * setViewListener attaches the button and word-row handlers that report to the listener. Events
 * come back through small listener objects into the package-private on... methods. The word row's
 * background shows the word's state: empty, accepted or refused. setModels must run before any
 * event arrives, since every handler reads the models it stores.
 */
package ru.ralbevik.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Iterator;

import ru.ralbevik.R;
import ru.ralbevik.event.BusEvent;
import ru.ralbevik.game2.LetterBoard;
import ru.ralbevik.game2.PlayerState;
import ru.ralbevik.game2.ScoreState;
import ru.ralbevik.game2.WordBuilder;
import ru.ralbevik.game2.WordList;
import ru.ralbevik.model.Tile;

/**
 * Game screen: the players with their scores, the 5×5 board, the word being built and the
 * buttons. It follows the models' events and reports the player's actions to its listener.
 */
public class GameView extends RelativeLayout {
    GameEventListener listener;

    PlayerState game;
    ScoreState score;
    WordBuilder word;
    LetterBoard board;

    View boardView;
    TextView[] playerHeaders = new TextView[2];
    TextView wordRow;
    View wordField;
    Button playButton;
    /**
     * Indexed by board position, row * 5 + column, the same index board.getTile takes; for
     * example, row 2, column 3 is position 13.
     */
    LetterView[] letterViews = new LetterView[25];

    /**
     * Made once from colour resources and shared by every later update of the word row.
     */
    Drawable emptyWordBackground, validWordBackground, invalidWordBackground;


    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        boardView = findViewById(R.id.main_board);
        playerHeaders[0] = (TextView) findViewById(R.id.main_score_player1);
        playerHeaders[1] = (TextView) findViewById(R.id.main_score_player2);
        wordRow = (TextView) findViewById(R.id.main_word);
        wordField = findViewById(R.id.main_word_row);
        playButton = (Button) findViewById(R.id.main_play);

        emptyWordBackground = new ColorDrawable(getResources().getColor(R.color.background_view));
        validWordBackground = new ColorDrawable(getResources().getColor(R.color.word_valid));
        invalidWordBackground = new ColorDrawable(getResources().getColor(R.color.word_invalid));

        TableLayout table = (TableLayout) boardView;
        // Each row has height 0 and weight 1, and each cell has width 0 and weight 1, so the grid
        // fills the board table evenly whatever its size.
        for (int row = 0; row < 5; row++) {
            TableRow tableRow = new TableRow(getContext());
            for (int column = 0; column < 5; column++) {
                // The position stored in the view is how onUpdate and onLetterAnimationEnd find
                // its tile again.
                LetterView letterView = new LetterView(getContext(), row * 5 + column);
                letterView.setOnClickListener(new GameViewLetterClickListener(this));
                letterViews[row * 5 + column] = letterView;
                tableRow.addView(letterView, new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            table.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * Shows the given models and follows their events.
     */
    public final void setModels(PlayerState game, ScoreState score, WordBuilder word, LetterBoard board, WordList words) {
        // The game screen hands the same models again for a new game: they are followed once.
        if (this.board != board) {
            game.subscribe("player_changed", new GameViewResumeListener(this));
            game.subscribe("players_names_changed", new GameViewResumeListener(this));
            score.subscribe("score_changed", new GameViewPauseListener(this));
            word.subscribe("letter_toggled", new GameViewCheckListener(this));
            word.subscribe("word_added", new GameViewFinishListener(this));
            word.subscribe("word_cleared", new GameViewResetListener(this));
            board.subscribe("letter_toggled", new GameViewUpdateListener(this));
            board.subscribe("letters_changed", new GameViewUpdateListener(this));
            board.subscribe("word_added", new GameViewUpdateListener(this));
            // word_added on the board both redraws the changed tiles and schedules the stats
            // runnable.
            board.subscribe("word_added", new GameViewEndListener(this));
        }
        // The models are stored before drawing, since the tile, header and word-row updates below
        // read these fields.
        this.game = game;
        this.score = score;
        this.word = word;
        this.board = board;

        for (int i = 0; i < 25; i++) {
            letterViews[i].setTile(board.getTile(i));
        }
        // The headers and the word row are drawn from the new models at once, not on their next
        // event.
        onPlayersChanged();
        onReset();
    }

    public final void setViewListener(GameEventListener listener) {
        this.listener = listener;
        playButton.setOnClickListener(new GameViewSkipListener(this));
        findViewById(R.id.main_clear).setOnClickListener(new GameViewSubmitListener(this));
        findViewById(R.id.main_words).setOnClickListener(new GameViewHintListener(this));
        wordRow.setOnLongClickListener(new GameViewLongClickListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting puts the runnable on the view's message queue, so it runs after this size change
        // has finished.
        post(new GameViewLayoutRunnable(this));
    }

    /**
     * Turn state 4 follows an accepted word, which stays on show until the next letter.
     */
    public final void setTurnState(int turnState) {
        // Other turn states leave the background as it is.
        if (turnState == 4) {
            wordField.setBackgroundDrawable(validWordBackground);
        }
    }

    /**
     * In dictionary mode the play button adds the word to the dictionary.
     */
    public final void setDictionaryMode(int mode) {
        playButton.setText(mode == 1 ? R.string.main_add_word : R.string.main_play);
    }

    public final void showWordError() {
        wordField.setBackgroundDrawable(invalidWordBackground);
    }

    /**
     * Board tiles changed: the changed ones are shown again.
     */
    final void onUpdate(BusEvent update) {
        // Only the tiles at the board's selected indices are redrawn, each fading in from half to
        // full opacity over 200 ms.
        Iterator iterator = board.getSelectedIndices().iterator();
        while (iterator.hasNext()) {
            LetterView letterView = letterViews[((Integer) iterator.next()).intValue()];
            letterView.setTile(board.getTile(letterView.getPosition()));
            Animation animation = new AlphaAnimation(0.5f, 1.0f);
            animation.setDuration(200);
            animation.setAnimationListener(new LetterAnimationListener(this, letterView, update));
            letterView.startAnimation(animation);
        }
    }

    /**
     * Shows the tile as it is when its animation ends, later changes included.
     */
    final void onLetterAnimationEnd(LetterView letterView, BusEvent update) {
        // The tile is read again because the board may have changed during the 200 ms animation.
        letterView.setTile(board.getTile(letterView.getPosition()));
    }

    /**
     * A letter was added to or taken from the word.
     */
    final void onCheck(BusEvent busEvent) {
        wordRow.setText(word.getText());
        // The check is posted, so it runs after the new text is set and the current event has
        // finished.
        post(new GameViewWordCheckRunnable(this));
    }

    /**
     * The word was played.
     */
    final void onFinish() {
        wordField.setBackgroundDrawable(validWordBackground);
    }

    /**
     * The word was cleared.
     */
    final void onReset() {
        wordRow.setText(word.getText());
        wordField.setBackgroundDrawable(emptyWordBackground);
    }

    /**
     * A word changed the board: a new screenshot of it.
     */
    final void onEnd() {
        post(new GameViewStatsRunnable(this));
    }

    /**
     * Scores changed.
     */
    final void onScoresChanged() {
        int[] scores = score.getScores();
        for (int i = 0; i < 2; i++) {
            // The live scores are shown, not the committed ones, so a header rises as tiles are
            // picked and drops back when the word is cleared.
            playerHeaders[i].setText(game.getPlayerName(i) + "\n" + scores[i]);
        }
    }

    /**
     * Names or the current player changed: the current player's header takes their colour.
     */
    final void onPlayersChanged() {
        for (int i = 0; i < 2; i++) {
            // Only the current player's header takes that player's colour; the other header shows
            // the plain background.
            playerHeaders[i].setBackgroundColor(i == game.getCurrentPlayer() ? Tile.playerColors[i] : Tile.backgroundColor);
        }
        // The scores are redrawn too, since a name change alters the header text.
        onScoresChanged();
    }
}
