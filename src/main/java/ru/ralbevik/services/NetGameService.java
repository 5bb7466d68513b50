/*
 * Routes each a(b) callback either to a bound activity by broadcast or to a notification. When the
 * app's game helper is signed in, onStartCommand keeps the helper's api client and passes it,
 * together with this service, to j.a. onDestroy passes the client to j.a again if client.d() is
 * true. Bound clients reach the instance through LocalBinder and set the current GameController
 * with setGame. For each callback, a(b) finds the stored game by match.d(), and onUnbind clears
 * both the bound flag and the game.
 */
package ru.ralbevik.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.c.c.b.b;
import com.google.android.gms.common.a.d;

import ru.ralbevik.App;
import ru.ralbevik.R;
import ru.ralbevik.controller.GameController;
import ru.ralbevik.data.GameDao;
import ru.ralbevik.game2.PlayerState;
import ru.ralbevik.sync.GameNotifier;
import ru.ralbevik.sync.MatchDataCodec;

public class NetGameService extends Service implements com.google.android.gms.c.c.b.a {

    private static final String TAG = NetGameService.class.getSimpleName();

    // Binder given to clients
    private final IBinder binder = new LocalBinder(this);
    private d client;
    /**
     * True from onBind or onRebind until onUnbind; it is one of the conditions for broadcasting
     * instead of notifying.
     */
    private boolean activityBound;
    /**
     * Set by a bound client through setGame and cleared in onUnbind, so after unbinding a(b) never
     * broadcasts.
     */
    private GameController game;

    /**
     * Client binds to Service and calls method to get Service
     * instance. This instance can be used to communicate directly
     * with Service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        activityBound = true;
        Log.d(TAG, "ON BIND");
        return binder;
    }

    @Override
    public final void a() {
        Log.d(TAG, "update");
    }

    @Override
    public final void a(b match) {
        // match.d() is the lookup key; when no stored game has it, the callback only logs.
        PlayerState game = GameDao.getGameByNetId(match.d());
        if (game == null) {
            Log.d(TAG, "no game with match id " + match.d());
        } else {
            if (this.game != null) {
                Log.d(TAG, "match id is equal " + match.d().equals(this.game.getMatchId()));
                Log.d(TAG, "activity is bound " + activityBound);
            }

            // isInitiated is false unless match.h() is 1 and the match data holds initiated true;
            // in that case nothing is shown.
            if (!MatchDataCodec.isInitiated(match)) {
                Log.d(TAG, " update match to may be start it");
            } else {
                String playerName = game.getPlayerName(game.getOpponentPlayer());
                // A placeholder name is replaced by the participant's own name, looked up by the
                // opponent's index, when more than one participant exists.
                if (playerName.equals(getString(R.string.lorem_ipsum))) {
                    if (match.c().size() > 1)
                        playerName = ((com.google.android.gms.c.c.d) match.c().get(game.getOpponentPlayer())).f();
                }
                String notificationText = "";
                // Values 2, 3 and 4 of match.g() each pick a fixed message; any other value names
                // the opponent in notification_text.
                switch (match.g()) {
                    case 2:
                        notificationText = getString(R.string.match_was_completed);
                        break;
                    case 3:
                        notificationText = getString(R.string.match_was_expired);
                        break;
                    case 4:
                        notificationText = getString(R.string.match_was_canceled);
                        break;
                    default:
                        notificationText = getString(R.string.notification_text, playerName);
                }

                // When match.g() is 2, only a log line is written, so neither a broadcast nor a
                // notification goes out.
                if (match.g() == 2) {
                    Log.d(TAG, "show game result");
                } else {
                    // Broadcasts only if an activity is bound, a game is set, and that game's
                    // getMatchId equals match.d(); the extras are the same as those GameNotifier
                    // puts in its intent.
                    if (activityBound && this.game != null && match.d().equals(this.game.getMatchId())) {
                        Intent broadcastIntent = new Intent("broadcast action");
                        broadcastIntent.putExtra("id", game.getGameId());
                        broadcastIntent.putExtra("net_id", game.getNetId());
                        sendBroadcast(broadcastIntent);
                    } else {
                        GameNotifier.getInstance(getBaseContext()).show(notificationText, getBaseContext(), game);
                    }
                }
            }
        }
    }

    public final void setGame(GameController game) {
        this.game = game;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "creation");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // client is set only in onStartCommand when signed in, so it can still be null here.
        if (client != null && client.d()) {
            com.google.android.gms.c.d.j.a(client);
        }
        Log.d(TAG, "destroy");
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        activityBound = true;
        Log.d(TAG, "ON REBIND");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registers this service as listener only when signed in; otherwise client stays null.
        if (App.getGameHelper() != null && App.getGameHelper().isSignedIn()) {
            client = App.getGameHelper().getApiClient();
            com.google.android.gms.c.d.j.a(client, this);
        }

        // START_STICKY_COMPATIBILITY lets the system recreate the service after it is killed,
        // without promising that onStartCommand is called again.
        return Service.START_STICKY_COMPATIBILITY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        activityBound = false;
        game = null;
        Log.d(TAG, "ON UNBIND");
        // Returning true makes Android call onRebind on a later bind, which sets activityBound
        // again.
        return true;
    }
}
