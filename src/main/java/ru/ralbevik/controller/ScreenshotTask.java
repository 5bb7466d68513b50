/*
 * Draws a view into an RGB_565 bitmap in the constructor, on the calling thread, and in the
 * background writes 400 and 200 pixel PNG copies to the app's files directory. Each file is named
 * after the current game id and the size, and that game id is read when the save runs, not at
 * construction. loadScreenshot reads these files back, falling back to a file named by the game id
 * alone.
 */
package ru.ralbevik.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ru.ralbevik.App;
import ru.ralbevik.sync.CompatAsyncTask;

public class ScreenshotTask extends CompatAsyncTask {
    private static final String TAG = ScreenshotTask.class.getSimpleName();
    private Bitmap bitmap;
    private Canvas canvas;

    public ScreenshotTask(View view) {
        // For a view with no width or no height, bitmap stays null and the task saves nothing.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            canvas = new Canvas(bitmap);
        }
        view.draw(canvas);
    }

    /**
     * For game 7 and size 200 it tries 7.200.PNG and then 7.PNG. It returns null when neither file
     * exists or decoding fails.
     */
    public static Bitmap loadScreenshot(long gameId, int size) {
        Bitmap bitmap = null;
        try {
            String path = App.getContext().getFilesDir() + "/" + Long.toString(gameId) + "." + size + ".PNG";
            if (!new File(path).exists()) {
                path = App.getContext().getFilesDir() + "/" + Long.toString(gameId) + ".PNG";
            }
            if (new File(path).exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Void saveScreenshots() {
        if (bitmap != null) {
            saveScaled(bitmap, 400);
            saveScaled(bitmap, 200);
        }
        return null;
    }

    private static void saveScaled(Bitmap source, int size) {
        OutputStream outputStream = null;
        // Scales to a square, so a view that is not square is stretched. format.name() yields the
        // PNG suffix that loadScreenshot looks for.
        Bitmap thumb = Bitmap.createScaledBitmap(source, size, size, true);
        try {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            String path = App.getContext().getFilesDir() + "/" + Long.toString(App.getCurrentGameId()) + "." + size + "." + format.name();
            outputStream = new BufferedOutputStream(new FileOutputStream(new File(path)));
            thumb.compress(format, 90, outputStream);
            outputStream.flush();
            Log.d(TAG, "screen shot done for size: " + size);
            // The stream is closed on success, on an exception and on any other throwable, and
            // close failures are ignored.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e4) {
                }
            }
            throw th;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveScreenshots();
    }
}
