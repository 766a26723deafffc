/*
 * Wraps one SharedPreferences file, opened in private mode on every call, so all getters and
 * setters share the same store by key. Writes use apply, which updates the in-memory values at
 * once and saves to disk in the background, so a read right after a save already sees the new
 * value.
 */
package app.main.core.utils;

import android.content.Context;

/**
 * The app's stored values, all in the "My Preferences" file that MainActivity also reads directly.
 */
public final class PrefsHelper {
    public static final String FILE = "My Preferences";

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * A key saved as a string can't be read here: SharedPreferences throws ClassCastException when
     * getInt finds a string under the key.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Same as putString; both names write the same store.
     */
    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveInt(Context context, String key, int value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
