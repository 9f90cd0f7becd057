package com.hihonor.android.support.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.net.self.SupportServerApiService;

import java.util.HashMap;
import java.util.Map;

/** Loads the help pages' function config from the support server and keeps the last one per app and country. */
public final class FunctionConfigUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("support_config", Context.MODE_PRIVATE);
    }

    public static FunctionConfig getConfig(Context context, String appCode, String appKey, String countryCode) {
        String key = "config_" + appCode + "_" + countryCode;
        try {
            Map<String, String> param = new HashMap<>();
            param.put("appCode", appCode);
            param.put("appKey", appKey);
            param.put("countriesCode", countryCode);
            BaseResp<FunctionConfig> resp = SupportServerApiService.getApiService(CoreManager.supportServerUrl)
                    .getFunctionConfig(param).execute().body();
            if (resp != null && resp.getData() != null) {
                prefs(context).edit().putString(key, new Gson().toJson(resp.getData())).apply();
                return resp.getData();
            }
        } catch (Exception e) {
            Log.i("FunctionConfigUtils", "getConfig error = " + e);
        }
        String cached = prefs(context).getString(key, null);
        return cached == null ? null : new Gson().fromJson(cached, FunctionConfig.class);
    }

    public static boolean isUpdateConfig(Context context, String countryCode, String appCode) {
        return !prefs(context).contains("config_" + appCode + "_" + countryCode);
    }

    public static String getKnowledgeServerUrl(Context context, String appCode, String countryCode) {
        return prefs(context).getString("kb_url_" + appCode + "_" + countryCode, null);
    }
}
