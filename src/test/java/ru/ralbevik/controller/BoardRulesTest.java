/*
 * Tests the board presenter's turn rules on a real LetterBoard, with no screen. A turn is
 * simulated by toggling the chosen tiles for the player and then applying a WordState built from
 * those positions. That updates owners, dark tiles and the word's counts. A second test fills the
 * board over two turns and checks game_over is published exactly once, even when a listener
 * subscribes again while handling it.
 */
package ru.ralbevik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ru.ralbevik.App;
import ru.ralbevik.TestSupport;
import ru.ralbevik.event.BusEvent;
import ru.ralbevik.event.EventListener;
import ru.ralbevik.game2.LetterBoard;
import ru.ralbevik.model.WordState;

/**
 * The board's rules: taking tiles, darkening surrounded ones, and the end of the game.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
    private LetterBoard board;
    private BoardPresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        App.setCurrentGameId(7);
        board = new LetterBoard();
        presenter = new BoardPresenter(board);
        presenter.load();
    }

    /**
     * Selects each position for the player, then applies the turn. The word text is left empty,
     * since these rules depend only on positions and owners.
     */
    private WordState play(int player, int... positions) {
        for (int position : positions) {
            presenter.toggleCell(board.getTile(position), player);
        }
        WordState word = new WordState(player, positions, "");
        presenter.applyTurn(word, player);
        return word;
    }

    @Test
    public void surroundedTilesDarkenAndDarkTilesCannotBeTaken() {
        // After this word tile 0 is dark and tile 1 is not, and getDarkCount counts that one
        // darkened tile.
        WordState first = play(0, 0, 1, 5, 6);
        assertTrue(board.getTile(0).isDark());
        assertFalse(board.getTile(1).isDark());
        assertEquals(1, first.getDarkCount());

        // The dark corner stays player 0's; its taken neighbour makes it light again.
        WordState second = play(1, 0, 1, 2);
        // Player 1's word also lists tile 0 but does not take it; only tile 1 counts as an
        // opponent tile.
        assertEquals(0, board.getTile(0).getOwner());
        assertFalse(board.getTile(0).isDark());
        assertEquals(1, board.getTile(1).getOwner());
        assertEquals(1, second.getOpponentCount());
        assertEquals(1, second.getDarkCount());
        // A selection of -1 means none, so the toggle from this turn does not linger after
        // applyTurn.
        assertEquals(-1, board.getTile(0).getSelection());
    }

    @Test
    public void fullBoardPublishesGameOver() {
        final ArrayList events = new ArrayList();
        presenter.subscribe("game_over", new EventListener() {
            public void onEvent(BusEvent busEvent) {
                events.add(busEvent.getName());
                // A listener may subscribe while the event is handed out.
                presenter.subscribe("game_over", this);
            }
        });
        // Twelve tiles leave thirteen free: the board is not full and no event is sent.
        play(0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        assertFalse(presenter.isFull());
        assertTrue(events.isEmpty());
        // The other thirteen complete all 25 tiles. One event shows that subscribing inside the
        // handler neither throws nor delivers twice.
        play(1, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24);
        assertTrue(presenter.isFull());
        assertEquals(1, events.size());
    }
}
