// Stand-in for Google Play Games (com.google.android.gms.games): the turn-based multiplayer API.
// Plain and in-process: matches are kept in memory, and every change is told to the one match
// listener of the device, on the calling thread.
package com.google.android.gms.c.d;

import com.google.android.gms.c.c.b.a;
import com.google.android.gms.c.c.b.b;
import com.google.android.gms.common.a.d;

import java.util.HashMap;

public class j {

    private static final HashMap matches = new HashMap();
    private static d listenerClient;
    private static a listener;
    private static int lastMatchNumber;

    /**
     * Registers the match listener through this client, replacing the one registered earlier
     * through any client: the device hears each change once.
     */
    public static void a(d client, a listener) {
        synchronized (j.class) {
            listenerClient = client;
            j.listener = listener;
        }
    }

    /** Unregisters the match listener, if this client registered it. */
    public static void a(d client) {
        synchronized (j.class) {
            if (listenerClient == client) {
                listenerClient = null;
                listener = null;
            }
        }
    }

    /** A new active match between the client's player and the opponent; the local player's turn. */
    public static b createMatch(d client, String opponentName) {
        b match;
        synchronized (j.class) {
            lastMatchNumber++;
            // Made at once with no match config or auto-matching, unlike the library's
            // asynchronous createMatch.
            match = new b("match-" + lastMatchNumber,
                    new com.google.android.gms.c.c.d(client.getPlayerName()),
                    new com.google.android.gms.c.c.d(opponentName));
            matches.put(match.d(), match);
        }
        return match;
    }

    /** The match with this id, or null. */
    public static b loadMatch(d client, String matchId) {
        synchronized (j.class) {
            return (b) matches.get(matchId);
        }
    }

    /**
     * Stores the data and passes the turn to nextParticipant (0 the local player, 1 the opponent).
     * Null for an unknown match; a match that is no longer active takes no turns.
     */
    public static b takeTurn(d client, String matchId, byte[] data, int nextParticipant) {
        // An unknown match gives null here, where the library reports failure through its
        // asynchronous result.
        b match = loadMatch(client, matchId);
        if (match == null) {
            return null;
        }
        synchronized (j.class) {
            if (match.g() != b.STATUS_ACTIVE) {
                // Throws here; the library gives an error status in its result instead.
                throw new IllegalStateException("match " + matchId + " is not active");
            }
            match.setPendingParticipant(nextParticipant);
            match.setData(data);
        }
        tellListeners(match);
        return match;
    }

    /** Cancels the match (status 4). Null for an unknown match. */
    public static b leaveMatch(d client, String matchId) {
        return changeStatus(client, matchId, null, false, b.STATUS_CANCELED);
    }

    /** Completes the match (status 2) with its final data. Null for an unknown match. */
    public static b finishMatch(d client, String matchId, byte[] data) {
        return changeStatus(client, matchId, data, true, b.STATUS_COMPLETE);
    }

    private static b changeStatus(d client, String matchId, byte[] data, boolean setData, int status) {
        b match = loadMatch(client, matchId);
        if (match == null) {
            return null;
        }
        synchronized (j.class) {
            if (setData) {
                match.setData(data);
            }
            match.setStatus(status);
        }
        tellListeners(match);
        return match;
    }

    private static void tellListeners(b match) {
        a toTell;
        synchronized (j.class) {
            toTell = listener;
        }
        if (toTell != null) {
            toTell.a(match);
        }
    }
}
