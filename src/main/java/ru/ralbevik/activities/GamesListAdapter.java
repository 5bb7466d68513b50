/*
 * Supplies GamesListActivity's games to a grid with section headers. The constructor groups games
 * by a status label (finished, local, your turn, their turn) and records each header's row count.
 * It then sorts activity.games so each group is contiguous and creates a bitmap cache sized from
 * the heap limit. getView binds a row with upper-cased player names, a relative date and the
 * finished overlay, then starts a BitmapLoadTask for its image. The a methods give the header
 * count, the rows per header and the header views, while row positions index the sorted list
 * directly.
 */
package ru.ralbevik.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import ru.ralbevik.R;
import ru.ralbevik.game2.PlayerState;
import ru.ralbevik.views.TextViewTF;

final class GamesListAdapter extends BaseAdapter implements com.tonicartos.widget.stickygridheaders.a {
    final GamesListActivity activity;
    private LayoutInflater inflater;
    /**
     * Created in the constructor after buildHeaders; BitmapLoadTask checks it for null before use.
     */
    android.support.v4.c.f bitmapCache;
    /**
     * Header index to the number of games under that header.
     */
    private HashMap headerIndexMap;
    /**
     * Distinct status labels in first-seen order; a label's index is its header index and its sort
     * key.
     */
    private ArrayList headerTitles;

    GamesListAdapter(GamesListActivity paramGamesListActivity, Context paramContext) {
        super();
        this.activity = paramGamesListActivity;
        this.inflater = ((LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Heap limit in kilobytes: a 256 MB limit gives 262144, so the cache gets 16384, the same
        // unit BitmapCache.b returns.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);
        // buildHeaders reorders activity.games in place, so it runs before any row can be bound.
        buildHeaders();
        // The bitmap cache gets a sixteenth of the available memory, in kilobytes
        int cacheSize = maxMemory / 16;
        this.bitmapCache = new BitmapCache(this, cacheSize, paramGamesListActivity);
    }

    /**
     * A linear scan over all games; buildHeaders calls it once per distinct label, and statusOf
     * yields at most five labels.
     */
    private int countGamesWithStatus(String status) {
        int count = 0;
        Iterator localIterator = this.activity.games.iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                return count;
            }
            String gameStatus = statusOf((PlayerState) localIterator.next());
            if (!gameStatus.equals(status)) continue;
            count++;
        }
    }

    /**
     * Finished games are labelled first. Otherwise type 0 or 1 means a local game and 2
     * a network game split by whose turn it is. Any other value gives "".
     */
    private String statusOf(PlayerState playerState) {
        String status;
        if (playerState.isFinished()) {
            status = this.activity.getString(R.string.game_type_finished);
        } else {
            switch (playerState.getType()) {
                default:
                    status = "";
                    break;
                case 0:
                case 1:
                    status = this.activity.getString(R.string.game_type_local);
                    break;
                case 2:
                    // Equal current and local player means the local user moves next.
                    if (playerState.getCurrentPlayer() == playerState.getLocalPlayer()) {
                        status = this.activity.getString(R.string.game_type_your_turn);
                    } else {
                        status = this.activity.getString(R.string.game_type_their_turn);
                    }
                    break;
            }
        }
        return status;
    }

    /**
     * Header i gets the i-th distinct status in list order and its count. Statuses A, A, B give
     * 0→2 and 1→1. Rows fall under headers by count in list order, so the games are then sorted
     * (stably) by header: A, B, A becomes A, A, B.
     */
    private void buildHeaders() {
        this.headerIndexMap = new HashMap();
        this.headerTitles = new ArrayList();
        for (PlayerState localPlayerState : (ArrayList<PlayerState>) this.activity.games) {
            // A label already listed was counted in full when first met, so later games with it
            // add nothing.
            if (this.headerTitles.contains(statusOf(localPlayerState))) continue;
            this.headerIndexMap.put(Integer.valueOf(this.headerTitles.size()), Integer.valueOf(countGamesWithStatus(statusOf(localPlayerState))));
            this.headerTitles.add(statusOf(localPlayerState));
        }
        Collections.sort(this.activity.games, Comparator.comparingInt(game -> this.headerTitles.indexOf(statusOf((PlayerState) game))));
    }

    @Override
    public final int a(int header) {
        // An index with no entry makes get return null, and unboxing that null throws
        // NullPointerException.
        return ((Integer) this.headerIndexMap.get(Integer.valueOf(header))).intValue();
    }

