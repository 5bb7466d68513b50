/*
 * Posts game notifications through one lazily created instance that keeps the NotificationManager
 * obtained from the first context. show builds a notification whose tap opens GameActivity for a
 * PlayerState. It posts the notification under the current counter value, records it in a map by
 * that id, and returns the id.
 */
package ru.ralbevik.sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.HashMap;

import ru.ralbevik.R;
import ru.ralbevik.activities.GameActivity;
import ru.ralbevik.game2.PlayerState;

public class GameNotifier {

    private static final String TAG = GameNotifier.class.getSimpleName();

    private static GameNotifier instance;

    public static GameNotifier getInstance(Context context) {
        // Only the first call uses its context; later calls return the existing instance and
        // ignore theirs.
        if (instance == null)
            instance = new GameNotifier(context);
        return instance;
    }

    private NotificationManager manager;
    private HashMap notifications;

    private int notificationId = 0;

    private GameNotifier(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notifications = new HashMap();
    }

    /**
     * Each call posts under a new id, so earlier notifications are not replaced. Tapping opens
     * GameActivity with the game's id as "id" and net id as "net_id".
     */
    public final int show(String message, Context context, PlayerState game) {
        Intent startIntent = new Intent(context, GameActivity.class);
        startIntent.putExtra("id", game.getGameId());
        startIntent.putExtra("net_id", game.getNetId());

        // The PendingIntent request code is notificationId, so each notification gets its own
        // intent; FLAG_CANCEL_CURRENT replaces any pending intent left under the same code.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.small_icon)
                .setAutoCancel(true)
                .setTicker(message)
                .setContentText(message)
                .setContentIntent(PendingIntent.getActivity(context, notificationId, startIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .build();
        this.manager.notify(notificationId, notification);
        this.notifications.put(notificationId, notification);

        // The post-increment returns the id just used, for example 0 on the first call, and leaves
        // 1 for the next.
        return notificationId++;
    }
}
