package com.hihonor.android.support.global;

import android.content.Context;

import com.hihonor.android.support.bean.Function;
import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.callback.JumpCallback;

import java.util.HashMap;
import java.util.Map;

/** Process-wide settings of the help pages: the host's request, the server URLs and the loaded function config. */
public final class CoreManager {
    public static Context mContext;
    public static String appId, appKey, supportServerUrl, searchApiBaseUrl, knowledgeServerUrl, onlineUrl, onlineLanguage;
    public static String countriesCode, moduleName, languageCode, defaultLanguageCode, offeringCode, osCondition,
            appVersionNo, extenalModel, useScene, channel, productCategoryCode;
    public static FunctionConfig config;
    public static JumpCallback jumpCallback;
    private static final Map<String, Function> COMPONENTS = new HashMap<>();

    public static Map<String, Function> getComponentsConfig() {
        return COMPONENTS;
    }

    public static void setOnlineUrlAndSupportLanguage(String url, String language) {
        onlineUrl = url;
        onlineLanguage = language;
    }

    public static void setKnowledgeServerUrl(String url) {
        knowledgeServerUrl = url;
        if (mContext != null) {
            mContext.getSharedPreferences("support_config", Context.MODE_PRIVATE).edit()
                    .putString("kb_url_" + moduleName + "_" + countriesCode, url).apply();
        }
    }
}
