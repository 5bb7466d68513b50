/*
 * Keeps the 25-tile board in sync with its LetterDao store and turns a finished word into
 * ownership and dark-state changes. load fills the board from storage, or generates and inserts a
 * fresh one. toggleCell marks tiles while a word is built, and applyTurn then hands the selected
 * tiles to their selectors and flips darkness. applyTurn saves on a background thread through
 * SaveBoardTask, which reads the board and boardStorage fields directly. setWord saves on the
 * calling thread.
 */
package ru.ralbevik.controller;

import android.util.Log;

import ru.ralbevik.App;
import ru.ralbevik.data.LetterDao;
import ru.ralbevik.event.EventBus;
import ru.ralbevik.event.NamedEvent;
import ru.ralbevik.game2.LetterBoard;
import ru.ralbevik.model.Tile;
import ru.ralbevik.model.WordState;
import ru.ralbevik.sync.LetterGenerator;

/**
 * Drives a 5×5 board of 25 tiles, where position is row * 5 + column. A tile's owner is a player,
 * with -1 meaning unowned. A selection of -1 means not selected.
 */
public class BoardPresenter extends EventBus {
    private static final String TAG = BoardPresenter.class.getSimpleName();
    /**
     * Package-private so that SaveBoardTask can read the tiles and the store from its own thread.
     */
    LetterBoard board;
    LetterDao boardStorage;

    public BoardPresenter(LetterBoard letterBoard) {
        board = letterBoard;
        boardStorage = new LetterDao();
        LetterGenerator.initColors(App.getContext());
    }

    /**
     * Compares owners only. Two unowned tiles (-1) count as the same owner, and darkness plays no
     * part.
     */
    private boolean isSameOwner(int index, int index2) {
        return board.getTile(index).getOwner() == board.getTile(index2).getOwner();
    }

    public final void reset() {
        board.clearSelection();
        for (int index = 0; index < 25; index++) {
            Tile tile = board.getTile(index);
            if (tile.getSelection() != -1) {
                tile.setOwner(tile.getOwner());
                board.setTile(index, tile);
            }
        }
        board.notifyLetterToggled();
    }

    /**
     * Letter i of the word goes to position i, so a 3-letter word changes only positions 0 to 2.
     * The whole board is then saved on the calling thread.
     */
    public final void setWord(String word) {
        for (int index = 0; index < word.length(); index++) {
            Tile tile = board.getTile(index);
            tile.setLetter(word.substring(index, index + 1));
            board.setTile(index, tile);
        }
        board.setLetters(word);
        boardStorage.saveLetters(board.getTiles(), App.getCurrentGameId());
    }

    /**
     * Works on a copy and stores it at the tile's net id, which load sets equal to its position. A
     * selected tile becomes -1, and an unselected one takes the given selection.
     */
    public final void toggleCell(Tile tile, int selection) {
        Tile tile2 = tile.copy();
        tile2.setSelection(tile2.getSelection() != -1 ? -1 : selection);
        board.setTile(tile2.getNetId(), tile2);
        board.notifyLetterToggled();
    }

