/*
 * Plays a turn-based network game. The constructor creates or loads the match, and endTurn encodes
 * the player's last word and hands the turn to the opponent. refresh loads the match and, when it
 * holds a newer turn, replays the opponent's word through the same models a local move uses: board
 * presenter, tile scores, word builder, word list and game session. Every call on j replaces the
 * match field, so isMyTurn and endGame read the latest result. After disconnect, refresh and every
 * method built on it does nothing.
 */
package ru.ralbevik.controller;

import android.content.Context;

import com.google.android.gms.c.c.b.b;
import com.google.android.gms.c.d.j;
import com.google.android.gms.common.a.d;

import org.json.JSONObject;

import java.util.List;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.event.EventBus;
import ru.ralbevik.event.NamedEvent;
import ru.ralbevik.game.PlayControl;
import ru.ralbevik.game.hints.WordChecker;
import ru.ralbevik.model.Tile;
import ru.ralbevik.model.WordState;
import ru.ralbevik.sync.MatchDataCodec;

/**
 * Plays a network game through a turn-based match: sends the player's words and applies the
 * opponent's ones. Publishes "game_over" when the match ends.
 */
public class NetGameController extends EventBus implements PlayControl {
    private Context context;
    private d client;
    private b match;
    /**
     * Cleared by disconnect and never set again here; refresh returns at once while it is false.
     */
    private boolean connected = true;

    GameController gameSession;
    LettersView tilesModel;
    ScoreModel scoreModel;
    BoardPresenter gameEvents;
    PlayerModel playerModel;

    public NetGameController(Context context, GameController gameSession, LettersView tilesModel,
                             ScoreModel scoreModel, BoardPresenter gameEvents, PlayerModel playerModel,
                             WordChecker source) {
        this.context = context;
        this.gameSession = gameSession;
        this.tilesModel = tilesModel;
        this.scoreModel = scoreModel;
        this.gameEvents = gameEvents;
        this.playerModel = playerModel;
        this.client = App.getGameHelper().getApiClient();

        // A new game starts its match; a saved one takes up its match where it was.
        if (gameSession.getMatchId().equals("")) {
            match = j.createMatch(client, gameSession.getGame().getPlayerName(1));
            gameSession.setMatchId(match.d());
        } else {
            match = j.loadMatch(client, gameSession.getMatchId());
        }
    }

    public final boolean isMyTurn() {
        return match != null && match.g() == 1 && match.h() == 1;
    }

    /**
     * Sends the word the player has just played, and the turn passes.
     */
    public final void endTurn() {
        List words = playerModel.getState().getWords();
        // The word sent is the last one in the player's word list, so it must already have been
        // added through PlayerModel.addWord when endTurn runs.
        WordState word = (WordState) words.get(words.size() - 1);
        // incrementTurn supplies the turn number sent with the word; the receiving applyTurn
        // ignores any turn that is not above its own count.
        byte[] data = MatchDataCodec.toBytes(word, gameSession.incrementTurn(), gameEvents.getBoard().getLetters(), true);
        match = j.takeTurn(client, gameSession.getMatchId(), data, gameSession.getGame().getOpponentPlayer());
        gameSession.nextTurn();
    }

    /**
     * Loads the match and applies the opponent's turn, if there is a new one, then publishes
     * "game_over" for a match that is no longer active.
     */
    public final void refresh() {
        if (!connected) {
            return;
        }
        match = j.loadMatch(client, gameSession.getMatchId());
        // A failed load leaves the game as it is and publishes nothing.
        if (match == null) {
            return;
        }
        if (match.h() == 1 && match.m() != null) {
            applyTurn(MatchDataCodec.fromBytes(match.m()));
        }
        // This check comes after the last turn is applied, so a final word reaches the board
        // before game_over is published.
        if (match.g() != 1) {
            publish(new NamedEvent("game_over"));
        }
    }

    private void applyTurn(JSONObject data) {
        int turn = data.optInt("turn");
        // Turns already applied are skipped, so the same match data loaded again by update, reset
        // or setContext changes nothing. For example, with game turn 5, data turn 5 is ignored and
        // data turn 6 is applied.
        if (turn <= gameSession.getGame().getTurn()) {
            return;
        }
        int opponent = gameSession.getGame().getOpponentPlayer();
        String letters = data.optString("letters");
        // The board letters are replaced only when the sent letters differ from the shown ones.
        if (!letters.equals(gameEvents.getBoard().getLetters())) {
            gameEvents.setWord(letters);
        }

        // Letters the player picked while waiting are dropped, so they don't mix with the word.
        gameEvents.reset();
        tilesModel.clear();
        scoreModel.clear();
        WordState word = WordState.fromJson(data);
        int[] path = word.getPath();
        // Each index on the word's path is picked for the opponent: the live scores are adjusted
        // and the board cell is toggled, before the whole word is applied below.
        for (int i = 0; i < path.length; i++) {
            Tile tile = gameEvents.getBoard().getTile(path[i]);
            tilesModel.addTile(tile, opponent);
            gameEvents.toggleCell(tile, opponent);
        }
        gameEvents.applyTurn(word, opponent);
        // applyWord stores the scores and counts, and addWord stores the word, both under the
        // current game id.
        tilesModel.applyWord(word, opponent);
        playerModel.addWord(word);
        // The session takes the received turn number before passing the turn on.
        gameSession.updateTurn(turn);
        gameSession.nextTurn();

        // The opponent's placeholder name gives way to the participant's own.
        if (gameSession.getGame().getPlayerName(opponent).equals(context.getString(R.string.lorem_ipsum))
                && match.c().size() > opponent) {
            gameSession.setPlayerName(opponent, ((com.google.android.gms.c.c.d) match.c().get(opponent)).f());
        }
    }

    public final void update() {
        refresh();
    }

    public final void leaveGame() {
        match = j.leaveMatch(client, gameSession.getMatchId());
    }

    public final void endGame() {
        // With no loaded match, the match is finished with null data.
        match = j.finishMatch(client, gameSession.getMatchId(), match == null ? null : match.m());
    }

    /**
     * The game screen is left: later updates are not applied here.
     */
    public final void disconnect() {
        connected = false;
    }

    public final void reset() {
        refresh();
    }

    public final void pause() {
    }

    public final void release() {
    }

    /**
     * Turns are applied at once on the calling thread, so the controller is never busy.
     */
    public final boolean isBusy() {
        return false;
    }

    /**
     * The game screen is shown again: turns that came meanwhile are applied.
     */
    public final void setContext(Context context) {
        this.context = context;
        refresh();
    }
}
