/*
 * Opens the tapped game. The click position indexes activity.games directly, the list
 * GamesListAdapter sorts and binds rows from, and the game there goes to the activity's openGame.
 */
package ru.ralbevik.activities;

import android.view.View;
import android.widget.AdapterView;

import ru.ralbevik.game2.PlayerState;

final class GamesListItemClickListener implements AdapterView.OnItemClickListener {
    final GamesListActivity activity;

    GamesListItemClickListener(GamesListActivity paramGamesListActivity) {
        this.activity = paramGamesListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
        PlayerState localPlayerState = (PlayerState) this.activity.games.get(position);
        this.activity.openGame(localPlayerState);
    }
}
