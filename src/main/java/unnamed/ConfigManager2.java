/*
 * Holds one shared ReportConfig built from fixed defaults, plus a static concurrent map from keys
 * to BrandInfo values that getCachedConfig reads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConfigManager2 {
    public static final ConcurrentHashMap configCache = new ConcurrentHashMap();
    public final ReportConfig settings;

    public ConfigManager2() {
        ReportConfig config = new ReportConfig();
        config.retryCount = 5;
        config.tags = new String[0];
        config.enabledFlag = true;
        config.elapsedSeconds = 14400;
        config.minDelay = 0;
        config.maxDelay = 30;
        config.debugFlag = false;
        // Called last, once every field it could depend on, including the 0 to 30 delay bounds,
        // has been set.
        config.computeRandomDelay();
        settings = config;
    }

    public static final ConfigManager2 INSTANCE = new ConfigManager2();

    public static BrandInfo getCachedConfig(String key) {
        // Returns null for an absent key, and ConcurrentHashMap.get throws NullPointerException
        // for a null key.
        return (BrandInfo) configCache.get(key);
    }
}
