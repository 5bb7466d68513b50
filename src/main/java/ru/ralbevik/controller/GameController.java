package ru.ralbevik.controller;

import android.os.Bundle;
import android.util.Log;

import lombok.SneakyThrows;
import ru.ralbevik.App;
import ru.ralbevik.data.GameDao;
import ru.ralbevik.game2.PlayerState;

/**
 * Wraps a PlayerState and writes its changes through GameDao. The dictionary mode and the turn
 * state live only in this object and are never saved.
 */
public class GameController {
    private static final String TAG = GameController.class.getSimpleName();
    PlayerState model;
    GameDao storage;
    private int dictionaryMode;
    private int turnState;

    /**
     * Create a new controller
     *
     * @param updateValues game model to control
     */
    public GameController(PlayerState updateValues) {
        Log.d(TAG, "created with gameId=" + updateValues.getGameId());
        model = updateValues;
        storage = new GameDao();
    }

    public final int getDictionaryMode() {
        return dictionaryMode;
    }

    public final void setDictionaryMode(int dictionaryMode) {
        this.dictionaryMode = dictionaryMode;
    }


    /**
     * Saves on the calling thread, unlike nextTurn, incrementTurn and finish.
     */
    public final void setPlayerName(int index, String name) {
        model.setPlayerName(index, name);
        storage.updateGame(model);
    }

    /**
     * Create a new game or load a saved one from the database
     *
     * @param bundle holds the game id and net id, and the settings of a new game
     */
    @SneakyThrows
    public final void restoreState(Bundle bundle) {
        {
            long startedAt = System.currentTimeMillis();

            PlayerState settings;
            // Both "id" and "net_id" keys must be present, or this throws. @SneakyThrows lets the
            // checked Exception escape without being declared.
            if (bundle == null || !bundle.containsKey("id") || !bundle.containsKey("net_id")) {
                throw new Exception("Empty bundle");
            } else {
                // A negative id with an empty net_id starts a new game. The negative id is kept
                // only until insertGame returns, and its return value then becomes the game id.
                if (bundle.getLong("id") < 0 && bundle.getString("net_id").equals("")) {
                    settings = new PlayerState();
                    settings.setGameId(bundle.getLong("id"));
                    settings.setType(bundle.getInt("type"));
                    settings.setCurrentPlayer(bundle.getInt("player"));
                    settings.setLocalPlayer(bundle.getInt("player"));
                    settings.setPlayerName(0, bundle.getString("player1"));
                    settings.setPlayerName(1, bundle.getString("player2"));
                    settings.setLocale(bundle.getString("locale"));
                    settings.setGameId(storage.insertGame(settings));
                } else if (bundle.getLong("id") > 0) {
                    settings = storage.getGame(bundle.getLong("id"));
                } else {
                    settings = storage.getGameByNetId(bundle.getString("net_id"));
                }
            }

            // A lookup that finds nothing ends here, and the message reports both keys.
            if (settings == null) {
                throw new Exception("can't find model with such id " + bundle.getLong("id") + " net id " + bundle.getString("net_id"));
            }
            // The model keeps its instance, so references from getModel still point to the same
            // object.
            model.copyFrom(settings);
            Log.d(TAG, "populated with gameId=" + model.getGameId() + " in " + (System.currentTimeMillis() - startedAt) + "ms");
            // BoardPresenter reads this id to load and save letters, so restoreState must run
            // before it.
            App.setCurrentGameId(model.getGameId());
        }
    }

    public final void setMatchId(String matchId) {
        Log.i(TAG, "match id updated " + matchId);
        model.setNetId(matchId);
        storage.updateGame(model);
    }

    public final int getTurnState() {
        return turnState;
    }

    /**
     * set turn state
     *
     * @param turnState turn state to set
     */
    public final void setTurnState(int turnState) {
        this.turnState = turnState;
    }

    public final PlayerState getGame() {
        return model;
    }

    /**
     * Only raises the value. An equal or lower turn changes nothing and saves nothing.
     */
    public final void updateTurn(int turn) {
        if (model.getTurn() < turn) {
            model.setTurn(turn);
            storage.updateGame(model);
        }
    }

    /**
     * A finished game keeps its current player. 0 and 1 swap, and any other value becomes 0. The
     * save runs later, on its own thread.
     */
    public final void nextTurn() {
        {
            if (model.isFinished()) {
                return;
            }
            model.setCurrentPlayer(model.getCurrentPlayer() == 0 ? 1 : 0);
            new Thread(new SaveAfterToggle(this)).start();
        }
    }

    /**
     * Returns the new value at once, before the background save has run.
     */
    public final int incrementTurn() {
        model.setTurn(model.getTurn() + 1);
        new Thread(new SaveAfterIncrement(this)).start();
        return model.getTurn();
    }


    public final void finish() {
        model.setFinished(true);
        new Thread(new SaveAfterFinish(this)).start();
    }

    public final String getMatchId() {
        return model.getNetId();
    }

    public final int getStatus() {
        return model.getType();
    }

    /**
     * Type 2 is a network game and type 1 a game against the device, as read by isDeviceGame.
     */
    public final boolean isNetGame() {
        return model.getType() == 2;
    }

    public final boolean isFinished() {
        return model.isFinished();
    }

    public final boolean isDeviceGame() {
        return model.getType() == 1;
    }

    public final int getLocalPlayer() {
        return model.getLocalPlayer();
    }

    public final int getOpponentPlayer() {
        return model.getOpponentPlayer();
    }

    public final int getCurrentPlayer() {
        return model.getCurrentPlayer();
    }
}
