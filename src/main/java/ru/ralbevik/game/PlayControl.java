package ru.ralbevik.game;

import android.content.Context;

/**
 * Lifecycle of the automatic player. isPlaying is true while a word is being entered.
 */
public interface PlayControl {

public abstract void start2();

public abstract void reset();

public abstract void pause();

public abstract void release();

public abstract boolean isPlaying();

public abstract void setContext(Context context);
}
