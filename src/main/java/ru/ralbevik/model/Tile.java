/*
 * Holds one board cell's letter, net id, owner, selection and dark flag, plus static colors shared
 * by every tile, which LetterGenerator.initColors fills. getColor derives the drawn color from
 * this state, and setOwner and setDark clear the selection so the owner color shows again. copy
 * and clone build a new tile through copyFrom, which copies all five fields.
 */
package ru.ralbevik.model;

public final class Tile {

  public static int backgroundColor, selectedColor, inactiveTextColor;
  public static int[] playerColors = new int[2], playerDarkColors = new int[2], blackColors = new int[2];

  /**
   * A fresh tile has no owner and no selection, so getColor returns backgroundColor.
   */
  private int netId = -1;
  private boolean dark;
  private String letter = "*";
  private int owner = -1;
  private int selection = -1;

  /**
   * Owner color applies only when not selected; selection wins over the owner. owner must be
   * 0 or 1 to index the two-entry color arrays, which initColors fills.
   */
  public final int getColor() {
      if (selection == -1 && owner == -1)
          return backgroundColor;
      if (selection != -1)
          return selectedColor;
      // For example, owner 1 on a dark tile picks playerDarkColors[1].
      return (dark ? playerDarkColors : playerColors)[owner];
  }

  public final boolean isDark() {
      return dark;
  }

  public final String getLetter() {
    return letter;
  }

  public final int getNetId() {
    return netId;
  }

  public final int getSelection() {
    return selection;
  }

  public final int getOwner() {
    return owner;
  }

  public final void setDark(boolean dark) {
    this.dark = dark;
    this.selection = -1;
  }

  public final void setLetter(String letter) {
    this.letter = letter;
  }

  public final void setNetId(int netId) {
    this.netId = netId;
  }

  public final void setSelection(int selection) {
    this.selection = selection;
  }

  public final void setOwner(int owner) {
    this.owner = owner;
    this.selection = -1;
  }

  public final void copyFrom(Tile tile) {
      this.netId = tile.netId;
      this.letter = tile.letter;
      this.owner = tile.owner;
      this.selection = tile.selection;
      this.dark = tile.dark;
  }

  @Override
  public final Object clone() {
    // Delegates to copy instead of super.clone, so no CloneNotSupportedException can arise even
    // though Tile is not Cloneable.
    return copy();
  }

  public final Tile copy() {
    Tile tile = new Tile();
    tile.copyFrom(this);
    return tile;
  }
}
