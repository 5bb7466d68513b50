/*
 * Holds the words played in the current game. load fills the list from storage for
 * App.getCurrentGameId, checkWord refuses repeats, and addWord appends a word both in memory and
 * in storage, so the two stay in step as long as words are added only through this class.
 */
package ru.ralbevik.controller;

import java.util.Iterator;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.data.WordListDao;
import ru.ralbevik.game2.WordList;
import ru.ralbevik.model.WordState;

/**
 * Keeps the words played in the current game and stores them through WordListDao.
 */
public class PlayerModel {
    WordList words;
    WordListDao storage;

    public PlayerModel(WordList wordList) {
        words = wordList;
        storage = new WordListDao();
    }

    public final void load() {
        words.setWords(storage.getWordList(App.getCurrentGameId()));
    }

    /**
     * Returns main_word_approved, or the id of the message telling why the word is refused.
     */
    public final int checkWord(String word) {
        // The comparison is an exact, case-sensitive match against every word already played,
        // whichever player played it.
        Iterator iterator = words.getWords().iterator();
        while (iterator.hasNext()) {
            if (((WordState) iterator.next()).getWord().equals(word)) {
                return R.string.main_word_already_played;
            }
        }
        return R.string.main_word_approved;
    }

    public final void addWord(WordState word) {
        words.addWord(word);
        storage.insertWord(word, App.getCurrentGameId());
    }

    public final WordList getState() {
        return words;
    }
}
