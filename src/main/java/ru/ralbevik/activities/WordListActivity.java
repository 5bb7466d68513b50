/*
 * Lists the words of one game in a table under the two players' names, two words per row. The game
 * is loaded from GameDao by the "id" extra and its words from WordListDao. Every word view shares
 * one WordClickListener. The up button finishes the activity.
 */
package ru.ralbevik.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import java.util.ArrayList;

import ru.ralbevik.R;
import ru.ralbevik.data.GameDao;
import ru.ralbevik.data.WordListDao;
import ru.ralbevik.model.WordState;
import ru.ralbevik.game2.PlayerState;
import ru.ralbevik.views.TextViewTF;

public class WordListActivity extends ActionBarActivity {
	
	private static final String logTag = WordListActivity.class.getSimpleName();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		a().a(true);
		a().a(getString(R.string.word_list_title));
		
		this.setContentView(R.layout.words_list);

		Bundle extras = this.getIntent().getExtras();
		// With extras but no "id", the empty layout stays on screen and no listener is created.
		if (!extras.containsKey("id")) return;
		
		clickListener = new WordClickListener(this);

		// The game is loaded by the "id" extra, and its words are then fetched by the game's own
		// id.
		PlayerState mvcGame = GameDao.getGame(getIntent().getExtras().getLong("id"));
		
		ArrayList words = WordListDao.getWordList(mvcGame.getGameId());
		
		LinearLayout table = (LinearLayout) this.findViewById(R.id.words_list_scrollable);
		
		TextViewTF player1 = (TextViewTF) this.findViewById(R.id.words_list_player1_name);
		TextViewTF player2 = (TextViewTF) this.findViewById(R.id.words_list_player2_name);
		
		// Indices 0 and 1 name the two players in the column headers.
		player1.setText(mvcGame.getPlayerName(0));
		player2.setText(mvcGame.getPlayerName(1));
		
		// two words per row
		for (int i = 0; i < words.size(); i++) {
			TableRow row = (TableRow) TableRow.inflate(this, R.layout.words_list_row, null);
			
			TextViewTF word1View = (TextViewTF) row.getChildAt(0);
			TextViewTF word2View = (TextViewTF) row.getChildAt(1);
			
			final String word1 = ((WordState)words.get(i)).getWord();
			word1View.setText(word1);
			
			// Here i is advanced once and the loop advances it again, so each row consumes two
			// words. With three words, the rows are words 0 and 1, then word 2 beside an empty
			// cell.
			if (i+1 < words.size()) {
				final String word2 = ((WordState)words.get(i+1)).getWord();
				word2View.setText(word2);
				
				i++;
			} else {
				// The empty second cell still gets the click listener below.
				word2View.setText("");
			}
			
			word1View.setOnClickListener(clickListener);
			word2View.setOnClickListener(clickListener);
			
			table.addView(row);
		}
	}
	
	private View.OnClickListener clickListener;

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
