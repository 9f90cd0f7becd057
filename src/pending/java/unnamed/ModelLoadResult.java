package unnamed;

import java.util.Collections;
import java.util.List;

public final class ModelLoadResult {
    public final Key2 key;
    public final List fallbackKeys;
    public final DataFetcher fetcher;

    /**
     * All three fields are non-null after construction. fallbackKeys is always the shared
     * immutable empty list.
     */
    public ModelLoadResult(Key2 key, DataFetcher dataFetcher) {
        List emptyList = Collections.EMPTY_LIST;
        BackupPrefs.checkNotNull(key, "Argument must not be null");
        this.key = key;
        BackupPrefs.checkNotNull(emptyList, "Argument must not be null");
        this.fallbackKeys = emptyList;
        BackupPrefs.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
