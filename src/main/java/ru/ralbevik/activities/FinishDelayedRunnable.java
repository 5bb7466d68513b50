/*
 * Finishes the games-list activity; GamesSignInCallback posts it one second after a failed
 * sign-in.
 */
package ru.ralbevik.activities;

final class FinishDelayedRunnable implements Runnable {
    final GamesSignInCallback owner;

    FinishDelayedRunnable(GamesSignInCallback paramSignInCallback) {
        this.owner = paramSignInCallback;
    }

    @Override
    public final void run() {
        owner.activity.finish();
    }
}
