/*
 * A process-wide holder for the local recommendation configuration, created once and shared by
 * every caller.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the local recommendation configuration once ConfigManager has read it.
 */
public final class RecommendConfigCache {
    private static volatile RecommendConfigCache instance;

    /**
     * Volatile, so a configuration stored by one thread is seen by the others.
     */
    public volatile RecommendConfig config;

    private RecommendConfigCache() {
    }

    public static RecommendConfigCache getInstance(Context context) {
        if (instance == null) {
            synchronized (RecommendConfigCache.class) {
                // The second check under the class lock stops two threads that both saw null from
                // each creating a cache.
                if (instance == null) {
                    instance = new RecommendConfigCache();
                }
            }
        }
        return instance;
    }
}
