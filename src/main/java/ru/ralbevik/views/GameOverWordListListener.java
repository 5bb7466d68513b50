/*
 * Click handler that starts the word list screen for the game-over view's game: it builds an
 * Intent from that view's context and passes the game id under the key "id".
 */
package ru.ralbevik.views;

import android.content.Intent;
import android.view.View;

import ru.ralbevik.activities.WordListActivity;

final class GameOverWordListListener implements View.OnClickListener {

    final GameOverView gameOverView;

    GameOverWordListListener(GameOverView gameOverView) {
        this.gameOverView = gameOverView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(gameOverView.getContext(), WordListActivity.class);
        intent.putExtra("id", gameOverView.game.getGameId());
        gameOverView.getContext().startActivity(intent);
    }
}
