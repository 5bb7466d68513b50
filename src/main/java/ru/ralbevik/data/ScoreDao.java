/*
 * Saves and loads the running score of each game as a single row in the score table, keyed by
 * game_id. Each per-player statistic is a two-element array that is split across a numbered column
 * pair. insertScore creates the row, updateScore overwrites it and getScore rebuilds a ScoreState
 * from it.
 */
package ru.ralbevik.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.ralbevik.game2.ScoreState;

/**
 * Columns: score holds the last scores, words_count the word counts, words_len_count the letter
 * counts, letters_count the opponent counts, hold_letters_count the dark counts. Index 0
 * goes to the ...1 column and index 1 to the ...2 column.
 */
public class ScoreDao {
  private static final String tag = ScoreDao.class.getSimpleName();

  /**
   * Returns the new row id, or -1 if the insert fails. Nothing stops a second row for the same
   * game_id.
   */
  public static long insertScore(final ScoreState score, final long game_id) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    ContentValues values = new ContentValues();

    values.put("game_id", game_id);
    // Every array getter must return at least two elements, or this throws
    // ArrayIndexOutOfBoundsException.
    values.put("score1", score.getLastScores()[0]);
    values.put("score2", score.getLastScores()[1]);
    values.put("words_count1", score.getWordCounts()[0]);
    values.put("words_count2", score.getWordCounts()[1]);
    values.put("words_len_count1", score.getLetterCounts()[0]);
    values.put("words_len_count2", score.getLetterCounts()[1]);
    values.put("letters_count1", score.getOpponentCounts()[0]);
    values.put("letters_count2", score.getOpponentCounts()[1]);
    values.put("hold_letters_count1", score.getDarkCounts()[0]);
    values.put("hold_letters_count2", score.getDarkCounts()[1]);

    return db.insert("score", null, values);
  }

  /**
   * Returns null when the game has no score row. When there are several rows, only the first one
   * the query returns is read.
   */
  public static ScoreState getScore(final long game_id) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    Cursor cursor = db.query("score", null, "game_id=?", new String[]{Long.toString(game_id)}, null, null, null);
    ScoreState score = null;

    if (cursor.moveToFirst()) {
      score = new ScoreState();
      // Each pair is rebuilt in column order; for example, score1=12 and score2=7 become {12, 7},
      // with player index 0 first.
      score.setLastScores(new int[]{cursor.getInt(cursor.getColumnIndex("score1")), cursor.getInt(cursor.getColumnIndex("score2"))});
      score.setWordCounts(new int[]{cursor.getInt(cursor.getColumnIndex("words_count1")), cursor.getInt(cursor.getColumnIndex("words_count2"))});
      score.setLetterCounts(new int[]{cursor.getInt(cursor.getColumnIndex("words_len_count1")), cursor.getInt(cursor.getColumnIndex("words_len_count2"))});
      score.setOpponentCounts(new int[]{cursor.getInt(cursor.getColumnIndex("letters_count1")), cursor.getInt(cursor.getColumnIndex("letters_count2"))});
      score.setDarkCounts(new int[]{cursor.getInt(cursor.getColumnIndex("hold_letters_count1")), cursor.getInt(cursor.getColumnIndex("hold_letters_count2"))});
    }

    cursor.close();
    return score;
  }

  /**
   * Overwrites every row with this game_id. If there is no row, nothing is written, so insertScore
   * must have run first.
   */
  public static void updateScore(final ScoreState score, long game_id) {
    SQLiteDatabase db = GameDatabaseHelper.getInstance().getDatabase();
    ContentValues values = new ContentValues();

    values.put("score1", score.getLastScores()[0]);
    values.put("score2", score.getLastScores()[1]);
    values.put("words_count1", score.getWordCounts()[0]);
    values.put("words_count2", score.getWordCounts()[1]);
    values.put("words_len_count1", score.getLetterCounts()[0]);
    values.put("words_len_count2", score.getLetterCounts()[1]);
    values.put("letters_count1", score.getOpponentCounts()[0]);
    values.put("letters_count2", score.getOpponentCounts()[1]);
    values.put("hold_letters_count1", score.getDarkCounts()[0]);
    values.put("hold_letters_count2", score.getDarkCounts()[1]);

    db.update("score", values, "game_id=?", new String[]{Long.toString(game_id)});
  }
}
