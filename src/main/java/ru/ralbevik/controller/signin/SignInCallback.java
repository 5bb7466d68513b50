/*
 * Two notifications, one per outcome, with no arguments, so an implementer tells the outcomes
 * apart only by which method runs.
 */
package ru.ralbevik.controller.signin;

/**
 * Told how a sign-in started by GameHelper.beginSignIn ended.
 */
public interface SignInCallback {

    void onSignInFailed();

    void onSignInSucceeded();
}
