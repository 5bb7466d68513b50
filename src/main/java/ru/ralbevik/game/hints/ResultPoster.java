/*
 * Inserts the result's word into the owner's user dictionary store, running on whichever handler
 * thread it is posted to.
 */
package ru.ralbevik.game.hints;

import ru.ralbevik.model.WordState;

final class ResultPoster implements Runnable {
    final BaseChecker owner;
    final WordState result;

    ResultPoster(BaseChecker owner, WordState result) {
        this.owner = owner;
        this.result = result;
    }

    public final void run() {
        owner.wordStore.insertUserWord(result.getWord());
    }
}
