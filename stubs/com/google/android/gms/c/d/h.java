// Stand-in for Google Play Games (com.google.android.gms.games): leaderboards.
package com.google.android.gms.c.d;

import android.content.Intent;

import com.google.android.gms.common.a.d;

public class h {

    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.stub.SHOW_LEADERBOARDS";

    /** The intent of the leaderboard screen. */
    public static Intent a(d client) {
        // The client is ignored; the library requires a connected one.
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }
}
