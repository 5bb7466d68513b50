/*
 * Tracks the two players' scores for the current game. addTile adjusts the live scores as tiles
 * are picked, applyWord commits them with the word's counts and stores the row, and clear rolls
 * the live scores back to the last committed ones. reload must run whenever the current game id
 * changes, since every storage call uses App.getCurrentGameId.
 */
package ru.ralbevik.controller;

import ru.ralbevik.App;
import ru.ralbevik.data.ScoreDao;
import ru.ralbevik.game2.ScoreState;
import ru.ralbevik.model.Tile;
import ru.ralbevik.model.WordState;

/**
 * Keeps the players' scores: the tiles each one owns, live while tiles are picked, and the counts
 * of the played words, stored through ScoreDao.
 */
public class LettersView {
    ScoreState letters;
    ScoreDao storage;

    public LettersView(ScoreState scoreState) {
        letters = scoreState;
        storage = new ScoreDao();
    }

    /**
     * Loads the scores of the current game; a game without them gets a new row.
     */
    public final void reload() {
        ScoreState stored = storage.getScore(App.getCurrentGameId());
        if (stored == null) {
            stored = new ScoreState();
            storage.insertScore(stored, App.getCurrentGameId());
        }
        letters.copyFrom(stored);
    }

    /**
     * Picking a light tile of another owner counts it for the player at once, and takes it from
     * the opponent; picking it again takes it back.
     */
    public final void addTile(Tile tile, int player) {
        // Dark tiles and tiles the player already owns never change a score.
        if (tile.isDark() || tile.getOwner() == player) {
            return;
        }
        // An unselected tile (selection -1) adds a point and a selected one removes it. For
        // example, picking a tile owned by player 1 for player 0 gives player 0 +1 and player 1
        // -1, and picking it again undoes both.
        int change = tile.getSelection() == -1 ? 1 : -1;
        int[] scores = letters.getScores();
        scores[player] += change;
        // An unowned tile (owner -1) takes nothing from anyone.
        if (tile.getOwner() != -1) {
            scores[tile.getOwner()] -= change;
        }
        letters.setScores(scores);
    }

    /**
     * Commits the live scores with the counts of the word the player made.
     */
    public final void applyWord(WordState word, int player) {
        letters.getWordCounts()[player]++;
        letters.getLetterCounts()[player] += word.getWord().length();
        letters.getOpponentCounts()[player] += word.getOpponentCount();
        letters.getDarkCounts()[player] += word.getDarkCount();
        // The scores just committed become the point that clear rolls back to.
        letters.setLastScores(letters.getScores());
        storage.updateScore(letters, App.getCurrentGameId());
    }

    /**
     * Drops the live scores of an unplayed word.
     */
    public final void clear() {
        letters.setScores(letters.getLastScores());
    }

    public final ScoreState getLetters() {
        return letters;
    }
}
