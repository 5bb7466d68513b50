// Stand-in for Google Play Games (com.google.android.gms.games): the signed-in player.
package com.google.android.gms.c.d;

import com.google.android.gms.common.a.d;

public class m {

    private final String name;

    private m(String name) {
        this.name = name;
    }

    /** The player signed in on the client, or null when the client is not connected. */
    public static m b(d client) {
        if (client == null || !client.d()) {
            return null;
        }
        return new m(client.getPlayerName());
    }

    /** The player's display name. */
    public String c() {
        return name;
    }
}
