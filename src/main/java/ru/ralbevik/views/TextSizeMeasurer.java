/*
 * Single method returning an integer text size for a maximum width and a RectF.
 */
package ru.ralbevik.views;

import android.graphics.RectF;

interface TextSizeMeasurer {

    public int measureTextSize(int maxWidth, RectF rectF);
}
