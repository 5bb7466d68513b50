package ru.ralbevik.search.words;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ru.ralbevik.game.hints.WordLookup;
import ru.ralbevik.game.trie.Trie;
import ru.ralbevik.game.trie.TrieNode;
import ru.ralbevik.sync.CompatAsyncTask;

public class WordCollector extends CompatAsyncTask {
	private static final String tag = WordCollector.class.getSimpleName();

	/**
	 * Set output of all word combinations.
	 */
	private TreeSet words;

	/**
	 * Initially shuffled letters.
	 */
	private String letters;

	/**
	 * Letter bytes.
	 */
	private byte[] letterBytes;

	/**
	 * Word count limit (0 for no limit) and minimal word length.
	 */
	private int depth, minLength;

	public WordCollector(String letters, int minLength) {
		super();
		this.letters = letters;
		words = new TreeSet();
		letterBytes = WordLookup.toBytes(letters);
		// Zero means no word limit, so search takes the exhaustive branch.
		depth = 0;
		// Difficulty plus 3, capped at 5. For example, 0 gives 3, 1 gives 4, and 2 or more gives
		// 5.
		this.minLength = Math.min(minLength + 3, 5);
	}

	private String buildWord(List word) {
		StringBuilder sb = new StringBuilder();
		for (Object letterId : word) {
			// Positions index letters directly, which relies on one byte per letter in
			// letterBytes.
			sb.append(letters.substring((Integer) letterId, ((Integer) letterId) + 1));
		}
		return sb.toString();
	}

	/**
	 * Try to find all possible words by available letters.
	 *
	 * @param word current collected word
	 * @param node word tree root
	 *
	 */
	private void search(List word, TrieNode node) {
		// word holds letter positions, each used at most once. Repeated letters are distinct
		// positions.
		TrieNode nested = null;
		// Stop when the word count limit is reached
		if (node != null && (words.size() <= depth || depth <= 0)) {
			if (depth > 0) {
				// Pick a random letter and check for min word length
				int random = (int) (Math.random()*letterBytes.length);
				// Makes letterBytes.length random picks, which may repeat or miss positions.
				for (int i = 0; i < letterBytes.length; i++) {
					if(!word.contains(random)) {
						if((nested = node.findSibling(letterBytes[random])) != null) {
							word.add(random);
							if (nested.isEndOfWord()) {
								if (buildWord(word).length() >= minLength) {
									// TreeSet drops duplicates and keeps words sorted, so
									// pollFirst returns the smallest.
									synchronized (words) { words.add(buildWord(word)); }
								}
							}
							search(word, nested.getChild());
							// Boxed Integer removes by value. remove(int) would remove by list
							// position.
							word.remove(new Integer(random));
						}
					}
					random = (int) (Math.random()*letterBytes.length);
				}
			} else {
				for (int i = 0; i < letterBytes.length; i++) {
					if (!word.contains(i)) {
						if ((nested = node.findSibling(letterBytes[i])) != null) {
							word.add(i);
							if (nested.isEndOfWord()) {
								if (buildWord(word).length() >= minLength) {
									synchronized (words) { words.add(buildWord(word)); }
								}
							}
							search(word, nested.getChild());
							word.remove(new Integer(i));
						}
					}
				}
			}
		}
	}

	/**
	 * Take the first word from collected list, waiting until one is available.
	 *
	 * @return try to pick the first word from collected list.
	 */
	public final String takeWord() {
		// Polls every 100 ms until a word exists. If interrupted first, returns null.
		String w = null;
		boolean empty = true;

		try {
			while(empty) {
				if(words.size() == 0) {
					Thread.sleep(100);
				} else {
					empty = false;
				}
			}
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}

		// The search may still be adding words, so both sides hold the set's lock.
		synchronized (words) { w = (String) words.pollFirst(); }
		return w;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		List word = new ArrayList();
		Trie.getInstance();
		search(word, Trie.getRoot());
		return words;
	}

}
