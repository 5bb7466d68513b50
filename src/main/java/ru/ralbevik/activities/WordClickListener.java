/*
 * Opens the definition of a tapped word. The clicked view is read as a TextView, and its text goes
 * to WordDefActivity under "word", the same extra GameViewCallback.onClear sends; empty text is
 * ignored.
 */
package ru.ralbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

final class WordClickListener implements View.OnClickListener {
    final WordListActivity activity;

    WordClickListener(WordListActivity paramWordListActivity) {
        this.activity = paramWordListActivity;
    }

    @Override
    public final void onClick(View paramView) {
        String word = ((TextView) paramView).getText().toString();
        if (word.length() != 0) {
            Intent localIntent = new Intent(this.activity.getBaseContext(), WordDefActivity.class);
            Bundle localBundle = new Bundle();
            localBundle.putString("word", word);
            localIntent.putExtras(localBundle);
            this.activity.startActivity(localIntent);
        }
    }
}
