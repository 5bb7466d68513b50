// Stand-in for Google Play Services (com.google.android.gms): the API client.
// Plain and in-process: connecting signs in a local player at once, nothing leaves the device.
package com.google.android.gms.common.a;

import android.content.Context;

public class d {

    private final Context context;
    private boolean connected;
    private String playerName;

    public d(Context context) {
        this.context = context;
    }

    /** Connects as the named local player. */
    public void connect(String playerName) {
        this.playerName = playerName;
        this.connected = true;
    }

    /** Disconnects; the match listener registered with this client is dropped. */
    public void disconnect() {
        com.google.android.gms.c.d.j.a(this);
        this.connected = false;
    }

    /** Whether the client is connected. */
    public boolean d() {
        return connected;
    }

    /** The local player's name, or null before the first connect. */
    public String getPlayerName() {
        return playerName;
    }
}
