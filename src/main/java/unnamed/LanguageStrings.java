/*
 * Looks up localized strings in an in-memory map held by the MiscTaskHandler singleton, reloading
 * that map when it is empty or was loaded for a different language. The handler's payload holds
 * the language code of the loaded map, state holds the map itself, and context is the
 * KvSqliteHandler behind it.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.hncloud.base.utils.CountryUtil;

import java.util.HashMap;

public final class LanguageStrings {
    public static String getString(String str, Object... objArr) {
        MiscTaskHandler handler = MiscTaskHandler.getInstance();
        // getClass() makes a null instance fail here with a NullPointerException.
        handler.getClass();
        HashMap map = (HashMap) handler.state;
        String languageCode = CountryUtil.getLanguageCode();
        // Reloads when the device language differs from the language the map was loaded for, or
        // when the map is empty.
        if (!languageCode.equals((String) handler.payload) || map.isEmpty()) {
            ShareCloudTools.logInfo("LanguageConfigRepoDelegate", "getString map is empty key: " + str);
            ShareCloudTools.logInfo("LanguageConfigRepoDelegate", "loadLanguage...");
            try {
                // Load errors are only logged, and the lookup below still runs.
                handler.loadLanguageUnSafe();
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("LanguageConfigRepoDelegate", "loadLanguage error", e);
            }
        }
        String str2 = (String) map.get(str);
        // A missing or empty entry yields "". Otherwise the arguments are applied with
        // String.format, so the format specifiers must match objArr; for example "%d files" with 3
        // gives "3 files".
        return TextUtils.isEmpty(str2) ? "" : String.format(str2, objArr);
    }

    /**
     * Answers from memory when the loaded map matches the current language and is not empty.
     * Otherwise it asks KvSqliteHandler and only logs when called on the main thread.
     */
    public static boolean isAllEmpty() {
        MiscTaskHandler handler = MiscTaskHandler.getInstance();
        handler.getClass();
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ShareCloudTools.logWarning("LanguageConfigRepoDelegate", "isAllEmpty current is mainThread");
        }
        if (CountryUtil.getLanguageCode().equals((String) handler.payload) && !((HashMap) handler.state).isEmpty()) {
            return false;
        }
        // When the in-memory map cannot answer, this queries the database for the current language
        // on every call and reports true when it has no rows.
        return ((KvSqliteHandler) handler.context).getLanguageList(CountryUtil.getLanguageCode()).isEmpty();
    }
}
