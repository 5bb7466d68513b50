package ru.ralbevik.game;

import ru.ralbevik.model.WordState;

final class FinishTask implements Runnable {
final WordPlayTask playTask;

FinishTask(final WordPlayTask playTask) {
	this.playTask = playTask;
}

public final void run() {
	// Reads the selection built by earlier LetterTasks. Posting to the same handler keeps them
	// ahead of this task.
	WordState wordState = playTask.controller.scoreModel.getSelection().toWord();

	// Commit word to the player
	playTask.controller.playerModel.addWord(wordState);

	// Reset view state
	playTask.controller.scoreModel.clear();

	// Apply the found word to the board
	playTask.controller.gameEvents.applyTurn(wordState, 1);

	// Reset word
	playTask.controller.tilesModel.applyWord(wordState, 1);

	// Switch to the other player
	playTask.controller.gameSession.nextTurn();

	playTask.controller.gameSession.setTurnState(4);

	// Cleared last, after the turn has switched and the score is set.
	playTask.controller.playing = false;
}
}
