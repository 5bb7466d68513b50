/*
 * Runnable that GameController.nextTurn runs on a new thread to save the model after the player
 * switch.
 */
package ru.ralbevik.controller;

final class SaveAfterToggle implements Runnable {
    final GameController controller;

    SaveAfterToggle(GameController gameController) {
        this.controller = gameController;
    }

    @Override
    public final void run() {
        this.controller.storage.updateGame(this.controller.model);
    }
}
