package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shared state of the network kit: retry-config listeners and the common event parameters. */
public final class KitManager {
    private static final KitManager INSTANCE = new KitManager();
    public final List<RetryConfigListener> listeners = new CopyOnWriteArrayList<>();

    public static KitManager getInstance() {
        return INSTANCE;
    }

    public HashMap<String, Object> getCommonParams(Context context) {
        return new HashMap<String, Object>(MultiRoleHandler.getInstance().collectDeviceInfo(context));
    }
}
