/*
 * Node of a first-child, next-sibling tree: each node stores one byte letter, a flag marking a
 * word end, its first child and the next node on its own level.
 */
package ru.ralbevik.game.trie;

public final class TrieNode {

    private TrieNode child = null;
    private TrieNode sibling = null;

    private byte letter;
    private boolean endOfWord;

    public TrieNode(byte letter, boolean endOfWord) {
        this.letter = letter;
        this.endOfWord = endOfWord;
    }

    public final TrieNode getSibling() {
        return sibling;
    }

    /**
     * Scans this node and the siblings after it; returns null when none carries the letter.
     */
    public final TrieNode findSibling(byte letter) {
        TrieNode temp = this;
        while (temp != null && temp.letter != letter) {
            temp = temp.sibling;
        }
        return temp;
    }

    public final void setSibling(TrieNode node) {
        this.sibling = node;
    }

    public final TrieNode getChild() {
        return child;
    }

    /**
     * Same scan but starting at the first child, e.g. children a, b, c and letter c checks a, b,
     * then returns c.
     */
    public final TrieNode findChild(byte letter) {
        TrieNode temp = this.child;
        while (temp != null && temp.letter != letter) {
            temp = temp.sibling;
        }
        return temp;
    }

    public final void setChild(TrieNode child) {
        this.child = child;
    }

    public final boolean isEndOfWord() {
        return endOfWord;
    }

    public final byte getLetter() {
        return letter;
    }

}
