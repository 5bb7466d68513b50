/*
 * One method with no arguments for each start screen action, plus onSignedIn for the end of a
 * sign-in, which does not come from a button.
 */
package ru.ralbevik.views;

/**
 * Actions of the start screen buttons, plus the sign-in completion.
 */
public interface StartMenuCallback {

    public void startGame();

    public void openGamesList();

    public void openOptions();

    public void openRules();

    public void showLeaderboard();

    public void toggleSignIn();

    public void closeActivity();

    public void onSignedIn();
}
