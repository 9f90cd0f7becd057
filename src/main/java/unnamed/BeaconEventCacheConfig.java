package unnamed;

import java.io.File;

/**
 * Joins the event cache folder and events.txt with the platform separator.
 */
public abstract class BeaconEventCacheConfig {
    public static final String EVENT_CACHE_PATH =
            CodeUtils.appendTwo(new StringBuilder("QCloudBeaconEventCache"), File.separator, "events.txt");
}
