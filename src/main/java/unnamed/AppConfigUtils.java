/*
 * Looks up string configuration values by key in the map held by the ConfigMonitor singleton,
 * logging each key; a key that is missing yields an empty string.
 */
package unnamed;

import java.util.HashMap;

/**
 * 对外配置查询工具
 */
public final class AppConfigUtils {

    /**
     * 根据key查询value
     *
     * @param configKey 配置key
     * @return value
     */
    public static String getAppConfigValue(String configKey) {
        ConfigMonitor monitor = ConfigMonitor.getInstance();
        // String.concat throws NullPointerException on a null key, so a null key fails here before
        // any lookup.
        LogUtil.logInfo("AppConfigRepoDelegate", "getAppConfigValueByKey key: ".concat(configKey));
        return (String) ((HashMap) monitor.holder).getOrDefault(configKey, "");
    }

    public String getDataRecoverySwitch() {
        return getAppConfigValue("dataRecoveryCardSwitch");
    }
}
