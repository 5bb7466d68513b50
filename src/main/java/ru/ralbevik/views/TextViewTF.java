/*
 * A TextView subclass with no behaviour of its own: both constructors hand their arguments
 * straight to TextView.
 */
package ru.ralbevik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Plain TextView used by the list layouts.
 */
public class TextViewTF extends TextView {

    public TextViewTF(Context context) {
        super(context);
    }

    public TextViewTF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
