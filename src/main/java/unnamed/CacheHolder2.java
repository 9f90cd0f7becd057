/*
 * Keeps one static instance slot and a volatile map reference for shared cache data.
 */
package unnamed;

import java.util.HashMap;

public final class CacheHolder2 {

    public static CacheHolder2 instance;

    public volatile HashMap cache;
}
