/*
 * Runnable that fits the game screen's header rows to the measured board: the score and word rows
 * both get a height from the board's size, each player header gets a width from the board's width,
 * and then a screenshot task runs on the board view. It reads getWidth and getHeight, so it only
 * does work once the board has a nonzero size.
 */
package ru.ralbevik.views;

import android.widget.RelativeLayout;

import ru.ralbevik.R;
import ru.ralbevik.controller.ScreenshotTask;

final class GameViewLayoutRunnable implements Runnable {

    final GameView gameView;

    GameViewLayoutRunnable(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void run() {
        // Size the score and word rows and the player headers to the board
        int headerHeight = (gameView.boardView.getWidth() + gameView.boardView.getHeight()) / 10;
        // Example: a 500x600 board gives a height of (500 + 600) / 10 = 110 and a width of 500 / 5
        // = 100.
        int headerWidth = gameView.boardView.getWidth() / 5;

        // Before layout the board reports zero sizes; returning here skips both the resize and the
        // screenshot instead of shrinking the rows to nothing.
        if (headerHeight == 0 || headerWidth == 0) {
            return;
        }

        RelativeLayout.LayoutParams scoreRow = (RelativeLayout.LayoutParams) gameView.findViewById(R.id.main_score_row).getLayoutParams();
        scoreRow.height = headerHeight;
        // Writing the params back with setLayoutParams makes the view request a new layout;
        // changing the height field alone would not.
        gameView.findViewById(R.id.main_score_row).setLayoutParams(scoreRow);
        RelativeLayout.LayoutParams wordRow = (RelativeLayout.LayoutParams) gameView.findViewById(R.id.main_word_row).getLayoutParams();
        wordRow.height = headerHeight;
        gameView.findViewById(R.id.main_word_row).setLayoutParams(wordRow);

        RelativeLayout.LayoutParams player1Header = (RelativeLayout.LayoutParams) gameView.findViewById(R.id.main_score_player1).getLayoutParams();
        player1Header.width = headerWidth;
        gameView.playerHeaders[0].setLayoutParams(player1Header);

        RelativeLayout.LayoutParams player2Header = (RelativeLayout.LayoutParams) gameView.findViewById(R.id.main_score_player2).getLayoutParams();
        player2Header.width = headerWidth;
        gameView.playerHeaders[1].setLayoutParams(player2Header);

        // The screenshot task starts only after a nonzero size has passed the check above and the
        // headers are set.
        new ScreenshotTask(gameView.boardView).executeCompat(new Void[0]);
    }
}
