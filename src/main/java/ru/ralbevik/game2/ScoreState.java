/*
 * Tracks per-player score figures as two-element arrays indexed by player, and publishes
 * score_changed on itself when scores change or the whole state is copied. The count setters store
 * their arrays without publishing anything.
 */
package ru.ralbevik.game2;

import ru.ralbevik.event.EventBus;
import ru.ralbevik.event.NamedEvent;

public class ScoreState extends EventBus {

    private static final String TAG = ScoreState.class.getSimpleName();

    private int[] scores;
    private int[] lastScores;
    private int[] letterCounts;
    private int[] opponentCounts;
    private int[] darkCounts;

    private int[] wordCounts;

    public ScoreState() {
        scores = new int[]{0, 0};
        lastScores = new int[]{0, 0};
        letterCounts = new int[]{0, 0};
        opponentCounts = new int[]{0, 0};

        darkCounts = new int[]{0, 0};

        wordCounts = new int[]{0, 0};

        fireEvent("score_changed");
    }

    private void fireEvent(String name) {
        publish(new NamedEvent(name));
    }

    /**
     * Each array is cloned so the two states share no score arrays; a null other throws.
     */
    public final void copyFrom(ScoreState other) {
        this.scores = other.scores.clone();
        this.lastScores = other.lastScores.clone();
        this.letterCounts = other.letterCounts.clone();
        this.opponentCounts = other.opponentCounts.clone();
        this.darkCounts = other.darkCounts.clone();
        this.wordCounts = other.wordCounts.clone();
        fireEvent("score_changed");
    }

    /**
     * Stores the caller's array itself. The letter, opponent and dark count getters also return the
     * stored array.
     */
    public final void setLetterCounts(int[] letterCounts) {
        this.letterCounts = letterCounts;
    }

    public final int[] getLetterCounts() {
        return letterCounts;
    }

    public final void setDarkCounts(int[] darkCounts) {
        this.darkCounts = darkCounts;
    }

    public final int[] getDarkCounts() {
        return darkCounts;
    }

    public final void setOpponentCounts(int[] opponentCounts) {
        this.opponentCounts = opponentCounts;
    }

    public final int[] getOpponentCounts() {
        return opponentCounts;
    }

    public final void setWordCounts(int[] wordCounts) {
        // Unlike the other count setters, keeps a copy of the input.
        this.wordCounts = wordCounts.clone();
    }

    public final int[] getWordCounts() {
        return wordCounts;
    }

    /**
     * Writes into the existing array, so only the first two elements are used and the input needs
     * at least two; e.g. {4, 9, 1} leaves scores {4, 9}.
     */
    public final void setScores(int[] scores) {
        this.scores[0] = scores[0];
        this.scores[1] = scores[1];
        fireEvent("score_changed");
    }

    public final int[] getScores() {
        return scores.clone();
    }

    public final void setLastScores(int[] lastScores) {
        // Both fields get separate copies, so after setLastScores({5, 3}) getScores and
        // getLastScores each return {5, 3}.
        this.lastScores = lastScores.clone();
        this.scores = lastScores.clone();
        fireEvent("score_changed");
    }

    public final int[] getLastScores() {
        return lastScores.clone();
    }
}
