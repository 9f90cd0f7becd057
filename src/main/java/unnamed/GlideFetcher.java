/*
 * Wraps a Glide DataFetcher as this app's DataFetcher. loadData gives Glide an anonymous
 * DataCallback that turns onDataReady into onSuccess and onLoadFailed into onFailure2. Cancel and
 * both getters pass straight through.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/** A Glide library fetcher seen as this app's DataFetcher: loading and cleanup hand on to it. */
public final class GlideFetcher implements DataFetcher {
    public final com.bumptech.glide.load.data.DataFetcher fetcher;

    public GlideFetcher(com.bumptech.glide.load.data.DataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void loadData(Priority priority, ResultCallback callback) {
        // Results reach the callback on whichever thread the Glide fetcher reports them.
        fetcher.loadData(priority, new com.bumptech.glide.load.data.DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                callback.onFailure2(e);
            }
        });
    }

    @Override
    public void cleanup() {
        fetcher.cleanup();
    }

    @Override
    public void cancel() {
        fetcher.cancel();
    }

    @Override
    public Class getDataClass() {
        return fetcher.getDataClass();
    }

    @Override
    public DataSource getDataSource() {
        return fetcher.getDataSource();
    }
}
