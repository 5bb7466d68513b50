/*
 * Lets subclasses start an AsyncTask on the shared thread pool from Honeycomb on, so tasks can run
 * in parallel, and with plain execute on older versions.
 */
package ru.ralbevik.sync;

import android.os.AsyncTask;
import android.os.Build;

public abstract class CompatAsyncTask extends AsyncTask {

    private static final String TAG = CompatAsyncTask.class.getSimpleName();

    public final void executeCompat(Object... objects) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, objects);
        else
            execute(objects);
    }
}
