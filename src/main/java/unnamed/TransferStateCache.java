package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** In-memory transfer states by task id; cleared with the other local backup data. */
public final class TransferStateCache {
    public static final TransferStateCache INSTANCE = new TransferStateCache();
    public final ConcurrentHashMap states = new ConcurrentHashMap();

    public void clear() {
        states.clear();
    }
}
