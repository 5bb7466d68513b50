/*
 * Converts match data between bytes and JSON. toBytes extends a WordState's JSON with turn,
 * letters and initiated, then encodes the text as UTF-16, and fromBytes decodes it the same way.
 * isInitiated reads that initiated flag from a match's data.
 */
package ru.ralbevik.sync;

import android.util.Log;

import com.google.android.gms.c.c.b.b;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ralbevik.model.WordState;

public class MatchDataCodec {

    private static final String TAG = MatchDataCodec.class.getSimpleName();

    public static JSONObject fromBytes(byte[] bytes) {
        JSONObject object;
        try {
            object = new JSONObject(new String(bytes, Charset.forName("UTF-16")));
        } catch(Exception e) {
            // Any failure, including unparseable text, yields an empty object, so callers see
            // missing keys rather than an exception.
            e.printStackTrace();
            object = new JSONObject();
        }
        return object;
    }

    public static boolean isInitiated(b match) {
        boolean result = false;
        JSONObject data = MatchDataCodec.fromBytes(match.m());
        Log.d(TAG, "match data: " + data);
        // The flag is read only when match.h() is 1; otherwise the result stays false.
        if (match.h() != 1) {
            Log.d(TAG, "turn status " + match.h() + ": " + data);
        } else {
            try {
                if (data.has("initiated"))
                    result = data.getBoolean("initiated");
            } catch (Exception e) {
                Log.d(TAG, "no initiated in match");
            }
        }
        return result;
    }

    public static byte[] toBytes(WordState word, int turn, String letters, boolean initiated) {
        JSONObject json = word.toJson();
        try {
            json.put("turn", turn);
            json.put("letters", letters);
            json.put("initiated", initiated);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "");
        }

        return json.toString().getBytes(Charset.forName("UTF-16"));
    }
}
