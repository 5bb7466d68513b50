package ru.ralbevik.activities;

import java.util.ArrayList;

import ru.ralbevik.data.GameDao;
import ru.ralbevik.sync.CompatAsyncTask;

final class LoadGamesTask extends CompatAsyncTask {
    final GamesListActivity activity;

    LoadGamesTask(GamesListActivity paramGamesListActivity) {
        this.activity = paramGamesListActivity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // The shown adapter reads the activity's games until its new one is set, so they are
        // replaced on the main thread, right before the adapter that makes headers from them.
        return GameDao.getUnfinishedGames();
    }

    @Override
    protected final void onPostExecute(Object output) {
        super.onPostExecute(output);
        this.activity.games = (ArrayList) output;
        // A new adapter is created each time so the headers match the reloaded list.
        this.activity.gamesGrid.setAdapter(new GamesListAdapter(this.activity, this.activity.getBaseContext()));
    }
}