    /**
     * First pass: each selected light tile passes to the player in its selection, and
     * opponentCount counts tiles taken from someone else. For example, with currentPlayer 0, a
     * selected tile owned by 1 adds one, while an unowned tile adds none. Selected dark tiles keep
     * their owner.
     */
    public final void applyTurn(WordState wordState, int currentPlayer) {
        int opponentCount = 0;
        for (int index = 0; index < 25; index++) {
            Tile tile = board.getTile(index);
            if (tile.getSelection() != -1) {
                if (!tile.isDark()) {
                    if (tile.getOwner() != currentPlayer && tile.getOwner() != -1) {
                        opponentCount++;
                    }
                    tile.setOwner(tile.getSelection());
                } else {
                    tile.setOwner(tile.getOwner());
                }
                board.setTile(index, tile);
            }
        }
        wordState.setOpponentCount(opponentCount);
        // darkCount counts flips in either direction, not dark tiles. filledCount is taken before
        // each tile's flip, which never changes an owner.
        int darkCount = 0;
        int filledCount = 0;
        // Second pass over the updated owners. Because isSameOwner ignores darkness, flips made
        // earlier in this loop do not affect later cells. The % 5 checks stop wrapping: cell 5 has
        // no left neighbour, even though cell 4 exists.
        for (int index2 = 0; index2 < 25; index2++) {
            Tile tile = board.getTile(index2);
            if (tile.getOwner() != -1) {
                filledCount++;
            }
            boolean toggle;
            // Cell 24 has no lower or right neighbour, so only cells 19 and 23 are compared with
            // it.
            if (!tile.isDark()) {
                // an owned light cell whose neighbours all have the same owner or are the board edge
                toggle = board.getTile(index2).getOwner() != -1
                        && (index2 - 5 < 0 || isSameOwner(index2 - 5, index2))
                        && (index2 + 5 >= 25 || isSameOwner(index2 + 5, index2))
                        && (index2 - 1 < 0 || index2 % 5 == 0 || isSameOwner(index2 - 1, index2))
                        && (index2 + 1 >= 25 || index2 % 5 == 4 || isSameOwner(index2 + 1, index2));
            } else {
                // a dark cell with at least one neighbour of another owner
                toggle = board.getTile(index2).isDark()
                        && ((index2 - 5 >= 0 && !isSameOwner(index2 - 5, index2))
                        || (index2 + 5 < 25 && !isSameOwner(index2 + 5, index2))
                        || (index2 - 1 >= 0 && index2 % 5 != 0 && !isSameOwner(index2 - 1, index2))
                        || (index2 + 1 < 25 && index2 % 5 != 4 && !isSameOwner(index2 + 1, index2)));
            }
            if (toggle) {
                tile.setDark(!tile.isDark());
                board.setTile(index2, tile);
                darkCount++;
            }
        }
        wordState.setDarkCount(darkCount);
        board.notifyWordAdded();
        // Uses the same test as isFull, and the save below still runs.
        if (filledCount == 25) {
            publish(new NamedEvent("game_over"));
        }
        // The save runs after this method returns, so it stores whatever the tiles hold at that
        // time.
        new Thread(new SaveBoardTask(this)).start();
    }

    /**
     * Slot 0 being null counts as nothing saved. A generated board gives each tile a net id equal
     * to its position (row 2, column 3 gives 13) and is inserted, not updated.
     */
    public final void load() {
        long startedAt = System.currentTimeMillis();
        Tile[] letters = boardStorage.loadLetters(App.getCurrentGameId());
        if (letters == null || letters[0] == null) {
            Tile[] cells = new Tile[25];
            String[] generatedLetters = LetterGenerator.createLetters();
            for (int row = 0; row < 5; row++) {
                for (int column = 0; column < 5; column++) {
                    Tile cell = new Tile();
                    cell.setNetId((row * 5) + column);
                    cell.setLetter(generatedLetters[(row * 5) + column]);
                    cells[(row * 5) + column] = cell;
                }
            }
            board.setTiles(cells);
            boardStorage.insertLetters(cells, App.getCurrentGameId());
        } else {
            board.setTiles(letters);
        }
        Log.d(TAG, "populated in " + (System.currentTimeMillis() - startedAt) + "ms");
    }

    public final LetterBoard getBoard() {
        return board;
    }

    /**
     * Stops at the first unowned tile; returns true only when all 25 tiles have an owner.
     */
    public final boolean isFull() {
        boolean full = true;
        int index = 0;
        while (true) {
            if (index >= 25) {
                break;
            } else if (board.getTile(index).getOwner() == -1) {
                full = false;
                break;
            } else {
                index++;
            }
        }
        return full;
    }
}
