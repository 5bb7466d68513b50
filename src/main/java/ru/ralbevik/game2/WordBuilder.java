/*
 * Builds the word a player is spelling from tapped tiles, as colored text plus the net ids of the
 * tiles in letter order, and publishes letter_toggled, word_added or word_cleared on itself. After
 * finishWord the finished word stays readable until the next append or remove, which first starts
 * an empty word.
 */
package ru.ralbevik.game2;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

import ru.ralbevik.event.EventBus;
import ru.ralbevik.event.NamedEvent;
import ru.ralbevik.model.Tile;
import ru.ralbevik.model.WordState;

public class WordBuilder extends EventBus {

    private static final String TAG = WordBuilder.class.getSimpleName();

    private SpannableStringBuilder text;
    private ArrayList indices;
    private boolean wordFinished;

    private int player;

    public WordBuilder() {
        super();
        text = new SpannableStringBuilder("");
        indices = new ArrayList(20);
    }

    private void fireEvent(String name) {
        publish(new NamedEvent(name));
    }

    /**
     * Unboxes each stored net id, in letter order, for the WordState.
     */
    private int[] toIntArray() {
        int[] result = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            result[i] = ((Integer) indices.get(i)).intValue();
        }
        return result;
    }

    public final void finishWord() {
        wordFinished = true;
        fireEvent("word_added");
    }

    public final void removeLetter(Tile tile) {
        if (wordFinished) {
            text = new SpannableStringBuilder("");
            indices = new ArrayList(20);
            wordFinished = false;
        }

        // A tile's position in the id list equals its letter's position in the text, so one
        // character is deleted there; a tile not in the word changes nothing and fires no event.
        int index = indices.indexOf(tile.getNetId());
        if (index >= 0) {
            text.delete(index, index + 1);
            indices.remove(index);
            fireEvent("letter_toggled");
        }
    }

    public final void appendLetter(Tile tile, int player) {
        if (wordFinished) {
            text = new SpannableStringBuilder("");
            indices = new ArrayList(20);
            wordFinished = false;
        }

        // An owner of -1 takes the first black color; any other owner indexes playerColors.
        int color = tile.getOwner() == -1 ? Tile.blackColors[0] : Tile.playerColors[tile.getOwner()];
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // E.g. value 1.0 becomes 0.8 and saturation 0.4 becomes 0.6, giving a darker, stronger
        // shade of the tile color.
        hsv[2] *= 0.8; // value component
        hsv[1] *= 1.5; // saturation component
        color = Color.HSVToColor(hsv);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        text.append(tile.getLetter().toUpperCase());
        // The span covers just the appended character, so each letter keeps its own tile's color.
        text.setSpan(span, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        indices.add(tile.getNetId());
        // The player is taken from the most recently appended letter.
        this.player = player;
        fireEvent("letter_toggled");
    }

    public final void clearWord() {
        text = new SpannableStringBuilder("");
        indices = new ArrayList(20);
        fireEvent("word_cleared");
    }

    public final SpannableStringBuilder getText() {
        return new SpannableStringBuilder(text);
    }

    public final WordState toWord() {
        // appendLetter stores letters in upper case, so the text is lowered here for the word.
        return new WordState(player, toIntArray(), text.toString().toLowerCase());
    }

    public final boolean isWordFinished() {
        return wordFinished;
    }

    /**
     * True while the word has no letter, or is the word just played.
     */
    public final boolean isIncomplete() {
        return wordFinished || indices.isEmpty();
    }
}
