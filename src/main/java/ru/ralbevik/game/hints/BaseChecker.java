/*
 * Accepts a word only if the lexicon knows it and it is not among the lexicon's guesses.
 * notifyResult adds the word to the lexicon and posts a ResultPoster that stores it in the user
 * dictionary. Subclasses must set dawg and wordStore first.
 */
package ru.ralbevik.game.hints;

import android.os.Handler;

import ru.ralbevik.data.UserDictionaryDao;
import ru.ralbevik.game.trie.Lexicon;
import ru.ralbevik.model.WordState;

public class BaseChecker implements WordChecker {
    private static final String tag = BaseChecker.class.getSimpleName();

    protected Lexicon dawg;
    protected UserDictionaryDao wordStore;

    @Override
    public final void notifyResult(WordState state) {
        dawg.addWord(state);
        new Handler().post(new ResultPoster(this, state));
    }

    @Override
    public boolean isValidWord(String word) {
        return dawg.getWords().contains(word) && !dawg.getGuesses().contains(word);
    }
}
