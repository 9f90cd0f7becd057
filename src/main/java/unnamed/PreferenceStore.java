package unnamed;

import android.content.Context;

/** Strings the analytics keep in the app's shared preferences file of the given name. */
public final class PreferenceStore {
    public static String getString(String spName, String key) {
        return CommonUtils4.context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(String spName, String key, String value) {
        CommonUtils4.context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
