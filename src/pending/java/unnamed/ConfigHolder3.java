package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConfigHolder3 {
    public static final MultiUseHelper config;

    static {
        // Created once at class load. Both maps are concurrent, so they can be shared across
        // threads.
        MultiUseHelper multiUseHelper = new MultiUseHelper(6, false);
        multiUseHelper.primary = new ConcurrentHashMap();
        multiUseHelper.secondary = new ConcurrentHashMap();
        config = multiUseHelper;
    }
}
