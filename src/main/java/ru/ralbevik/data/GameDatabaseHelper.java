/*
 * Opens the SQLite database named GameDB at schema version 3 through a lazily created singleton
 * and shares it with the DAO classes. The DAOs call getInstance().getDatabase(), so the
 * constructor always runs before the static database field is read. onCreate builds five tables,
 * and onUpgrade hands schema migration to GameDao.upgrade.
 */
package ru.ralbevik.data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.ralbevik.App;

final class GameDatabaseHelper extends SQLiteOpenHelper {
  private static final String tag = GameDatabaseHelper.class.getSimpleName();
  private static GameDatabaseHelper instance = null;
  /**
   * Set only in the constructor; getDatabase returns null until getInstance has been called once.
   */
  private static SQLiteDatabase database = null;

  private GameDatabaseHelper() {
    super(App.getContext(), "GameDB", null, 3);
    // Opening the writable database here triggers onCreate or onUpgrade when the file is missing
    // or at an older version.
    database = getWritableDatabase();
  }

  public static GameDatabaseHelper getInstance() {
    return instance == null ? (instance = new GameDatabaseHelper()) : instance;
  }

  public static SQLiteDatabase getDatabase() {
    return database;
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    // The game id column is AUTOINCREMENT, so ids of deleted games are not reused, and the score,
    // word_list and letters tables link to it through game_id.
    db.execSQL("CREATE TABLE game (id INTEGER PRIMARY KEY AUTOINCREMENT, net_id TEXT DEFAULT '', player1 TEXT NOT NULL, player2 TEXT NOT NULL, time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, type INTEGER, turn INTEGER, your_player INTEGER DEFAULT '0', finished INTEGER DEFAULT '0', locale TEXT NOT NULL DEFAULT 'ru', player INTEGER)");
    db.execSQL("CREATE TABLE score (game_id INTEGER, score1 INTEGER DEFAULT 0, score2 INTEGER DEFAULT 0, words_count1 INTEGER DEFAULT 0, words_count2 INTEGER DEFAULT 0, words_len_count1 INTEGER DEFAULT 0, words_len_count2 INTEGER DEFAULT 0, letters_count1 INTEGER DEFAULT 0, letters_count2 INTEGER DEFAULT 0, hold_letters_count1 INTEGER DEFAULT 0, hold_letters_count2 INTEGER DEFAULT 0)");
    db.execSQL("CREATE TABLE word_list (game_id INTEGER, word TEXT NOT NULL, word_index TEXT NOT NULL, player INTEGER)");
    db.execSQL("CREATE TABLE letters (id INTEGER, game_id INTEGER, player INTEGER, hold INTEGER, l TEXT NOT NULL)");
    db.execSQL("CREATE TABLE user_dictionary (word TEXT NOT NULL, type INTEGER)");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, final int oldVersion, final int newVersion) {
    // Keeps all migration steps in one place, so raising the version number here needs a matching
    // step there.
    GameDao.upgrade(db, oldVersion, newVersion);
  }
}
