/*
 * Five callbacks for choosing a board tile, clearing, submitting, skipping and asking for a hint.
 */
package ru.ralbevik.views;

import ru.ralbevik.model.Tile;

public interface GameEventListener {

    public void onLetterChosen(Tile tile);

    public void onClear();

    public void onSubmit();

    public void onSkip();

    public void onHint();
}
