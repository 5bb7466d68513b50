package ru.ralbevik.game.hints;

import ru.ralbevik.data.UserDictionaryDao;
import ru.ralbevik.game.trie.Trie;

public class DawgChecker extends BaseChecker {
    @SuppressWarnings("unused")
    private static final String tag = DawgChecker.class.getSimpleName();

    public DawgChecker() {
        super();
        dawg = Trie.getInstance();
        wordStore = new UserDictionaryDao();
    }

    @Override
    public final boolean isValidWord(String word) {
        // Dictionary trie first, once it is loaded. Otherwise the base rule on known and already
        // guessed words decides.
        return Trie.getRoot() != null && WordLookup.contains(Trie.getRoot(), word) || super.isValidWord(word);
    }
}
