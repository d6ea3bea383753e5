/*
 * A single instance reaches all preferences through prefs(), which asks HApp's application context
 * for the file named "heihei_settings" on each call. Reads return the given default for a missing
 * key. Writes use apply, so each put is visible to the next get at once and reaches storage in the
 * background.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.priviren.heiheinovel.HApp;

/**
 * The app's key-value settings, kept in one SharedPreferences file of the application context.
 * The file is looked up on every call, so a new application context is always honoured.
 */
public class PreferenceUtils {

    /**
     * Holds no state of its own, so the instance exists only to give callers one access point.
     */
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // HApp.getAppContext() must already return a context before the first call, or every read
        // and write fails here.
        return HApp.getAppContext().getSharedPreferences("heihei_settings", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background. A following get sees
        // the new value even before the write ends.
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as "".
     */
    public String getString(String key) {
        // Delegates with "" as the default, so callers never get null for a missing key through
        // this overload.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
