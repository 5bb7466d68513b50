// Stand-in for Google Play Games (com.google.android.gms.games): a turn-based match, kept in
// memory by com.google.android.gms.c.d.j.
package com.google.android.gms.c.c.b;

import com.google.android.gms.c.c.d;

import java.util.ArrayList;

public class b {

    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_COMPLETE = 2;
    public static final int STATUS_EXPIRED = 3;
    public static final int STATUS_CANCELED = 4;

    public static final int TURN_STATUS_MY_TURN = 1;
    public static final int TURN_STATUS_THEIR_TURN = 2;

    private final String id;
    private final ArrayList participants;
    private int status = STATUS_ACTIVE;
    private int pendingParticipant;
    private byte[] data;

    /** A new active match; participant 0 is the local player and has the first turn. */
    public b(String id, d localPlayer, d opponent) {
        this.id = id;
        this.participants = new ArrayList();
        this.participants.add(localPlayer);
        this.participants.add(opponent);
        this.pendingParticipant = 0;
    }

    /** Match id. */
    public String d() {
        return id;
    }

    /** Participants: 0 the local player who created the match, 1 the opponent. */
    public ArrayList c() {
        return new ArrayList(participants);
    }

    /** Status: 1 active, 2 completed, 3 expired, 4 canceled. */
    public int g() {
        return status;
    }

    /** Turn status for the local player: 1 my turn, 2 their turn. */
    public int h() {
        // Only 1 or 2 here, even for a completed or canceled match; the library also reports
        // invited (0) and complete (3).
        return pendingParticipant == 0 ? TURN_STATUS_MY_TURN : TURN_STATUS_THEIR_TURN;
    }

    /** Match data; null before the first turn. */
    public byte[] m() {
        return data;
    }

    /**
     * The library's match has no setters; here they are how the stub API changes turns, status and
     * data.
     */
    public void setPendingParticipant(int participant) {
        if (participant < 0 || participant >= participants.size()) {
            throw new IllegalArgumentException("no participant " + participant);
        }
        this.pendingParticipant = participant;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(byte[] data) {
        this.data = data == null ? null : data.clone();
    }
}
