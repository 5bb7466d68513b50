/*
 * Fills one games-list row with its game's screenshot. doInBackground returns the adapter cache's
 * non-null a(id) result for the game, or else loads a screenshot and caches it through
 * cacheBitmap. onPostExecute then sets the result on the row's image view.
 */
package ru.ralbevik.activities;

import android.graphics.Bitmap;

import ru.ralbevik.controller.ScreenshotTask;
import ru.ralbevik.game2.PlayerState;
import ru.ralbevik.sync.CompatAsyncTask;

final class BitmapLoadTask extends CompatAsyncTask {
    private GameRowHolder holder;
    final GamesListAdapter adapter;
    final PlayerState game;

    BitmapLoadTask(GamesListAdapter gamesListAdapter, PlayerState gameState) {
        this.adapter = gamesListAdapter;
        this.game = gameState;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Kept in a field because onPostExecute receives only the bitmap, not the holder.
        this.holder = ((GameRowHolder[]) objects)[0];
        Bitmap bitmap;
        if ((this.adapter.bitmapCache != null) && (this.adapter.bitmapCache.a(Long.valueOf(this.game.getGameId())) != null)) {
            bitmap = (Bitmap) this.adapter.bitmapCache.a(Long.valueOf(this.game.getGameId()));
        } else {
            bitmap = ScreenshotTask.loadScreenshot(this.game.getGameId(), 200);
            // A null load is not cached and reaches the image view as null.
            if (bitmap != null) {
                this.adapter.cacheBitmap(Long.valueOf(this.game.getGameId()), bitmap);
            }
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
        Bitmap localBitmap = (Bitmap) paramObject;
        super.onPostExecute(localBitmap);
        this.holder.imageView.setImageBitmap(localBitmap);
    }
}
