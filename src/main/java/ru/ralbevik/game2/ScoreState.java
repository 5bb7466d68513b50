package ru.ralbevik.game2;

import ru.ralbevik.event.EventBus;
import ru.ralbevik.event.NamedEvent;

/**
 * Per-player score arrays with two entries each. Only scores changes fire "score_changed".
 */
public class ScoreState extends EventBus {

    private static final String TAG = ScoreState.class.getSimpleName();

    private int[] scores;
    private int[] lastScores;
    private int[] wordScores;
    private int[] bonusScores;
    private int[] penalties;

    private int[] roundScores;

    public ScoreState() {
        scores = new int[]{0, 0};
        lastScores = new int[]{0, 0};
        wordScores = new int[]{0, 0};
        bonusScores = new int[]{0, 0};

        penalties = new int[]{0, 0};

        roundScores = new int[]{0, 0};

        fireEvent("score_changed");
    }

    private void fireEvent(String name) {
        publish(new NamedEvent(name));
    }

    /**
     * other must not be null. Every array is cloned, so the two states do not share arrays
     * afterwards.
     */
    public final void copyFrom(ScoreState other) {
        this.scores = other.scores.clone();
        this.lastScores = other.lastScores.clone();
        this.wordScores = other.wordScores.clone();
        this.bonusScores = other.bonusScores.clone();
        this.penalties = other.penalties.clone();
        this.roundScores = other.roundScores.clone();
        fireEvent("score_changed");
    }

    /**
     * Stores the caller's array itself. The word, bonus and penalty getters also return the stored
     * array.
     */
    public final void setWordScores(int[] wordScores) {
        this.wordScores = wordScores;
    }

    public final int[] getWordScores() {
        return wordScores;
    }

    public final void setPenalties(int[] penalties) {
        this.penalties = penalties;
    }

    public final int[] getPenalties() {
        return penalties;
    }

    public final void setBonusScores(int[] bonusScores) {
        this.bonusScores = bonusScores;
    }

    public final int[] getBonusScores() {
        return bonusScores;
    }

    public final void setRoundScores(int[] roundScores) {
        this.roundScores = roundScores.clone();
    }

    public final int[] getRoundScores() {
        return roundScores;
    }

    /**
     * Copies only entries 0 and 1 into the existing array. Extra entries are ignored, and a
     * shorter array throws.
     */
    public final void setScores(int[] scores) {
        this.scores[0] = scores[0];
        this.scores[1] = scores[1];
        fireEvent("score_changed");
    }

    public final int[] getScores() {
        return scores.clone();
    }

    /**
     * Also resets the current scores to a separate copy of these values. For example, passing {5,
     * 3} makes both getScores and getLastScores return {5, 3}.
     */
    public final void setLastScores(int[] lastScores) {
        this.lastScores = lastScores.clone();
        this.scores = lastScores.clone();
        fireEvent("score_changed");
    }

    public final int[] getLastScores() {
        return lastScores.clone();
    }
}
