/*
 * Runnable that colours the word field from the text in the word row: empty text, a word
 * DawgChecker accepts and any other word each get their own background drawable from the game
 * view.
 */
package ru.ralbevik.views;

import ru.ralbevik.game.hints.DawgChecker;

final class GameViewWordCheckRunnable implements Runnable {

    final GameView gameView;

    GameViewWordCheckRunnable(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void run() {
        // Lowercased with the default locale before the lookup.
        String word = gameView.wordRow.getText().toString().toLowerCase();

        // Background shows whether the current word is empty, known or unknown
        if (word.length() == 0) {
            gameView.wordField.setBackgroundDrawable(gameView.emptyWordBackground);
        } else if (new DawgChecker().isValidWord(word)) {
            gameView.wordField.setBackgroundDrawable(gameView.validWordBackground);
        } else {
            gameView.wordField.setBackgroundDrawable(gameView.invalidWordBackground);
        }
    }
}
