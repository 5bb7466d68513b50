/*
 * Animation listener that, when a letter's animation ends, hands back to the game view the letter
 * view and the update event it was created with. Start and repeat are ignored, and since the
 * letter and event are fixed at construction, each pairing needs its own listener.
 */
package ru.ralbevik.views;

import android.view.animation.Animation;

import ru.ralbevik.event.BusEvent;

final class LetterAnimationListener implements Animation.AnimationListener {

    final GameView gameView;
    final LetterView letterView;
    final BusEvent update;

    LetterAnimationListener(GameView gameView, LetterView letterView, BusEvent update) {
        this.gameView = gameView;
        this.letterView = letterView;
        this.update = update;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        gameView.onLetterAnimationEnd(letterView, update);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
