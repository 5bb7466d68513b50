/*
 * Produces 25 board letters and fills Tile's static colors. createLetters builds random words from
 * the trie root with randomWord until at least 25 letters are collected, then shuffles them and
 * keeps 25. Without a trie root it draws letters from two string resources instead. Tile.getColor
 * returns 0 until initColors has run.
 */
package ru.ralbevik.sync;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.game.trie.Trie;
import ru.ralbevik.game.trie.TrieNode;
import ru.ralbevik.model.Tile;

public class LetterGenerator {

    private static final String TAG = LetterGenerator.class.getSimpleName();

    // Walks the trie from the given level, picking a random sibling at each step
    private static String randomWord(TrieNode node) {
        // Holds up to 25 letter bytes before they are trimmed to the word's length.
        byte[] letters = new byte[25];
        int count = 0;
        while (true) {
            int siblings = 0;
            // Counts node and every sibling after it; a null node counts 0 and ends the word.
            for (TrieNode trie = node; trie != null; trie = trie.getSibling()) {
                siblings ++;
            }
            TrieNode next = null;
            if (siblings != 0) {
                // Math.random() is below 1, so i lies in 0..siblings-1; with 3 siblings and 0.7, i
                // is 2 and next is the third node.
                int i = (int) (siblings * Math.random());
                for (next = node; i > 0; i--) {
                    next = next.getSibling();
                }
            }
            if (next == null)
                break;
            letters[count++] = next.getLetter();
            node = next.getChild();
        }
        byte[] out = new byte[count];
        System.arraycopy(letters, 0, out, 0, count);
        // cp1251 is a single-byte charset, so each stored byte decodes to one letter.
        return new String(out, Charset.forName("cp1251"));
    }

    public static void initColors(Context context) {
        Resources resources = context.getResources();
        Tile.backgroundColor = resources.getColor(R.color.background_view);
        Tile.selectedColor = resources.getColor(R.color.selected);
        Tile.playerColors[0] = resources.getColor(R.color.player1);
        Tile.playerColors[1] = resources.getColor(R.color.player2);
        Tile.playerDarkColors[0] = resources.getColor(R.color.player1d);
        Tile.playerDarkColors[1] = resources.getColor(R.color.player2d);
        Tile.blackColors[0] = resources.getColor(R.color.black);
        Tile.blackColors[1] = resources.getColor(R.color.black);
        Tile.inactiveTextColor = resources.getColor(R.color.text_inactive_day);
    }

    public static String[] createLetters() {
        String[] result;
        Trie.getInstance();
        TrieNode root = Trie.getRoot();
        if (root == null) {
            Context context = App.getContext();
            String vowels = context.getString(R.string.letters_freq);
            String consonants = context.getString(R.string.letters_unfreq);
            result = new String[5 * 5];
            // 25 * 2 / 3 is 16, so 16 letters come from letters_freq and the last 9 from
            // letters_unfreq.
            int third = result.length * 2 /3;
            for (int i = 0; i < third; i++) {
                int j = (int) (vowels.length() * Math.random());
                result[i] = vowels.substring(j, j + 1);
            }
            for (int i = third; i < result.length; i++) {
                int j = (int) (consonants.length() * Math.random());
                result[i] = consonants.substring(j, j + 1);
            }
            // Arrays.asList is backed by result, so this shuffles the array in place.
            Collections.shuffle(Arrays.asList(result));
            // When App.isDebug() is true, a fixed set of exactly 25 letters replaces the random
            // ones.
            if (App.isDebug()) {
                result = ("п р о к р а с т и н а ц и я б е з д е л и е б р о").split(" ");
            }
            return result;
        }

        StringBuilder alphabet = new StringBuilder();
        while (alphabet.length() < 25) {
            String word = randomWord(root);
            Log.d(TAG, "alphabet: "+word);
            alphabet.append(word);
        }

        // split("") yields one string per character.
        List<String> letterList = new ArrayList<String>(Arrays.asList(alphabet.toString().split("")));
        // Shuffling before trimming lets the kept 25 come from any of the generated words, not
        // only the first ones.
        Collections.shuffle(letterList);
        // The loop above stops only once the text reaches 25 characters, so the list can be
        // longer; entries past index 24 are dropped from the end.
        while (letterList.size() > 25) {
            letterList.remove(25) ;
        }
        result = letterList.toArray(new String[25]);
        return result;
    }
}
