/*
 * Shows one board tile as an upper-cased, centred letter at size 28. position is fixed at
 * construction, and it is how GameView maps the view back to its board tile.
 */
package ru.ralbevik.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import ru.ralbevik.model.Tile;

/**
 * One tile of the board: its letter on the colour of its owner or selection.
 */
public class LetterView extends TextView {
    private final int position;

    public LetterView(Context context, int position) {
        super(context);
        this.position = position;
        setGravity(Gravity.CENTER);
        setTextSize(28);
    }

    public final int getPosition() {
        return position;
    }

    public final void setTile(Tile tile) {
        setText(tile.getLetter().toUpperCase());
        setBackgroundColor(tile.getColor());
        // Dark tiles get the inactive text colour; all other tiles share the first black colour.
        setTextColor(tile.isDark() ? Tile.inactiveTextColor : Tile.blackColors[0]);
    }
}
