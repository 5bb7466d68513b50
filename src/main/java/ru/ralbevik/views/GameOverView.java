/*
 * Fills the game over layout from a finished game's ScoreState and PlayerState: the names go to
 * two labels and each statistic to a pair of labels, player 0 on the first id and player 1 on the
 * second. setModels must be called after the layout is inflated, since it looks up every child by
 * id.
 */
package ru.ralbevik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.ralbevik.R;
import ru.ralbevik.game2.PlayerState;
import ru.ralbevik.game2.ScoreState;

/**
 * Game over screen: both players' names, scores and counts, and a button to the word list.
 */
public class GameOverView extends LinearLayout {

    PlayerState game;

    public GameOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModels(ScoreState score, PlayerState game) {
        this.game = game;

        ((TextView) findViewById(R.id.game_over_player1)).setText(game.getPlayerName(0));
        ((TextView) findViewById(R.id.game_over_player2)).setText(game.getPlayerName(1));
        // The committed scores are shown, so points from a word left unplayed at the end do not
        // count.
        setRow(R.id.game_over_score1, R.id.game_over_score2, score.getLastScores());
        setRow(R.id.game_over_words1, R.id.game_over_words2, score.getWordCounts());
        setRow(R.id.game_over_letters1, R.id.game_over_letters2, score.getLetterCounts());
        setRow(R.id.game_over_bonus1, R.id.game_over_bonus2, score.getOpponentCounts());
        setRow(R.id.game_over_dark1, R.id.game_over_dark2, score.getDarkCounts());

        findViewById(R.id.game_over_word_list).setOnClickListener(new GameOverWordListListener(this));
    }

    /**
     * Only indices 0 and 1 are read, so each array must hold at least two entries.
     */
    private void setRow(int id1, int id2, int[] values) {
        ((TextView) findViewById(id1)).setText(Integer.toString(values[0]));
        ((TextView) findViewById(id2)).setText(Integer.toString(values[1]));
    }
}
