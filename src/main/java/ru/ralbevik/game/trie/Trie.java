/*
 * Lazily created single Trie that keeps the root of a letter tree in a static field.
 */
package ru.ralbevik.game.trie;

import java.util.ArrayList;

public class Trie extends Lexicon {

    private static final String TAG = Trie.class.getSimpleName();

    private static TrieNode root;

    private Trie() {
        super();
        words = new ArrayList(0);
        guesses = new ArrayList(0);
    }

    public static Trie getInstance() {
        if (instance == null) {
            instance = new Trie();
        }
        return (Trie) instance;
    }

    public static void setRoot(TrieNode root) {
        // Ensures the instance exists, so the shared word lists are set up before the tree is
        // used.
        getInstance();
        Trie.root = root;
    }

    public static TrieNode getRoot() {
        return root;
    }
}
