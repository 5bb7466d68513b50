/*
 * Routes the game view's controls to GameActivity during play. A chosen letter goes to the score,
 * tiles and events models for one player. onSkip checks the selected word against the hint
 * provider and the player model, then commits it to each model and passes the turn to the
 * controller, or to the session when there is none. onSubmit leaves dictionary mode or clears the
 * selection, onClear opens the selected word's definition, and onHint opens the game's word list.
 * Dictionary mode 1, set when a word is not found, makes the next skip report that word to
 * notifyResult instead of playing it.
 */
package ru.ralbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.controller.NetGameController;
import ru.ralbevik.model.Tile;
import ru.ralbevik.model.WordState;
import ru.ralbevik.views.GameEventListener;

public final class GameViewCallback implements GameEventListener {
    final GameActivity activity;

    public GameViewCallback(GameActivity paramGameActivity) {
        this.activity = paramGameActivity;
    }

    @Override
    public final void onClear() {
        // A selection shorter than two letters does nothing.
        String word = this.activity.scoreModel.getSelection().toWord().getWord();
        if (word.length() >= 2) {
            // Posting to the handler runs the reset to turn state 2 after this callback returns,
            // not during it.
            this.activity.handler.post(new ResetStateRunnable(this));
            Intent localIntent = new Intent(this.activity.getBaseContext(), WordDefActivity.class);
            Bundle localBundle = new Bundle();
            localBundle.putString("word", word);
            localIntent.putExtras(localBundle);
            this.activity.startActivity(localIntent);
        }
    }

    @Override
    public final void onLetterChosen(Tile tile) {
        // Both resets run even when the busy check below then drops the letter.
        if (activity.gameSession.getDictionaryMode() == 1) {
            this.activity.gameSession.setDictionaryMode(0);
            this.activity.gameView.setDictionaryMode(0);
        }
        if (activity.gameSession.getTurnState() == 4) {
            this.activity.gameSession.setTurnState(2);
            this.activity.gameView.setTurnState(2);
        }
        // A null controller never blocks input.
        if ((this.activity.gameController == null) || (!this.activity.gameController.isBusy())) {
            int player = this.activity.gameSession.getCurrentPlayer();
            if (this.activity.gameSession.isNetGame()) {
                // In a network game the letter always goes to the local player, whoever the
                // session's current player is.
                player = this.activity.gameSession.getLocalPlayer();
            }
            this.activity.scoreModel.addTile(tile.copy(), player);
            this.activity.tilesModel.addTile(tile.copy(), player);
            this.activity.gameEvents.toggleCell(tile.copy(), player);
        }
    }

    @Override
    public final void onSkip() {
        WordState localWordState;
        int messageId;
        // While the controller is busy the action only tells a device game's player to wait.
        if ((this.activity.gameController == null) || (!this.activity.gameController.isBusy()) || this.activity.gameSession.isDeviceGame()) {
            if (this.activity.gameSession.getDictionaryMode() == 1) {
                localWordState = this.activity.scoreModel.getSelection().toWord();
                this.activity.hintProvider.notifyResult(localWordState);
                this.activity.gameSession.setDictionaryMode(0);
                this.activity.gameView.setDictionaryMode(0);
            } else if ((this.activity.gameSession.isDeviceGame()) && (this.activity.gameController.isBusy())) {
                Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.main_their_turn), Toast.LENGTH_LONG).show();
            } else if ((this.activity.gameSession.isNetGame()) && (!((NetGameController) this.activity.gameController).isMyTurn())) {
                Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.main_their_turn), Toast.LENGTH_LONG).show();
            } else if (this.activity.scoreModel.getSelection().isIncomplete()) {
                this.activity.scoreModel.clear();
            } else {
                localWordState = this.activity.scoreModel.getSelection().toWord();
                // With word checking off in App, any complete selection is played without either
                // check.
                if (!App.isWordCheckDisabled()) {
                    if (!this.activity.hintProvider.isValidWord(localWordState.getWord())) {
                        // Only non-network games enter dictionary mode on an unknown word; a
                        // network game just shows the error and the toast.
                        if (!this.activity.gameSession.isNetGame()) {
                            this.activity.gameSession.setDictionaryMode(1);
                            this.activity.gameView.setDictionaryMode(1);
                        }
                        this.activity.gameView.showWordError();
                        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.main_word_not_in_dictionary), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // checkWord returns a string resource id; anything other than
                    // main_word_approved is shown as the toast and the turn stays open.
                    messageId = this.activity.playerModel.checkWord(localWordState.getWord());
                    if (messageId != R.string.main_word_approved) {
                        Toast.makeText(this.activity.getBaseContext(), this.activity.getString(messageId), Toast.LENGTH_LONG).show();
                        this.activity.gameView.showWordError();
                        return;
                    }
                }
                // Turn state 4 marks a committed word: the next letter sets it back to 2, and
                // onSubmit in this state runs onClear.
                this.activity.gameSession.setTurnState(4);
                this.activity.gameView.setTurnState(4);
                this.activity.playerModel.addWord(localWordState);
                this.activity.scoreModel.commitWord();
                // Applied for the player whose letters made the word, the one onLetterChosen
                // picked.
                this.activity.gameEvents.applyTurn(localWordState, localWordState.getPlayer());
                this.activity.tilesModel.applyWord(localWordState, localWordState.getPlayer());
                // Without a controller the session advances the turn itself.
                if (this.activity.gameController != null) {
                    this.activity.gameController.endTurn();
                } else {
                    this.activity.gameSession.nextTurn();
                }
            }
        }
    }

    @Override
    public final void onSubmit() {
        // Leaving dictionary mode keeps the current selection; only the last branch clears the
        // models.
        if (this.activity.gameSession.getDictionaryMode() == 1) {
            this.activity.gameSession.setDictionaryMode(0);
            this.activity.gameView.setDictionaryMode(0);
        } else if (this.activity.gameSession.getTurnState() == 4) {
            onClear();
        } else if (this.activity.gameSession.getTurnState() == 3) {
        } else {
            // Turn state 3 leaves everything as is; any other state clears events, tiles and score
            // together, the three models onLetterChosen fills.
            this.activity.gameEvents.reset();
            this.activity.tilesModel.clear();
            this.activity.scoreModel.clear();
        }
    }

    @Override
    public final void onHint() {
        Intent localIntent = new Intent(this.activity.getBaseContext(), WordListActivity.class);
        // The game's id is passed as "id".
        localIntent.putExtra("id", this.activity.gameSession.getGame().getGameId());
        this.activity.startActivity(localIntent);
    }
}
