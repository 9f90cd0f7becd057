/*
 * Stores per-type config version numbers and request times in the config_sp preferences. An int
 * type selects the key prefix: 1 sync, 2 backup, 4 app_cfg, 8 the current language code, 16
 * it_cfg. The prefix is followed by _version or _time. getVersion reads the stored version,
 * updateRequestTime stamps the current time, and updateVersion writes both. The single instance
 * takes its context from CommonUtils4.context when it is first created.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.utils.CountryUtil;

public final class ConfigVersionManager {
    public Context context;
    public static volatile ConfigVersionManager instance = null;

    /**
     * Double-checked creation inside a method that is already synchronized. The context is
     * captured only once here, so it stays whatever CommonUtils4.context held at the first call.
     */
    public static synchronized ConfigVersionManager getInstance() {
        if (instance == null) {
            synchronized (ConfigVersionManager.class) {
                if (instance == null) {
                    ConfigVersionManager manager = new ConfigVersionManager();
                    Context context = CommonUtils4.context;
                    manager.context = context;
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public final int getVersion(int type) {
        String versionKey;
        Context context = this.context;
        // Type 8 keys on the live language code, for example en_version for a code of en, so each
        // language keeps its own version and a language change reads a different key.
        if (type == 8) {
            String languageCode = CountryUtil.getLanguageCode();
            versionKey = languageCode.concat("_version");
        } else {
            String prefix = null;
            if (type != 1) {
                if (type != 2) {
                    if (type != 4) {
                        if (type != 8) {
                            if (type == 16) {
                                prefix = "it_cfg";
                            }
                        } else {
                            prefix = "language";
                        }
                    } else {
                        prefix = "app_cfg";
                    }
                } else {
                    prefix = "backup";
                }
            } else {
                prefix = "sync";
            }
            versionKey = CodeUtils.appendTwo(new StringBuilder(), prefix, "_version");
        }
        // The 0 passed here is given together with the config_sp file name and the built key.
        return SpUtils.getInt(context, 0, "config_sp", versionKey);
    }

    public final synchronized void updateRequestTime(int type) {
        ShareCloudTools.logInfo("ConfigVersionManager", "updateRequestTime: " + type);
        if (type == 8) {
            String languageCode = CountryUtil.getLanguageCode();
            SpUtils.putLong(System.currentTimeMillis(), this.context, "config_sp", languageCode.concat("_time"));
        } else {
            // A type outside 1, 2, 4, 8 and 16 leaves the prefix null, and Java string
            // concatenation turns that into null_time.
            SpUtils.putLong(System.currentTimeMillis(), this.context, "config_sp", (type != 1 ? type != 2 ? type != 4 ? type != 8 ? type != 16 ? null : "it_cfg" : "language" : "app_cfg" : "backup" : "sync") + "_time");
        }
    }

    /**
     * Version and time are written in two calls under this object's lock, so other synchronized
     * writers cannot interleave between them; getVersion takes no lock.
     */
    public final synchronized void updateVersion(int type, int version, long requestTime) {
        ShareCloudTools.logInfo("ConfigVersionManager", "updateVersion: " + type + ", version:" + version + ", time: " + requestTime);
        if (type == 8) {
            String languageCode = CountryUtil.getLanguageCode();
            SpUtils.putInt(this.context, version, "config_sp", languageCode.concat("_version"));
            SpUtils.putLong(requestTime, this.context, "config_sp", languageCode.concat("_time"));
        } else {
            SpUtils.putInt(this.context, version, "config_sp", (type != 1 ? type != 2 ? type != 4 ? type != 8 ? type != 16 ? null : "it_cfg" : "language" : "app_cfg" : "backup" : "sync") + "_version");
            SpUtils.putLong(requestTime, this.context, "config_sp", (type != 1 ? type != 2 ? type != 4 ? type != 8 ? type != 16 ? null : "it_cfg" : "language" : "app_cfg" : "backup" : "sync") + "_time");
        }
    }
}
