/*
 * Callbacks the start-game screen uses for starting, choosing options and language, editing names
 * and difficulty.
 */
package ru.ralbevik.views;

public interface StartGameListener {

    public void startGame();

    public void selectOption(int id);

    public void editPlayerName(int player);

    public void selectLanguage(String language);

    public void selectDifficulty(int position);
}
