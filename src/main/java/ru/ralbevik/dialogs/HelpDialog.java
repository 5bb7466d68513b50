/*
 * Shows a full-screen, title-less help overlay in two stages: a tap on the first overlay view
 * swaps it for the second, and a tap on the second closes the dialog.
 */
package ru.ralbevik.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import ru.ralbevik.R;

public class HelpDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = HelpDialog.class.getSimpleName();

    private final float dimRadius = 25.0f;
    private int step = 0;

    public HelpDialog(Context context) {
        super(context);

        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help_overlay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Alpha 100 of 255 gives a translucent black backdrop behind the overlay layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
        setCanceledOnTouchOutside(true);

        View m = findViewById(R.id.help_overlay1);
        m.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // step is 0 only before the first tap; after it, taps land in the else branch and close
        // the dialog.
        if (step == 0) {
            findViewById(R.id.help_overlay1).setVisibility(View.GONE);
            findViewById(R.id.help_overlay2).setVisibility(View.VISIBLE);
            findViewById(R.id.help_overlay2).setOnClickListener(this);
            step++;
        } else {
            dismiss();
        }
    }
}
