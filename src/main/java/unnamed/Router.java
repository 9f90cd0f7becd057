/*
 * Process-wide registry from URL strings to service class entries, created once in the static
 * block and reached through INSTANCE.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class Router {
    public static final Router INSTANCE;
    public HashMap<String, ServiceEntry> routes;

    static {
        Router router = new Router();
        router.routes = new HashMap<>();
        INSTANCE = router;
    }

    public final void register(Class serviceClass, String url) {
        // TextUtils.isEmpty is true for both null and "", so either is rejected; registering the
        // same url again replaces its entry.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("URI cannot be null.");
        }
        ServiceEntry entry = new ServiceEntry();
        entry.serviceClass = serviceClass;
        this.routes.put(url, entry);
    }
}
