package ru.ralbevik.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import ru.ralbevik.services.LocalBinder;

final class GameServiceConnection implements ServiceConnection {
    final GameActivity activity;

    GameServiceConnection(GameActivity paramGameActivity) {
        this.activity = paramGameActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {
        // Binds GameActivity to the network game service and hands it the current session.
        this.activity.netGameService = ((LocalBinder) paramIBinder).getService();
        this.activity.netGameService.setGame(this.activity.gameSession);
        this.activity.receiver = new GameBroadcastReceiver(this);
        // Broadcasts with the action "broadcast action" reach GameBroadcastReceiver, which
        // refreshes network games. From API 33 the receiver says it is not exported: the service
        // sends from this app, and API 34 refuses a receiver without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            this.activity.registerReceiver(this.activity.receiver, new IntentFilter("broadcast action"), Context.RECEIVER_NOT_EXPORTED);
        else
            this.activity.registerReceiver(this.activity.receiver, new IntentFilter("broadcast action"));
    }

    @Override
    public final void onServiceDisconnected(ComponentName paramComponentName) {
        // Losing the service disposes the network game.
        GameActivity.disposeNetGame(this.activity);
    }
}
