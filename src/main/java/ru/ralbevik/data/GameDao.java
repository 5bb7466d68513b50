package ru.ralbevik.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import ru.ralbevik.game2.PlayerState;

/**
 * Columns map to fields by meaning: the row id is kept in the game id, net_id in the net id and
 * your_player in the local player.
 */
public class GameDao {
  private static final String tag = GameDao.class.getSimpleName();

  /**
   * Returns the new row id, or -1 on failure. A positive game id is written as the id.
   */
  public static long insertGame(final PlayerState game) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    ContentValues values = toValues(game);
    return db.insert("game", null, values);
  }

  /**
   * The groups are disjoint, so no game appears twice. They are appended in query order, giving at
   * most 1+1+10+10 = 22 games.
   */
  public static ArrayList getUnfinishedGames() {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    ArrayList list = new ArrayList(0);

    /*
    * Последняя незавершённая игра типа 0 и типа 1, до 10 незавершённых игр типа 2
    * и до 10 завершённых игр; в каждой группе от новых к старым.
    */
    String[] queries = new String[] {
        "SELECT * FROM game WHERE type=0 AND finished=0 ORDER BY time DESC LIMIT 1",
        "SELECT * FROM game WHERE type=1 AND finished=0 ORDER BY time DESC LIMIT 1",
        "SELECT * FROM game WHERE type=2 AND finished=0 ORDER BY time DESC LIMIT 10",
        "SELECT * FROM game WHERE finished=1 ORDER BY time DESC LIMIT 10"
    };

    for (int i = 0; i < queries.length; i++) {
      final String sql = queries[i];
      Cursor cursor = db.rawQuery(sql, new String[]{});

      if (cursor == null) {
        // A null cursor ends the loop, so the later groups are skipped as well.
        break;
      }

      cursor.moveToFirst();

      // On an empty result the position is not below the count, so no row is read.
      while (cursor.getPosition() < cursor.getCount()) {
        PlayerState game = readGame(cursor);
        list.add(game);
        cursor.moveToNext();
      }

      if (!cursor.isClosed()) {
        cursor.close();
      }
    }

    return list;
  }

  /**
   * Returns null when no row has this id.
   */
  public static PlayerState getGame(long id) {
    SQLiteDatabase database = GameDatabaseHelper.getInstance().getDatabase();
    Cursor cursor = database.query("game", null, "id=?", new String[]{Long.toString(id)}, null, null, null);
    PlayerState game = null;

    if (cursor != null) {
      if(cursor.moveToFirst()) {
        game = readGame(cursor);
      }

      if (!cursor.isClosed()) {
        cursor.close();
      }
    }

    return game;
  }

  /**
   * The schema puts no unique constraint on net_id, so only the first matching row is read.
   * Returns null if none matches.
   */
  public static PlayerState getGameByNetId(final String netId) {
    SQLiteDatabase database = GameDatabaseHelper.getInstance().getDatabase();
    Cursor cursor = database.query("game", null, "net_id=?", new String[]{netId}, null, null, null);
    PlayerState game = null;

    if (cursor != null) {
      if(cursor.moveToFirst()) {
        game = readGame(cursor);
      }

      if (!cursor.isClosed()) {
        cursor.close();
      }
    }

    return game;
  }

  private static PlayerState readGame(Cursor cursor) {
    PlayerState game = new PlayerState();
    game.setNetId(cursor.getString(cursor.getColumnIndex("net_id")));
    // The row id is carried in the game id field, and updateGame uses it to find the row.
    game.setGameId(cursor.getInt(cursor.getColumnIndex("id")));
    game.setCurrentPlayer(cursor.getInt(cursor.getColumnIndex("player")));
    game.setType(cursor.getInt(cursor.getColumnIndex("type")));
    game.setTurn(cursor.getInt(cursor.getColumnIndex("turn")));
    game.setPlayerName(0, cursor.getString(cursor.getColumnIndex("player1")));
    game.setPlayerName(1, cursor.getString(cursor.getColumnIndex("player2")));
    game.setFinished(cursor.getInt(cursor.getColumnIndex("finished")) == 1);
    game.setLocalPlayer(cursor.getInt(cursor.getColumnIndex("your_player")));
    // A stored time that cannot be parsed becomes the current time.
    game.setDate(parseDate(cursor.getString(cursor.getColumnIndex("time"))));
    game.setLocale(cursor.getString(cursor.getColumnIndex("locale")));
    return game;
  }

  /**
   * Returns the number of rows changed, which is 0 if no row has the game's id. Saves run one at
   * a time, so the one that reads the model last writes last.
   */
  public static synchronized long updateGame(final PlayerState game) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    return db.update("game", toValues(game), "id=?", new String[]{Long.toString(game.getGameId())});
  }

  public static void upgrade(final SQLiteDatabase db, final int oldVersion, int newVersion) {
    // Version 1 has no turn column.
    if (oldVersion == 1 && newVersion > 1) {
      db.execSQL("ALTER TABLE game ADD COLUMN turn INTEGER DEFAULT 0");
    }

    // Also applies when upgrading straight from version 1
    if (oldVersion <= 2 && newVersion > 2) {
      db.execSQL("ALTER TABLE game ADD COLUMN your_player INTEGER DEFAULT '0'");
      db.execSQL("ALTER TABLE game ADD COLUMN finished INTEGER DEFAULT '0'");
      db.execSQL("ALTER TABLE game ADD COLUMN locale TEXT NOT NULL DEFAULT 'ru'");
      // Once finished exists, rows with type -1 are marked finished.
      db.execSQL("UPDATE game SET finished='1' WHERE type='-1'");
    }
  }

  /**
   * Uses the same pattern and default time zone as toValues, so a time written there reads back to
   * the same second.
   */
  private static Date parseDate(final String s) {
    Date date;

    try {
      date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
    }
    catch (ParseException e) {
      e.printStackTrace();
      // A bad string is logged and replaced with the current time instead of failing the whole
      // read.
      date = new Date();
    }

    return date;
  }

  private static ContentValues toValues(final PlayerState game) {
    ContentValues values = new ContentValues();

    // A game id of 0 or less leaves id out, so SQLite assigns a new id on insert.
    if (game.getGameId() > 0) {
      values.put("id", game.getGameId());
    }

    values.put("type", game.getType());
    values.put("turn", game.getTurn());
    values.put("net_id", game.getNetId());
    values.put("player", game.getCurrentPlayer());
    values.put("player1", game.getPlayerName(0));
    values.put("player2", game.getPlayerName(1));

    // The time is set to now on every insert and update, so ORDER BY time lists the most recently
    // saved games first.
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    sdf.setTimeZone(TimeZone.getDefault());
    values.put("time", sdf.format(date));

    // The boolean is stored as 1 or 0, and readGame treats only 1 as finished.
    values.put("finished", game.isFinished());
    values.put("your_player", game.getLocalPlayer());
    values.put("locale", game.getLocale());

    return values;
  }
}
