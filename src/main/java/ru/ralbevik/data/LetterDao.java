/*
 * Stores the letter tiles of each game in the letters table, one row per tile, keyed by game_id
 * plus the tile's net id. insertLetters must create the rows before saveLetters can change them.
 * loadLetters rebuilds a 25-slot array from them.
 */
package ru.ralbevik.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.ralbevik.model.Tile;

public class LetterDao {
  private static final String tag = LetterDao.class.getSimpleName();

  public static void saveLetters(final Tile[] letters, final long game_id) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();

    for (Tile letter : letters) {
      ContentValues values = new ContentValues();

      values.put("player", letter.getOwner());
      // The boolean is stored as 1 or 0, which loadLetters reads back by comparing with 1.
      values.put("hold", letter.isDark());
      values.put("l", letter.getLetter());

      // Updates only rows that already exist, so a tile whose row was never inserted is silently
      // left unsaved.
      db.update("letters", values, "game_id=? AND id=?", new String[]{Long.toString(game_id), Integer.toString(letter.getNetId())});
    }
  }

  public static Tile[] loadLetters(final long game_id) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    Cursor cursor = db.query("letters", null, "game_id=?", new String[]{Long.toString(game_id)}, null, null, null);
    // Slots are indexed by net id; slots with no row stay null, and an id outside 0–24 throws
    // ArrayIndexOutOfBoundsException.
    Tile[] letters = new Tile[25];

    for (cursor.moveToFirst(); cursor.getPosition() < cursor.getCount(); cursor.moveToNext()) {
      Tile letter = new Tile();

      letter.setNetId(cursor.getInt(cursor.getColumnIndex("id")));
      letter.setOwner(cursor.getInt(cursor.getColumnIndex("player")));
      letter.setDark(cursor.getInt(cursor.getColumnIndex("hold")) == 1);
      letter.setLetter(cursor.getString(cursor.getColumnIndex("l")));

      letters[letter.getNetId()] = letter;
    }

    cursor.close();
    return letters;
  }

  /**
   * Inserts a new row for each tile, so calling it twice for the same game leaves duplicate rows.
   */
  public static void insertLetters(final Tile[] letters, final long game_id) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();

    for (Tile letter : letters) {
      ContentValues values = new ContentValues();

      values.put("game_id", game_id);
      values.put("id", letter.getNetId());
      values.put("player", letter.getOwner());
      values.put("hold", letter.isDark());
      values.put("l", letter.getLetter());

      db.insert("letters", null, values);
    }
  }
}
