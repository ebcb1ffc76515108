/*
 * Static helpers over the default shared preferences, looked up on each call.
 */
package preference;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's settings, in the default shared preferences.
 */
public class PreferenceUtils {

    public static boolean getBoolean(Context context, String key) {
        // A key that was never written reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after already sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
