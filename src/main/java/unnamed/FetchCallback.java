package unnamed;

import com.bumptech.glide.load.DataSource;

/** Told by a source fetch when its data is ready, when it failed, or when it must run again on the loader's thread. */
public interface FetchCallback {
    void onDataFetcherReady(Key2 sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key2 attemptedKey);

    void onDataFetcherFailed(Key2 attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);

    void reschedule();
}
