/*
 * Holds word lists in static fields shared by every instance and subclass; constructing any
 * instance replaces both lists with empty ones.
 */
package ru.ralbevik.game.trie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.ralbevik.model.WordState;

public class Lexicon {

    private static final String TAG = Lexicon.class.getSimpleName();

    protected static Lexicon instance = null;

    protected static ArrayList words;
    protected static ArrayList guesses;

    protected Lexicon() {
        words = new ArrayList(0);
        guesses = new ArrayList(0);
    }

    /**
     * Needs an instance created first, because the static list stays null until a constructor
     * runs.
     */
    public static void addWord(WordState word) {
        words.add(word.getWord());
    }

    public static List getWords() {
        return Collections.unmodifiableList(words);
    }

    public static List getGuesses() {
        return Collections.unmodifiableList(guesses);
    }
}
