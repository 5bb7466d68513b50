package ru.ralbevik.game.hints;

import java.nio.charset.Charset;

import ru.ralbevik.game.trie.TrieNode;

public class WordLookup {
	static final String TAG = WordLookup.class.getSimpleName();

	/**
	 * Search in tree for specified word. 
	 * 
	 * @param word word to search.
	 * @return true if word exists, false if not or malformed dictionary.
	 */
	public static boolean contains(TrieNode node, String word) {
		// Empty words return false. A word matches only if its last byte lands on a node marked
		// end of word, after each step found the next byte among the children.
		TrieNode foundChild = null, foundSibling = null;
		boolean found = false;
		byte[] b = toBytes(word);
		for (int i = 0; i < b.length; i++) {
			foundSibling = node.findSibling(b[i]);
			if (foundSibling != null) {
				if (i < b.length - 1) {
					foundChild = foundSibling.findChild(b[i + 1]);
					if (foundChild != null) {
						node = foundChild;
					} else break;
				} else {
					found = foundSibling.isEndOfWord();
				}
			} else break;
		}
		return found;
	}

	public static byte[] toBytes(String word) {
		// cp1251 gives one byte per letter, so each trie level matches exactly one letter.
		return word.getBytes(Charset.forName("cp1251"));
	}
}
