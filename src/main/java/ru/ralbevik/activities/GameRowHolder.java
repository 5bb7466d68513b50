/*
 * Caches the views of one row in the games list, so that the adapter can refill a recycled row
 * without looking each view up again.
 */
package ru.ralbevik.activities;

import android.view.View;
import android.widget.ImageView;

import ru.ralbevik.views.TextViewTF;

public final class GameRowHolder {
  final GamesListAdapter owner;
  public View finishedView;
  public ImageView imageView;
  public TextViewTF player1View;
  public TextViewTF timeView;
  public TextViewTF player2View;

  public GameRowHolder(GamesListAdapter owner) {
    this.owner = owner;
  }
}
