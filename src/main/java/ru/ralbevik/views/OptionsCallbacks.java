/*
 * Implemented by the host of the options screen and passed to OptionsView.setViewListener; each
 * method carries one changed setting.
 */
package ru.ralbevik.views;

/**
 * Changes made on the options screen.
 */
public interface OptionsCallbacks {

    public void showPlayerNameDialog(int playerNum);

    public void changeLanguage(String language);

    public void setSoundEnabled(boolean enabled);

    public void setDifficulty(int difficulty);

    public void setWordCheckDisabled(boolean disabled);
}
