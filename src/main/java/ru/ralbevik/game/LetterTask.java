package ru.ralbevik.game;

import ru.ralbevik.model.Tile;

final class LetterTask implements Runnable {
    final WordPlayTask playTask;
    final Tile letter;

    LetterTask(WordPlayTask playTask, Tile letter) {
        this.playTask = playTask;
        this.letter = letter;
    }

    /**
     * Adds one tile to the score selection, the word view and the board.
     */
    public final void run() {
        playTask.controller.scoreView.addTile(letter, 1);
        playTask.controller.wordView.addTile(letter, 1);
        playTask.controller.model.toggleCell(letter, 1);
    }
}
