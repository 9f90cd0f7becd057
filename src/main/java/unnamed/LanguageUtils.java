/*
 * Answers locale questions, either from the first entry of the system default locale list or from
 * the locale in the app context's configuration. Each check logs any exception and returns false
 * instead of throwing.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Arrays;
import java.util.List;

public abstract class LanguageUtils
{
    /**
     * Matched exactly against the language code of the first default locale. "en" is in the list,
     * so English also counts as a match.
     */
    public static final List CHINA_LANGUAGES = Arrays.asList("en", "zh", "bo", "ug");
    
    /**
     * Only the first locale in the list is consulted, and an empty list gives false.
     */
    public static boolean isChinaLanguage() {
        try {
            final LocaleList list = LocaleList.getDefault();
            if (!list.isEmpty()) {
                final String language = list.get(0).getLanguage();
                ShareCloudTools.logInfo("LanguageUtils", "isChinaLanguage: language: " + language);
                if (LanguageUtils.CHINA_LANGUAGES.contains(language)) {
                    return true;
                }
            }
            return false;
        }
        catch (final Exception ex) {
            ShareCloudTools.logWarning("LanguageUtils", "isChinaLanguage error: " + ex.getMessage());
            return false;
        }
    }
    
    public static boolean isChineseLanguage() {
        try {
            // Matches by substring on the whole locale string, so "zh_CN" and "zh_TW" both match.
            // If CommonUtils4.context is unset, the resulting exception is logged and false is
            // returned.
            final String string = CommonUtils4.context.getResources().getConfiguration().locale.toString();
            if (string != null && string.contains((CharSequence)"zh")) {
                return true;
            }
        }
        catch (final Exception ex) {
            final StringBuilder sb = new StringBuilder("isChineseLanguage error: ");
            ExceptionLogger.log(ex, sb, "LanguageUtils");
        }
        return false;
    }
    
    public static boolean isGermanyLanguage() {
        try {
            final String string = CommonUtils4.context.getResources().getConfiguration().locale.toString();
            // Same substring test with "de", so "de_DE" or "de_AT" gives true.
            if (string != null && string.contains((CharSequence)"de")) {
                return true;
            }
        }
        catch (final Exception ex) {
            final StringBuilder sb = new StringBuilder("isGermanyLanguage error: ");
            ExceptionLogger.log(ex, sb, "LanguageUtils");
        }
        return false;
    }
}
