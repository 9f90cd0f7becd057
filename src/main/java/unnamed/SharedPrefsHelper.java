/*
 * Reads and writes values in one named SharedPreferences file opened in private mode. The typed
 * getter is chosen from the runtime type of the default value. The instance methods handle strings
 * only and use the static readPrefValue for reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsHelper {
    public final Context context;
    public final String prefsName;

    public SharedPrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    // The default value's type selects the getter; Double defaults are read as Float.
    public static Object readPrefValue(Context context, String prefsName, String key, Object defaultValue) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return Integer.valueOf(sharedPreferences.getInt(key, ((Integer) defaultValue).intValue()));
        } else if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
        } else if (defaultValue instanceof Float) {
            return Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultValue).floatValue()));
        } else if (defaultValue instanceof Double) {
            // For example, a Double default of 2.5 is parsed as a float and comes back as a Float
            // 2.5, not a Double, so any precision beyond a float is lost.
            return Float.valueOf(sharedPreferences.getFloat(key, Float.parseFloat(defaultValue.toString())));
        } else if (defaultValue instanceof Long) {
            return Long.valueOf(sharedPreferences.getLong(key, ((Long) defaultValue).longValue()));
        } else {
            // A null default, or a default of any other type, returns null without reading the
            // key.
            return null;
        }
    }

    public final String getString(String key, String defaultValue) {
        // A null default would fall to the null branch of readPrefValue; "" keeps the String
        // branch, so a missing key gives an empty string instead.
        if (defaultValue == null) {
            defaultValue = "";
        }
        return (String) readPrefValue(this.context, this.prefsName, key, defaultValue);
    }

    public final void putString(String key, String value) {
        Context context = this.context;
        String name = this.prefsName;
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        // A null value skips the write but the editor is still applied, so the stored value stays
        // as it was rather than being removed.
        if (value != null) {
            edit.putString(key, value);
        }
        // apply() updates the in-memory values at once and writes to disk in the background.
        edit.apply();
    }
}
