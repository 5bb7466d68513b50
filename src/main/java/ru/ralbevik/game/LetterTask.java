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
     * Adds one tile to the word, the scores and the board.
     */
    public final void run() {
        playTask.controller.scoreModel.addTile(letter, 1);
        playTask.controller.tilesModel.addTile(letter, 1);
        playTask.controller.gameEvents.toggleCell(letter, 1);
    }
}
