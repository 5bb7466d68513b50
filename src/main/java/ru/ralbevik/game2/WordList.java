/*
 * Ordered list of played words; getWords returns a read-only view, setWords keeps the caller's
 * list itself, and addWord appends without checking for duplicates.
 */
package ru.ralbevik.game2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.ralbevik.model.WordState;

public class WordList {

    private static final String TAG = WordList.class.getSimpleName();

    private ArrayList words;

    public WordList() {
        super();
        words = new ArrayList(0);
    }

    public final List getWords() {
        return Collections.unmodifiableList(words);
    }

    public final void setWords(ArrayList words) {
        this.words = words;
    }

    public final void addWord(WordState word) {
        words.add(word);
    }

}
