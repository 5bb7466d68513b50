package ru.ralbevik.game;

import android.content.Context;

/**
 * Lifecycle of the automatic player. isBusy is true while a word is being entered.
 */
public interface PlayControl {

public abstract void endTurn();

public abstract void reset();

public abstract void pause();

public abstract void release();

public abstract boolean isBusy();

public abstract void setContext(Context context);
}
