package unnamed;

import java.util.HashMap;

/**
 * Process-wide cache of the account SDK requests: last time, busy status and count per request
 * name, and lists read once from XML.
 */
public final class RequestCache {
    private static final RequestCache INSTANCE = new RequestCache();

    public final HashMap timeCache = new HashMap();
    public final HashMap statusCache = new HashMap();
    public final HashMap countCache = new HashMap();
    public final HashMap packageCache = new HashMap();

    public static RequestCache getInstance() {
        return INSTANCE;
    }
}
