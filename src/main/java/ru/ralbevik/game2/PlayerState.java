/*
 * Holds the state of a two-player game: ids, whose turn it is, which player is local, names,
 * locale, date and finish flag. It is itself an event bus: changing the current player publishes
 * player_changed and name changes publish players_names_changed, while the other setters publish
 * nothing. copyFrom replaces the whole state from another instance and then publishes both events
 * to this object's own listeners.
 */
package ru.ralbevik.game2;

import java.util.Date;

import ru.ralbevik.event.EventBus;
import ru.ralbevik.event.NamedEvent;

public class PlayerState extends EventBus {

    private static final String TAG = PlayerState.class.getSimpleName();

    private String netId = "";

    /**
     * Stays -1 until setGameId or copyFrom sets it.
     */
    private long gameId = -1;

    private int type = 1;
    private int currentPlayer = 0;
    /**
     * Stays -1 until setTurn or copyFrom sets it.
     */
    private int turn = -1;

    private String[] playerNames = new String[]{"", ""};

    private int localPlayer = 0;
    private boolean finished = false;
    private Date date = new Date();
    private String locale = "ru";

    public PlayerState() {
        fireEvent("player_changed");
        fireEvent("players_names_changed");
    }

    private void fireEvent(String name) {
        publish(new NamedEvent(name));
    }

    public final String getNetId() {
        // Reports a null id as an empty string, as copyFrom does.
        return netId == null ? "" : netId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setPlayerName(int player, String name) {
        // Accepts only player 0 or 1, the length of the names array; other indices throw.
        playerNames[player] = name;
        fireEvent("players_names_changed");
    }

    public final void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public final void setNetId(String netId) {
        this.netId = netId;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final void copyFrom(PlayerState o) {
        if (o != null) {
            // Only the state fields are copied; listeners subscribed to this object are kept.
            this.netId = (o.netId == null ? "" : o.netId);

            this.gameId = o.gameId;

            this.type = o.type;
            this.turn = o.turn;

            this.currentPlayer = o.currentPlayer;

            // Cloned so later setPlayerName calls on either object do not affect the other.
            this.playerNames = o.playerNames.clone();

            this.localPlayer = o.localPlayer;
            this.finished = o.finished;
            // Both objects now share the same Date instance.
            this.date = o.date;
            this.locale = o.locale;
            fireEvent("player_changed");
            fireEvent("players_names_changed");
        }
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final long getGameId() {
        return gameId;
    }

    public final void setCurrentPlayer(int currentPlayer) {
        this.currentPlayer = currentPlayer;
        fireEvent("player_changed");
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    public final int getType() {
        return type;
    }

    public final String getPlayerName(int i) {
        return playerNames[i];
    }

    public final int getCurrentPlayer() {
        return currentPlayer;
    }

    public final void setTurn(int turn) {
        this.turn = turn;
    }

    public final String getLocale() {
        return locale;
    }

    public final void setLocalPlayer(int localPlayer) {
        this.localPlayer = localPlayer;
    }

    /**
     * Relative to whose turn it is: 0 gives 1, and any other value gives 0.
     */
    public final int getOtherPlayer() {
        return currentPlayer == 0 ? 1 : 0;
    }

    public final int getTurn() {
        return turn;
    }

    public final Date getDate() {
        return date;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final int getLocalPlayer() {
        return localPlayer;
    }

    /**
     * Same mapping, but relative to the local player instead of the current one.
     */
    public final int getOpponentPlayer() {
        return localPlayer == 0 ? 1 : 0;
    }
}
