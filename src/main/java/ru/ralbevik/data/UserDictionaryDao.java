/*
 * Adds a word to the user dictionary table.
 */
package ru.ralbevik.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class UserDictionaryDao {
  private static final String tag = UserDictionaryDao.class.getSimpleName();

  public static long insertUserWord(final String word) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    ContentValues values = new ContentValues();

    values.put("word", word);
    // Every word saved here gets type 0, whatever the word is.
    values.put("type", 0);

    return db.insert("user_dictionary", null, values);
  }
}
