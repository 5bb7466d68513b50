/*
 * Runnable that GameController.finish runs on a new thread to save the model once it is marked
 * finished.
 */
package ru.ralbevik.controller;

final class SaveAfterFinish implements Runnable {
    final GameController controller;

    SaveAfterFinish(GameController gameController) {
        this.controller = gameController;
    }

    @Override
    public final void run() {
        this.controller.storage.updateGame(this.controller.model);
    }
}
