package unnamed;

import java.util.HashMap;

/** Display priority of each app in the manage-space list, by app name; an app not listed gets -1. */
public final class SpaceStatusCache {
    public static final HashMap<String, Integer> cacheMap = new HashMap<>();
}
