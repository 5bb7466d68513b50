/*
 * Caches the label view of a player-name row in the games list adapter.
 */
package ru.ralbevik.activities;

import ru.ralbevik.views.TextViewTF;

public final class PlayerNameHolder {
  final GamesListAdapter owner;
  public TextViewTF label;

  public PlayerNameHolder(GamesListAdapter owner) {
    this.owner = owner;
  }
}
