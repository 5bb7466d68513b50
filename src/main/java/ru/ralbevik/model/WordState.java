/*
 * Carries one played word: the player index, the path of tile indexes that spell it, and two
 * counters. All of these convert to and from a JSONObject under the keys word, player, oplcount,
 * hlcount and index. The path travels as dot-joined text that formatPath writes and setPath reads
 * back, and MatchDataCodec adds its own keys to the object that toJson returns.
 */
package ru.ralbevik.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class WordState {

  private static final String TAG = WordState.class.getSimpleName();

  private String word;
  private int player, opponentCount, darkCount;
  private int[] path;

  /**
   * The counters keep their default 0, while player -1 and an empty path mark that no word is set
   * yet.
   */
  public WordState() {
      word ="";
      player = -1;
      path = new int[0];
  }

  public WordState(int player, int[] path, String word) {
	  this.player = player;
	  this.opponentCount = 0;
	  this.darkCount = 0;
	  // Cloned so that later changes to the caller's array do not reach this state.
	  this.path = path.clone();
	  this.word = word;
  }

    /**
     * Missing keys keep the constructor defaults. A JSONException stops reading, so keys after the
     * failing one also stay at their defaults.
     */
    public static WordState fromJson(JSONObject obj) {
        Log.d(TAG, "====UNPERSIST \n"+obj);
        WordState word = new WordState();
        try {
            if (obj.has("word"))
                word.word = obj.getString("word");
            if (obj.has("player"))
                word.player = obj.getInt("player");
            if (obj.has("oplcount"))
                word.opponentCount = obj.getInt("oplcount");
            if (obj.has("hlcount"))
                word.darkCount = obj.getInt("hlcount");
            if (obj.has("index"))
                word.setPath(obj.getString("index"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return word;
    }

  public final JSONObject toJson() {
      final JSONObject obj = new JSONObject();
      try {
          obj.put("word", word);
          obj.put("player", player);
          obj.put("oplcount", opponentCount);
          obj.put("hlcount", darkCount);
          obj.put("index", formatPath());
      } catch (JSONException e) {
          e.printStackTrace();
      }

      Log.d(TAG, "==== PERSISTING\n"+obj);
      return obj;

  }

  public final void setPlayer(int player) {
    this.player = player;
  }

  public final void setWord(String word) {
    this.word = word;
  }

  public final String getWord() {
    return word;
  }

  public final void setOpponentCount(int opponentCount) {
    this.opponentCount = opponentCount;
  }

  public final void setPath(String indexes) {
      // Needed because "".split gives one empty item, and Integer.parseInt("") would throw.
      if (indexes.equals("")) {
          path = new int[0];
      } else {
          // For example, "3.7." splits to "3" and "7", since split drops trailing empty strings,
          // giving path {3, 7}.
          String[] items = indexes.split("\\.");
          this.path = new int[items.length];
          for (int i = 0; i < path.length; i++) {
              path[i] = Integer.parseInt(items[i]);
          }
      }

  }

  public final int getPlayer() {
    return player;
  }

  public final void setDarkCount(int darkCount) {
    this.darkCount = darkCount;
  }

  public final int[] getPath() {
      // Returns the internal array itself, so callers that write to it change this state.
      return path;
  }

  public final String formatPath() {
      StringBuilder builder = new StringBuilder(word.length());
      // Writes one path entry per character of word, so path needs at least word.length() entries;
      // path {3, 7} with word "ab" gives "3.7.".
      for (int i = 0; i < word.length(); i++) {
          builder.append(path[i]).append(".");
      }
      return builder.toString();
  }

  public final int getOpponentCount() {
    return opponentCount;
  }

  public final int getDarkCount() {
    return darkCount;
  }
}
