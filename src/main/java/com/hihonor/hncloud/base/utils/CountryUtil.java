/*
 * Turns the JVM default Locale into a lowercase two-part code that selects localized content.
 * getCountryAndLanguageCode() applies country or script rules for a few languages, then tries
 * languageCountryMap, then falls back to en-us. getLanguageCode() only tells the two Chinese
 * scripts and the bo and ug languages apart, and gives en-gb for everything else. Neither method
 * keeps state: each reads Locale.getDefault() on every call, so a locale change shows up on the
 * next call.
 */
package com.hihonor.hncloud.base.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.LogUtil2;

public abstract class CountryUtil {
    // 存放国家域名和语言编码的映射map，用于查询不到国家编码时获取对应的国家域名
    public static final Map<String, String> languageCountryMap = new HashMap<String, String>() {
        {
            // Keys are lowercase language codes as Locale.getLanguage() returns them; the values
            // are not all in language-country order, for example ja maps to jp-ja.
            put("ar", "ie-ie");
            put("bg", "bg-bg");
            put("ca", "ca-es");
            put("cs", "cz-cs");
            put("da", "dk-da");
            put("de", "de-de");
            put("el", "gr-el");
            put("es", "es-es");
            put("et", "ee-et");
            put("fi", "fi-fi");
            put("fr", "fr-fr");
            put("gl", "es-gl");
            put("hi", "in-hi");
            put("hr", "hr-hr");
            put("hu", "hu-hu");
            put("id", "id-id");
            put("is", "is-is");
            put("it", "it-it");
            put("iw", "il-iw");
            put("ja", "jp-ja");
            put("ko", "kr-ko");
            put("lt", "lt-lt");
            put("lv", "lv-lv");
            put("mk", "mk-mk");
            put("ms", "my-ms");
            put("no", "no-no");
            put("pl", "pl-pl");
            put("ro", "ro-ro");
            put("ru", "ru-ru");
            put("sk", "sk-sk");
            put("sl", "si-sl");
            put("sr", "rs-sr");
            put("sv", "se-sv");
            put("th", "th-th");
            put("tl", "ph-tl");
            put("tr", "tr-tr");
            put("uk", "ua-uk");
            put("vi", "vn-vi");
            put("en", "gb-en");
            put("zh", "hk-zh");
            put("pt", "pt-pt");
        }
    };

    // 需要展示西班牙语国家
    public static final List<String> latinAmericanCountries = Stream.of(
            "CR", "MX", "HN", "CU", "PA", "HT", "JM", "VE", "CO", "BR", "EC", "PE", "AR", "CL", "UY")
            .collect(Collectors.toList());

    /**
     * 根据系统语言、文字和国家获取语言码和国家码
     *
     * @return String 组合格式 language-country
     */
    public static String getCountryAndLanguageCode() {
        String languageAndCountry = "en-us"; // 提供兜底值
        // 根据语种和国家码组合国家域名
        String script = Locale.getDefault().getScript();
        String language = Locale.getDefault().getLanguage();
        String countryValue = Locale.getDefault().getCountry();

        // Examples: en-GB gives en-gb and en-AU gives en-us; pt-BR gives pt-br; fr-CA gives fr-ca;
        // a language with no case here, such as de, goes through the map to de-de, and one missing
        // from the map, such as nl, gives en-us.
        switch (language) {
            case "en":
                languageAndCountry = "gb".equalsIgnoreCase(countryValue) ? "en-gb" : "en-us";
                break;
            case "pt":
                languageAndCountry = "BR".equalsIgnoreCase(countryValue) ? "pt-br" : "pt-pt";
                break;
            case "zh":

                // getScript() is empty when the locale names no script, so zh-CN without a script
                // tag falls through to the last else and returns en-gb.
                if ("Hans".equalsIgnoreCase(script)) {
                    languageAndCountry = "zh-cn";
                } else if ("Hant".equalsIgnoreCase(script)) {

                    // Hant with country HK gives zh-hk; Hant with any other country, or with none,
                    // gives zh-tw.
                    if (countryValue.equalsIgnoreCase("hk")) {
                        languageAndCountry = "zh-hk";
                    } else {
                        languageAndCountry = "zh-tw";
                    }

                } else {
                    languageAndCountry = "en-gb";
                }



                break;
            case "fr":
                languageAndCountry = "ca".equalsIgnoreCase(countryValue) ? "fr-ca" : "fr-fr";
                break;
            case "es":
                // contains() is case-sensitive, and Locale.getCountry() returns uppercase codes
                // that match the list: es-MX gives es-us and es-ES gives es-es.
                languageAndCountry = latinAmericanCountries.contains(countryValue) ? "es-us" : "es-es";
                break;
            case "my":
                // Only the Qaag script selects my-zg; my-MM with no script gives my-mm.
                languageAndCountry = "Qaag".equalsIgnoreCase(script) ? "my-zg" : "my-mm";
                break;
            default:
                String langKey = language;
                languageAndCountry = languageCountryMap.getOrDefault(langKey, "en-us");
                break;
        }
        LogUtil2.logInfo("getCountryAndLanguageCode languageAndCountry = ", languageAndCountry, "CountryUtil");
        return languageAndCountry;
    }

    /**
     * 根据系统文字和语言国家组合获取语言码和国家码，默认返回en-gb
     *
     * @return String 组合格式 language-country
     */
    public static String getLanguageCode() {

        // 根据语种和国家码组合国家域名
        String script = Locale.getDefault().getScript();
        // The country is lowercased but the language is kept as returned; for example, a bo-CN
        // locale becomes bo-cn before the tests below.
        String languageAndCountry =
                Locale.getDefault().getLanguage()
                        + "-"
                        + Locale.getDefault().getCountry().toLowerCase();



        // Script is checked before language, so any locale with script Hans gives zh-cn, whatever
        // its language; equals() is exact, and Locale stores scripts in title case such as Hans.
        if ("Hans".equals(script)) {
            return "zh-cn";
        } else if ("Hant".equals(script)) {

            // contains() searches the whole text, language part included, so zh-HK gives zh-hk and
            // zh-TW gives zh-tw.
            if (languageAndCountry.contains("hk")) {
                return "zh-hk";
            } else {
                return "zh-tw";
            }
         }

        // These are prefix tests on the language part of the "language-country" text, so a
        // country part does not match. For example, "es-bo" returns "en-gb".
        if (languageAndCountry.startsWith("bo-")) {
            return "bo-cn";
        } else if (languageAndCountry.startsWith("ug-")) {
            return "ug-cn";
        } else {
            return "en-gb";
        }

    }
}
