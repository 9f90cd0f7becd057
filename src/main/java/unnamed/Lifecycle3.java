package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Shared holder of the COS transfer thread pools; release shuts them down so the next service makes new ones. */
public final class Lifecycle3 {
    private static final Lifecycle3 INSTANCE = new Lifecycle3();
    public Object largePool;
    public Object smallPool;

    public static Lifecycle3 getInstance() {
        return INSTANCE;
    }

    public synchronized void release() {
        if (largePool != null) ((ThreadPoolExecutor) largePool).shutdown();
        if (smallPool != null) ((ThreadPoolExecutor) smallPool).shutdown();
        largePool = null;
        smallPool = null;
    }
}
