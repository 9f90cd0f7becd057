/*
 * Loads the bundled asset local_recommend_config.json at startup, parses it with Gson into a
 * RecommendConfig, and stores it in the config field of the RecommendConfigCache instance for the
 * context. A null context is logged and nothing is loaded. Any Exception while opening, reading or
 * parsing is logged, and the cached config is left as it was. The stream is closed on the success,
 * exception and throwable paths.
 */
package com.hihonor.hncloud.recommend.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import unnamed.AppLogger;
import unnamed.RecommendConfig;
import unnamed.RecommendConfigCache;

public final class ConfigManager {
    public static void presetLocalRecommendConfig(Context context) {
        if (context == null) {
            AppLogger.error("ConfigManager", "presetLocalRecommendConfig context null", null);
            return;
        }
        InputStream open = null;
        try {
            try {
                open = context.getAssets().open("local_recommend_config.json");
                // The buffer is sized from available() and filled by a single read call.
                byte[] buffer = new byte[open.available()];
                open.read(buffer);
                // Bytes are decoded with the platform default charset before being handed to Gson.
                RecommendConfigCache.getInstance(context).config = (RecommendConfig) new Gson().fromJson(new String(buffer, Charset.defaultCharset()), new TypeToken<RecommendConfig>() {
                }.getType());
                AppLogger.info("ConfigManager", "presetLocalRecommendConfig successfully");
                if (open != null) {
                    try {
                        open.close();
                    } catch (IOException e) {
                        AppLogger.error("ConfigManager", "presetLocalRecommendConfig input.close failed", e);
                    }
                }
            } catch (Exception e2) {
                // The failure is logged but not rethrown, so callers cannot tell that loading
                // failed.
                AppLogger.error("ConfigManager", "presetLocalRecommendConfig failed", e2);
                if (open != null) {
                    try {
                        open.close();
                    } catch (IOException e3) {
                        AppLogger.error("ConfigManager", "presetLocalRecommendConfig input.close failed", e3);
                    }
                }
            }
        } catch (Throwable th) {
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e4) {
                    AppLogger.error("ConfigManager", "presetLocalRecommendConfig input.close failed", e4);
                }
            }
            // Throwables that are not Exceptions, such as Errors, are rethrown after the stream is
            // closed.
            throw th;
        }
    }
}
