/*
 * Holds the process-wide application instance and exposes it through static methods, so any code
 * can reach the context, the stored player settings, the current game id and the shared
 * GameHelper. onCreate must run before any other static method, since each of them reads the
 * instance set there. Settings live in the private "app_preferences" file, and every setter writes
 * synchronously with commit, so a read right after a set sees the new value. The current game id
 * and the helper are kept in memory only and start as -1 and null.
 */
package ru.ralbevik;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ru.ralbevik.controller.signin.GameHelper;
import ru.ralbevik.game.hints.locale.DictionaryLoader;
import ru.ralbevik.services.NetGameService;

/**
 * Application: the shared context, the preferences of the player and the current game.
 */
public class App extends Application {

    /**
     * Set in onCreate, and read by every accessor that touches preferences or resources, so
     * calling one of them before onCreate throws NullPointerException.
     */
    private static App instance;
    private static GameHelper gameHelper;
    /**
     * Stays -1 until a game is chosen; LettersView and PlayerModel key their stored rows by this
     * id.
     */
    private static long currentGameId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The dictionary of the chosen language is loaded once at start.
        DictionaryLoader loader = new DictionaryLoader();
        // The loader mode depends only on whether the stored locale is "en"; every other locale,
        // including the default "ru", gets the second value.
        loader.setMode(getLocale().equals("en") ? -97 : 32);
        loader.execute(new Context[]{this});
    }

    public static Context getContext() {
        return instance;
    }

    private static SharedPreferences getPreferences() {
        return instance.getSharedPreferences("app_preferences", MODE_PRIVATE);
    }

    /**
     * Each name is stored under "player_name" plus the index, e.g. "player_name1". With no stored
     * name, index 0 falls back to player1_name and any other index to player2_name.
     */
    public static String getPlayerName(int player) {
        return getPreferences().getString("player_name" + player,
                instance.getString(player == 0 ? R.string.player1_name : R.string.player2_name));
    }

    public static void setPlayerName(String name, int player) {
        getPreferences().edit().putString("player_name" + player, name).commit();
    }

    public static String getLocale() {
        return getPreferences().getString("locale", "ru");
    }

    public static void setLocale(String locale) {
        getPreferences().edit().putString("locale", locale).commit();
    }

    public static int getDifficulty() {
        return getPreferences().getInt("difficulty", 0);
    }

    public static void setDifficulty(int difficulty) {
        getPreferences().edit().putInt("difficulty", difficulty).commit();
    }

    public static boolean isSoundEnabled() {
        return getPreferences().getBoolean("sound", true);
    }

    public static void setSoundEnabled(boolean enabled) {
        getPreferences().edit().putBoolean("sound", enabled).commit();
    }

    public static boolean isWordCheckDisabled() {
        return getPreferences().getBoolean("word_check_disabled", false);
    }

    public static void setWordCheckDisabled(boolean disabled) {
        getPreferences().edit().putBoolean("word_check_disabled", disabled).commit();
    }

    public static long getCurrentGameId() {
        return currentGameId;
    }

    public static void setCurrentGameId(long id) {
        currentGameId = id;
    }

    public static GameHelper getGameHelper() {
        return gameHelper;
    }

    public static void setGameHelper(GameHelper helper) {
        gameHelper = helper;
    }

    /**
     * Sign-in scope of the game helper: the games client.
     */
    public static int getScope() {
        return GameHelper.CLIENT_GAMES;
    }

    public static int getLayoutMode() {
        // Returns the orientation constant of the current configuration, so the value changes when
        // the device rotates.
        return instance.getResources().getConfiguration().orientation;
    }

    public static boolean isDebug() {
        return false;
    }

    /**
     * A signed-in player gets the service that hears turns of network games.
     */
    public static void onSignedIn() {
        instance.startService(new Intent(instance, NetGameService.class));
    }
}
