/*
 * Runnable that GameController.incrementTurn runs on a new thread to save the model with its
 * raised turn.
 */
package ru.ralbevik.controller;

final class SaveAfterIncrement implements Runnable {
    final GameController controller;

    SaveAfterIncrement(GameController gameController) {
        this.controller = gameController;
    }

    @Override
    public final void run() {
        this.controller.storage.updateGame(this.controller.model);
    }
}
