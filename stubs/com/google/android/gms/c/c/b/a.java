// Stand-in for Google Play Games (com.google.android.gms.games): the turn-based match update
// listener.
package com.google.android.gms.c.c.b;

public interface a {

    /** An invitation or update ping without a match. */
    void a();

    /** A match changed. */
    void a(b match);
}
