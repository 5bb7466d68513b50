// Stand-in for Google Play Games (com.google.android.gms.games): a match participant.
package com.google.android.gms.c.c;

public class d {

    private final String name;

    public d(String name) {
        this.name = name;
    }

    /** The participant's display name. */
    public String f() {
        return name;
    }
}
