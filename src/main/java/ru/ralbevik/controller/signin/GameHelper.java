/*
 * Manages sign-in to the games client for the activity that owns the helper. The "signed_in" flag
 * in "app_preferences" remembers a sign-in across launches: beginSignIn sets it, signOut clears
 * it, and setActivity connects again when the flag is set but the client is not connected.
 * beginSignIn connects under the stored name of player 0 and reports success to the callback at
 * once; nothing here calls onSignInFailed.
 */
package ru.ralbevik.controller.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.a.d;

import ru.ralbevik.App;

/**
 * Signs the player in to the games service and holds its API client, one per helper. The sign-in
 * completes at once as the local player named in the options (player 0).
 */
public class GameHelper {

    public static final int CLIENT_GAMES = 1;

    private Activity activity;
    private SignInCallback callback;
    private int scope = CLIENT_GAMES;
    private final d apiClient;

    public GameHelper(Activity activity) {
        this.activity = activity;
        // The client is built from the application context, not the activity, so it outlives the
        // activity that setActivity may later replace.
        this.apiClient = new d(activity.getApplicationContext());
    }

    public void setCallback(SignInCallback callback) {
        this.callback = callback;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    /**
     * The activity currently showing the helper's dialogs and results. A player who signed in
     * and has not signed out since is signed in again.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        // d() is the same test isSignedIn makes, so a client that is already connected is not
        // connected again.
        if (!apiClient.d() && getPreferences().getBoolean("signed_in", false)) {
            beginSignIn();
        }
    }

    private SharedPreferences getPreferences() {
        return activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public boolean isSignedIn() {
        return apiClient.d();
    }

    /** Connects the client as the local player, then tells the callback. */
    public void beginSignIn() {
        apiClient.connect(App.getPlayerName(0));
        // The flag is written synchronously, so a later setActivity, even in a new process, signs
        // in again.
        getPreferences().edit().putBoolean("signed_in", true).commit();
        // The callback is optional; without one the sign-in still completes.
        if (callback != null) {
            callback.onSignInSucceeded();
        }
    }

    public void signOut() {
        apiClient.disconnect();
        getPreferences().edit().putBoolean("signed_in", false).commit();
    }

    public d getApiClient() {
        return apiClient;
    }

    /** Nothing is awaited: the sign-in finishes inside beginSignIn. */
    public void onActivityResult(int requestCode, int resultCode) {
    }
}
