/*
 * Pairs a Glide cache key with a data fetcher. The fallback key list is always empty, and the
 * constructor rejects a null key or fetcher through Glide's Preconditions.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.util.Collections;
import java.util.List;

public final class ModelLoadResult {
    public final Key key;
    public final List fallbackKeys;
    public final DataFetcher fetcher;

    public ModelLoadResult(Key key, DataFetcher dataFetcher) {
        // Collections.EMPTY_LIST is a shared immutable list, so fallbackKeys can never be added
        // to.
        List emptyList = Collections.EMPTY_LIST;
        Preconditions.checkNotNull(key, "Argument must not be null");
        this.key = key;
        Preconditions.checkNotNull(emptyList, "Argument must not be null");
        this.fallbackKeys = emptyList;
        Preconditions.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
