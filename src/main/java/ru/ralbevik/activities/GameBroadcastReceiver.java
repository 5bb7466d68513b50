/*
 * Receives the broadcasts GameServiceConnection registers it for and asks the activity's
 * controller to refresh. It does so only in a network game, the one case where the controller is
 * cast to NetGameController.
 */
package ru.ralbevik.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.ralbevik.controller.NetGameController;

final class GameBroadcastReceiver extends BroadcastReceiver {
    final GameServiceConnection connection;

    GameBroadcastReceiver(GameServiceConnection conn) {
        this.connection = conn;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (connection.activity.gameSession.isNetGame()) {
            ((NetGameController) connection.activity.gameController).refresh();
        }
    }
}
