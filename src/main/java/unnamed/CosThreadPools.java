package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Shared holder of the COS transfer thread pools; release shuts them down so the next service makes new ones. */
public final class CosThreadPools {
    private static final CosThreadPools INSTANCE = new CosThreadPools();
    public Object largePool;
    public Object smallPool;

    public static CosThreadPools getInstance() {
        return INSTANCE;
    }

    public synchronized void release() {
        if (largePool != null) ((ThreadPoolExecutor) largePool).shutdown();
        if (smallPool != null) ((ThreadPoolExecutor) smallPool).shutdown();
        largePool = null;
        smallPool = null;
    }
}