    @Override
    public final View a(int header, View paramView, ViewGroup paramViewGroup) {
        // A view passed back is reused; otherwise a header is inflated and tagged with a
        // PlayerNameHolder that holds its label.
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.games_list_header, paramViewGroup, false);
            PlayerNameHolder localPlayerNameHolder = new PlayerNameHolder(this);
            localPlayerNameHolder.label = ((TextViewTF) paramView.findViewById(R.id.header_text));
            paramView.setTag(localPlayerNameHolder);
        }
        ((PlayerNameHolder) paramView.getTag()).label.setText((CharSequence) this.headerTitles.get(header));
        return paramView;
    }

    @Override
    public final int a() {
        // Equals the number of distinct status labels.
        return this.headerIndexMap.size();
    }

    public final void cacheBitmap(Long gameId, Bitmap bitmap) {
        // Called by BitmapLoadTask after a load; the two-argument a runs only when the
        // one-argument a gives null for this id.
        if (this.bitmapCache.a(gameId) == null) {
            this.bitmapCache.a(gameId, bitmap);
        }
    }

    @Override
    public final int getCount() {
        return this.activity.games.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.games.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they change whenever the list is rebuilt and sorted again.
        return position;
    }

    @Override
    public final View getView(int position, View paramView, ViewGroup paramViewGroup) {
        GameRowHolder localGameRowHolder = null;
        PlayerState localPlayerState = (PlayerState) this.activity.games.get(position);
        RelativeLayout localRelativeLayout = (RelativeLayout) paramView;
        // Without a view to reuse, a row is inflated and its child views are kept in a
        // GameRowHolder tag, so later binds skip findViewById.
        if (localRelativeLayout == null) {
            localRelativeLayout = (RelativeLayout) this.inflater.inflate(R.layout.games_list_item, paramViewGroup, false);
            localGameRowHolder = new GameRowHolder(this);
            localGameRowHolder.player1View = ((TextViewTF) localRelativeLayout.findViewById(R.id.games_list_player_name1));
            localGameRowHolder.player2View = ((TextViewTF) localRelativeLayout.findViewById(R.id.games_list_player_name2));
            localGameRowHolder.timeView = ((TextViewTF) localRelativeLayout.findViewById(R.id.games_list_date));
            localGameRowHolder.imageView = ((ImageView) localRelativeLayout.findViewById(R.id.games_list_image));
            localGameRowHolder.finishedView = localRelativeLayout.findViewById(R.id.bg_finished);
            localRelativeLayout.setTag(localGameRowHolder);
        }
        // The holder always comes from the tag, for new and recycled rows alike.
        localGameRowHolder = (GameRowHolder) localRelativeLayout.getTag();
        localGameRowHolder.player1View.setText(localPlayerState.getPlayerName(0).toUpperCase());
        localGameRowHolder.player2View.setText(localPlayerState.getPlayerName(1).toUpperCase());
        TextViewTF localTimeView = localGameRowHolder.timeView;
        Date localDate1 = localPlayerState.getDate();
        String str;
        // A game with no date shows three question marks.
        if (localDate1 == null) {
            str = "???";
        } else {
            // Start of today
            Date localDate2 = new Date();
            localDate2.setHours(0);
            localDate2.setMinutes(0);
            localDate2.setSeconds(0);
            // Start of yesterday
            Date localDate3 = new Date();
            // Date.setDate is lenient: on the 1st, day 0 rolls back to the previous month's last
            // day, e.g. 1 March gives 28 or 29 February.
            localDate3.setDate(-1 + localDate3.getDate());
            localDate3.setHours(0);
            localDate3.setMinutes(0);
            localDate3.setSeconds(0);
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat();
            // The default zone matches the local-time midnights built with the Date setters above.
            localSimpleDateFormat.setTimeZone(TimeZone.getDefault());
            // Checked newest first: after today's midnight, then after yesterday's midnight, else
            // the full date; e.g. a game from two days ago gets dd.MM.yy.
            if (localDate1.after(localDate2)) {
                localSimpleDateFormat.applyPattern("'сегодня в' HH:mm");
            } else if (localDate1.after(localDate3)) {
                localSimpleDateFormat.applyPattern("'вчера в' HH:mm");
            } else {
                localSimpleDateFormat.applyPattern("dd.MM.yy в HH:mm");
            }
            str = localSimpleDateFormat.format(localDate1);
        }
        localTimeView.setText(str);
        if (localPlayerState.isFinished()) {
            // The finished overlay shows only for finished games.
            localGameRowHolder.finishedView.setVisibility(View.VISIBLE);
        } else {
            localGameRowHolder.finishedView.setVisibility(View.GONE);
        }
        // A new task starts on every bind, recycled rows included; it gets the holder so it can
        // set that row's image when done.
        new BitmapLoadTask(this, localPlayerState).executeCompat(new GameRowHolder[]{localGameRowHolder});
        return localRelativeLayout;
    }
}
