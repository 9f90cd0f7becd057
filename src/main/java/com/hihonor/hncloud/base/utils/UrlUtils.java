package com.hihonor.hncloud.base.utils;

/** Query parameters appended to the help (FAQ) page links: the language, as on the other help pages. */
public final class UrlUtils {
    public static String getCommonUrlParams() {
        return "?lang=" + CountryUtil.getLanguageCode();
    }
}
