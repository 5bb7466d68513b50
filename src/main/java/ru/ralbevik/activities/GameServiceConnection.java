package ru.ralbevik.activities;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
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
        String str = GameActivity.logTag;
        // Broadcasts with the action "broadcast action" reach GameBroadcastReceiver, which
        // refreshes network games.
        this.activity.registerReceiver(this.activity.receiver, new IntentFilter("broadcast action"));
    }

    @Override
    public final void onServiceDisconnected(ComponentName paramComponentName) {
        // Losing the service disposes the network game.
        GameActivity.disposeNetGame(this.activity);
    }
}
