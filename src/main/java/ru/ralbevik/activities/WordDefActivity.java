/*
 * Shows a word's definition by loading the mobile Wiktionary page for the "word" extra, in the
 * app's locale, into a WebView. Without extras it finishes before setting any content.
 */
package ru.ralbevik.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import java.net.URLEncoder;

import ru.ralbevik.App;
import ru.ralbevik.R;

public class WordDefActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		a().a(true);
		a().a(getString(R.string.word_def_title));

		Bundle extras = this.getIntent().getExtras();

		if (extras == null) {
			finish();
			return;
		}

		setContentView(R.layout.word_def);

		String word = extras.getString("word");

		WebView webView = (WebView) this.findViewById(R.id.word_def_web_view);

		String wordDefUrl = "https://" + App.getLocale() + ".m.wiktionary.org/wiki/";
		wordDefUrl += URLEncoder.encode(word);
		webView.loadUrl(wordDefUrl);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}
}
