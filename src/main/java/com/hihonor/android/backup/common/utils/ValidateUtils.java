package com.hihonor.android.backup.common.utils;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Null and empty checks, plus a check of the current language.
 *
 */
public final class ValidateUtils {
    private static final String TAG = "ValidateUtils";
    private static final String ENGLISH = "en";
    private static final String CHINA = "zh";

    private ValidateUtils() {
    }

    /**
     * Checks whether the current locale language is Chinese or English.
     * A missing locale or language counts as Chinese.
     *
     * @param context
     *            implements context
     * @return true if the language is Chinese or English, false otherwise or if context is null
     */
    public static boolean getCurLanguageIsZhOrEn(Context context) {
        String language;
        boolean isHit;
        // A null context is logged and yields false instead of throwing, so callers need no null
        // check of their own.
        if (context == null) {
            LogUtil.i(TAG, "getCurLanguageIsZhOrEn context is null");
            return false;
        }
        // Only the primary locale of the configuration is read. Any further locales in the user's
        // list are ignored.
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null || locale.getLanguage() == null) {
            language = CHINA;
        } else {
            language = locale.getLanguage();
        }
        // The language code is matched with contains rather than equality. For example, "zh" and
        // "en" hit, and so does any other code that holds "en", such as "ven".
        isHit = language.contains(CHINA) || language.contains(ENGLISH);
        return isHit;
    }

    /**
     * Checks whether a map is null or empty.
     *
     * @param map Map
     * @return true or false
     */
    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Checks whether a collection is null or empty.
     *
     * @param list List
     * @return true or false
     */
    public static boolean isEmptyCollection(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Checks whether a map is neither null nor empty.
     *
     * @param map Map
     * @return true or false
     */
    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return !isEmptyMap(map);
    }
    /**
     * Checks whether a collection is neither null nor empty.
     *
     * @param list List
     * @return true or false
     */
    public static boolean isNotEmptyCollection(Collection<?> list) {
        return !isEmptyCollection(list);
    }

    /**
     * Checks whether a bundle is null or empty.
     *
     * @param bundle Bundle
     * @return true or false
     */
    public static boolean isEmptyBundle(Bundle bundle) {
        return bundle == null || bundle.isEmpty();
    }

}
