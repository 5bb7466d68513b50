/*
 * Validates candidate words and receives finished word results.
 */
package ru.ralbevik.game.hints;

import ru.ralbevik.model.WordState;

public interface WordChecker {
	public boolean isValidWord(String word);
	public void notifyResult(WordState state);
}
