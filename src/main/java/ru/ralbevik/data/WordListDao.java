/*
 * Stores each word played in a game as a row in word_list, holding the player and the tile path as
 * text. insertWord writes the path with formatPath, and getWordList parses it back with setPath,
 * so the two formats must stay in step.
 */
package ru.ralbevik.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import ru.ralbevik.model.WordState;

public class WordListDao {
  private static final String tag = WordListDao.class.getSimpleName();

  public static ArrayList getWordList(long game_id) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    // The query has no ORDER BY, so SQLite does not promise the words come back in the order they
    // were played.
    Cursor cursor = db.query("word_list", null, "game_id=?", new String[]{Long.toString(game_id)}, null, null, null);
    ArrayList words = new ArrayList(0);

    // For an empty result, the cursor's position already equals its count of 0, so the loop never
    // runs and an empty list is returned.
    for (cursor.moveToFirst(); cursor.getPosition() < cursor.getCount(); cursor.moveToNext()) {
      WordState word = new WordState();
      word.setWord(cursor.getString(cursor.getColumnIndex("word")));
      word.setPlayer(cursor.getInt(cursor.getColumnIndex("player")));
      word.setPath(cursor.getString(cursor.getColumnIndex("word_index")));
      words.add(word);
    }

    cursor.close();
    return words;
  }

  public static void insertWord(final WordState w, final long game_id) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    ContentValues values = new ContentValues();

    values.put("game_id", game_id);
    values.put("player", w.getPlayer());
    values.put("word", w.getWord());
    values.put("word_index", w.formatPath());

    // The insert's return value is ignored, so a failed write goes unnoticed.
    db.insert("word_list", null, values);
  }
}
