/*
 * Shared setup for the activity tests, which call both methods from @Before, reset first.
 * resetStatics drops the static singletons a previous test left behind. loadDictionary loads a
 * locale's dictionary and blocks until it is in place.
 */
package ru.ralbevik;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;

import ru.ralbevik.game.hints.locale.DictionaryLoader;

/**
 * Test helpers: each test gets a fresh application, so the statics that hold the old one's
 * database, notifier and sign-in helper are dropped, and the dictionary is loaded for sure.
 */
public final class TestSupport {

    public static void resetStatics() throws Exception {
        clear("ru.ralbevik.data.GameDatabaseHelper", "instance");
        clear("ru.ralbevik.data.GameDatabaseHelper", "database");
        clear("ru.ralbevik.sync.GameNotifier", "instance");
        App.setGameHelper(null);
        App.setCurrentGameId(-1);
    }

    /**
     * Nulls a private static field by reflection. The first null is the target object, which Java
     * ignores for a static field.
     */
    private static void clear(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Loads the dictionary of the locale and waits for it, as the app does at start.
     */
    public static void loadDictionary(String locale) throws Exception {
        App.setLocale(locale);
        DictionaryLoader loader = new DictionaryLoader();
        loader.setMode(locale.equals("en") ? -97 : 32);
        // The cast makes the Context array the varargs array itself, and get() blocks until the
        // task has run.
        loader.execute((Object[]) new Context[]{App.getContext()}).get();
        // Runs what the loader posted to the main looper, so its result is applied before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
