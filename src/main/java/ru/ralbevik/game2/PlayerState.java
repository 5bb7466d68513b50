package ru.ralbevik.game2;

import java.util.Date;

import ru.ralbevik.event.EventBus;
import ru.ralbevik.event.NamedEvent;

/**
 * Announces only "player_changed" and "players_names_changed". All other setters change state
 * without firing events. Players are indexed 0 and 1.
 */
public class PlayerState extends EventBus {

    private static final String TAG3 = PlayerState.class.getSimpleName();

    private String name = "";

    /**
     * Stays -1 until setTimestamp or copyFrom sets it.
     */
    private long timestamp = -1;

    private int startingPlayer = 1;
    private int currentPlayer = 0;
    /**
     * Stays -1 until setWinner or copyFrom sets it.
     */
    private int winner = -1;

    private String[] playerNames = new String[]{"", ""};

    private int turnState = 0;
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

    public final String getName() {
        return name == null ? "" : name;
    }

    public final void setStartingPlayer(int startingPlayer) {
        this.startingPlayer = startingPlayer;
    }

    /**
     * player must be 0 or 1, or the array access throws.
     */
    public final void setPlayerName(int player, String name) {
        playerNames[player] = name;
        fireEvent("players_names_changed");
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    /**
     * A null source leaves this state unchanged and fires nothing.
     */
    public final void copyFrom(PlayerState o) {
        if (o != null) {
            this.name = (o.name == null ? "" : o.name);

            this.timestamp = o.timestamp;

            this.startingPlayer = o.startingPlayer;
            this.winner = o.winner;

            this.currentPlayer = o.currentPlayer;

            this.playerNames = o.playerNames.clone();

            this.turnState = o.turnState;
            this.finished = o.finished;
            this.date = o.date;
            this.locale = o.locale;
            // Fired only after every field is copied, so listeners read a complete state.
            fireEvent("player_changed");
            fireEvent("players_names_changed");
        }
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setCurrentPlayer(int currentPlayer) {
        this.currentPlayer = currentPlayer;
        fireEvent("player_changed");
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    public final int getStartingPlayer() {
        return startingPlayer;
    }

    public final String getPlayerName(int i) {
        return playerNames[i];
    }

    public final int getCurrentPlayer() {
        return currentPlayer;
    }

    public final void setWinner(int curIndex) {
        this.winner = curIndex;
    }

    public final String getLocale() {
        return locale;
    }

    public final void setTurnState(int turnState) {
        this.turnState = turnState;
    }

    /**
     * Any value other than 0 maps to 0. For example, 0 gives 1 and 1 gives 0.
     */
    public final int getOtherPlayer() {
        int otherPlayer = (currentPlayer == 0 ? 1 : 0);
        return otherPlayer;
    }

    public final int getWinner() {
        return winner;
    }

    public final Date getDate() {
        return date;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final int getTurnState() {
        return turnState;
    }

    /**
     * Same mapping as getOtherPlayer: 0 gives 1, anything else gives 0.
     */
    public final int getOppositeTurnState() {
        int turnState2 = (turnState == 0 ? 1 : 0);
        return turnState2;
    }
}
