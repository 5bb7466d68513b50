/*
 * Wraps the WordBuilder that holds the word being assembled. Each tile pick either appends or
 * removes a letter, depending on whether the tile is already selected; commitWord finishes the
 * word and clear drops it.
 */
package ru.ralbevik.controller;

import ru.ralbevik.game2.WordBuilder;
import ru.ralbevik.model.Tile;

/**
 * Keeps the word being built from the chosen tiles.
 */
public class ScoreModel {
    WordBuilder selection;

    public ScoreModel(WordBuilder wordBuilder) {
        selection = wordBuilder;
    }

    /**
     * A selected tile is taken out of the word, any other tile is added for the player.
     */
    public final void addTile(Tile tile, int player) {
        // Selection -1 marks an unselected tile, the same test LettersView.addTile makes.
        if (tile.getSelection() != -1) {
            selection.removeLetter(tile);
        } else {
            selection.appendLetter(tile, player);
        }
    }

    public final WordBuilder getSelection() {
        return selection;
    }

    public final void commitWord() {
        selection.finishWord();
    }

    public final void clear() {
        selection.clearWord();
    }
}
