/*
 * Keeps the board's tiles, a string of their letters in index order, and the indices of tiles set
 * since the last event, publishing named events on itself as a bus. setTile calls gather indices
 * into the current selection; any fired event marks that the next setTile starts a fresh
 * selection. Getters hand out copies of the tiles or of the index list.
 */
package ru.ralbevik.game2;

import java.util.ArrayList;

import ru.ralbevik.event.EventBus;
import ru.ralbevik.event.NamedEvent;
import ru.ralbevik.model.Tile;

public class LetterBoard extends EventBus {

    private static final String TAG = LetterBoard.class.getSimpleName();

    private Tile[] tiles;
    private ArrayList selectedIndices;
    private boolean startsNewWord = false;

    private String letters;

    public LetterBoard() {
        super();

        tiles = new Tile[25];
        selectedIndices = new ArrayList();

        StringBuilder sb = new StringBuilder(tiles.length);
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = new Tile();
            sb.append(tiles[i].getLetter());
        }
        letters = sb.toString();
    }

    private void fireEvent(String name) {
        publish(new NamedEvent(name));
        // Set after listeners return; e.g. setTile(3), setTile(7) gives [3, 7], and a setTile(1)
        // after notifyWordAdded gives [1].
        startsNewWord = true;
    }

    public final Tile getTile(int index) {
        return tiles[index].copy();
    }

    public final void notifyLetterToggled() {
        fireEvent("letter_toggled");
    }

    public final void setTile(int index, Tile tile) {
        if (startsNewWord) {
            selectedIndices.clear();
            startsNewWord = false;
        }
        selectedIndices.add(index);
        // Copies into the stored tile rather than keeping the caller's object.
        tiles[index].copyFrom(tile);
    }

    public final void setLetters(String letters) {
        this.letters = letters;
        fireEvent("letters_changed");
    }

    public final void setTiles(Tile[] tiles) {
        this.tiles = new Tile[tiles.length];

        selectedIndices = new ArrayList(tiles.length);

        StringBuilder sb = new StringBuilder(this.tiles.length);
        for (int i = 0; i < this.tiles.length; i++) {
            this.tiles[i] = tiles[i].copy();
            // Every tile of the new set counts as selected.
            selectedIndices.add(i);
            sb.append(this.tiles[i].getLetter());
        }
        letters = sb.toString();
        fireEvent("letter_toggled");
    }

    public final void notifyWordAdded() {
        fireEvent("word_added");
    }

    public final Tile[] getTiles() {
        // A new array, but it holds the same Tile objects as the board.
        return tiles.clone();
    }

    public final void clearSelection() {
        selectedIndices.clear();
    }

    public final ArrayList getSelectedIndices() {
        return new ArrayList(selectedIndices);
    }

    public final String getLetters() {
        return letters;
    }

}
