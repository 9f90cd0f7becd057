package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.DataSource;

/** Told by a source fetch when its data is ready, when it failed, or when it must run again on the loader's thread. */
public interface FetchCallback {
    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);

    void reschedule();
}
