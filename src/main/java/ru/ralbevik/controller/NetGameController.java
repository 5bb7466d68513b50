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
    private boolean connected = true;

    GameController checker;
    LettersView wordView;
    ScoreModel scoreView;
    BoardPresenter model;
    PlayerModel progressView;

    public NetGameController(Context context, GameController checker, LettersView wordView, ScoreModel scoreView,
                             BoardPresenter model, PlayerModel progressView, WordChecker source) {
        this.context = context;
        this.checker = checker;
        this.wordView = wordView;
        this.scoreView = scoreView;
        this.model = model;
        this.progressView = progressView;
        this.client = App.getGameHelper().getApiClient();

        // A new game starts its match; a saved one takes up its match where it was.
        if (checker.getMatchId().equals("")) {
            match = j.createMatch(client, checker.getGame().getPlayerName(1));
            checker.setMatchId(match.d());
        } else {
            match = j.loadMatch(client, checker.getMatchId());
        }
    }

    public final boolean isMyTurn() {
        return match != null && match.g() == 1 && match.h() == 1;
    }

    /**
     * Sends the word the player has just played, and the turn passes.
     */
    public final void endTurn() {
        List words = progressView.getState().getWords();
        WordState word = (WordState) words.get(words.size() - 1);
        byte[] data = MatchDataCodec.toBytes(word, checker.incrementTurn(), model.getBoard().getLetters(), true);
        match = j.takeTurn(client, checker.getMatchId(), data, checker.getGame().getOpponentPlayer());
        checker.nextTurn();
    }

    /**
     * Loads the match and applies the opponent's turn, if there is a new one, then publishes
     * "game_over" for a match that is no longer active.
     */
    public final void refresh() {
        if (!connected) {
            return;
        }
        match = j.loadMatch(client, checker.getMatchId());
        if (match == null) {
            return;
        }
        if (match.h() == 1 && match.m() != null) {
            applyTurn(MatchDataCodec.fromBytes(match.m()));
        }
        if (match.g() != 1) {
            publish(new NamedEvent("game_over"));
        }
    }

    private void applyTurn(JSONObject data) {
        int turn = data.optInt("turn");
        if (turn <= checker.getGame().getTurn()) {
            return;
        }
        int opponent = checker.getGame().getOpponentPlayer();
        String letters = data.optString("letters");
        if (!letters.equals(model.getBoard().getLetters())) {
            model.setWord(letters);
        }

        // Letters the player picked while waiting are dropped, so they don't mix with the word.
        model.reset();
        wordView.clear();
        scoreView.clear();
        WordState word = WordState.fromJson(data);
        int[] path = word.getPath();
        for (int i = 0; i < path.length; i++) {
            Tile tile = model.getBoard().getTile(path[i]);
            wordView.addTile(tile, opponent);
            model.toggleCell(tile, opponent);
        }
        model.applyTurn(word, opponent);
        wordView.applyWord(word, opponent);
        progressView.addWord(word);
        checker.updateTurn(turn);
        checker.nextTurn();

        // The opponent's placeholder name gives way to the participant's own.
        if (checker.getGame().getPlayerName(opponent).equals(context.getString(R.string.lorem_ipsum))
                && match.c().size() > opponent) {
            checker.setPlayerName(opponent, ((com.google.android.gms.c.c.d) match.c().get(opponent)).f());
        }
    }

    public final void update() {
        refresh();
    }

    public final void leaveGame() {
        match = j.leaveMatch(client, checker.getMatchId());
    }

    public final void endGame() {
        match = j.finishMatch(client, checker.getMatchId(), match == null ? null : match.m());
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
