/*
 * Bitmap cache for the games list, keyed by game id; GamesListAdapter passes i as a sixteenth of
 * the heap limit in kilobytes.
 */
package ru.ralbevik.activities;

import android.graphics.Bitmap;

final class BitmapCache extends android.support.v4.c.f {
    final GamesListAdapter adapter;
    final GamesListActivity activity;

    BitmapCache(GamesListAdapter adapter, int i, GamesListActivity activity) {
        super(i);
        this.adapter = adapter;
        this.activity = activity;
    }

    // Entry size in kilobytes
    @Override
    protected final int b(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // E.g. rowBytes 800 and height 150 give 120000/1024 = 117, since integer division rounds
        // down.
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }
}
