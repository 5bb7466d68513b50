/*
 * Loads a dictionary at background thread priority. It reads the raw resource chosen by setMode as
 * ints, builds a trie from them and installs the root in Trie. setMode must be called before
 * running, because mode is both the resource selector and the character offset given to
 * DawgLoader.
 */
package ru.ralbevik.game.hints.locale;

import android.content.Context;
import android.os.Process;

import java.io.InputStream;

import ru.ralbevik.R;
import ru.ralbevik.game.hints.DawgLoader;
import ru.ralbevik.game.trie.Trie;
import ru.ralbevik.game.trie.TrieNode;
import ru.ralbevik.sync.CompatAsyncTask;

public class DictionaryLoader extends CompatAsyncTask {
	private static final String tag = DictionaryLoader.class.getSimpleName();

	private int mode;
	private int resId;

	private Void loadDictionary(Context ... contexts) {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		try {
			InputStream in = contexts[0].getResources().openRawResource(resId);
			TrieNode root = DawgLoader.buildDawg(DawgLoader.readIntArray(in, mode), mode);
			Trie.setRoot(root);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public final void setMode(int mode) {
		this.mode = mode;
		// Any mode other than these two leaves resId unchanged, and while it is still 0
		// openRawResource throws. The exception is printed and the trie root is left as it was.
		if (mode == -97) {
			this.resId = R.raw.dictionary_en;
		} else if (this.mode == 32) {
			this.resId = R.raw.dictionary_ru;
		}
	}

	protected Object doInBackground(Object[] params) {
		return loadDictionary((Context[]) params);
	}
}
