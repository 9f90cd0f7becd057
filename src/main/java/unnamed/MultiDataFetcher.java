/*
 * Chains data fetchers for one load. loadData starts the fetcher at index with this object as its
 * callback. Each null result or failure moves index on by one and starts loading again, until a
 * fetcher yields data or the last one fails; then the caller gets one GlideException holding every
 * collected error. The error list comes from pool and goes back to it in cleanup, and once
 * cancelled is set no further fetcher is started.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

/** Tries the fetchers in turn until one yields data; if none does, fails with all their errors. */
public final class MultiDataFetcher implements DataFetcher, ResultCallback {
    public final ArrayList fetchers;
    public final Pools.Pool pool;
    /**
     * Position of the fetcher now running; it only grows, from 0 up to fetchers.size() - 1.
     */
    public int index;
    public Priority priority;
    public ResultCallback callback;
    public List exceptions;
    public boolean cancelled;

    public MultiDataFetcher(ArrayList fetchers, Pools.Pool pool) {
        this.fetchers = fetchers;
        this.pool = pool;
    }

    @Override
    public void loadData(Priority priority, ResultCallback callback) {
        this.priority = priority;
        this.callback = callback;
        if (exceptions == null) {
            // Acquired once per load, so retries reuse the same list and errors pile up across
            // fetchers.
            exceptions = (List) pool.acquire();
        }
        ((DataFetcher) fetchers.get(index)).loadData(priority, this);
        // If cancelled was set while the current fetcher was starting, cancel is repeated so the
        // fetcher just started is cancelled too.
        if (cancelled) {
            cancel();
        }
    }

    @Override
    public void cleanup() {
        if (exceptions != null) {
            pool.release(exceptions);
        }
        exceptions = null;
        for (Object fetcher : fetchers) {
            ((DataFetcher) fetcher).cleanup();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        for (Object fetcher : fetchers) {
            ((DataFetcher) fetcher).cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return ((DataFetcher) fetchers.get(0)).getDataClass();
    }

    @Override
    public DataSource getDataSource() {
        return ((DataFetcher) fetchers.get(0)).getDataSource();
    }

    @Override
    public void onSuccess(Object data) {
        // A null result counts as a miss rather than an error, so nothing is added to the error
        // list.
        if (data != null) {
            callback.onSuccess(data);
        } else {
            startNextOrFail();
        }
    }

    @Override
    public void onFailure2(Exception exc) {
        exceptions.add(exc);
        startNextOrFail();
    }

    private void startNextOrFail() {
        if (cancelled) {
            return;
        }
        // Example with three fetchers: when the one at index 2 fails, 2 < 2 is false, so the
        // failure goes to the caller.
        if (index < fetchers.size() - 1) {
            index++;
            loadData(priority, callback);
        } else {
            // Copies the pooled list, so the exception does not share it after cleanup hands the
            // list back to the pool.
            callback.onFailure2(new GlideException("Fetch failed", new ArrayList<Throwable>(exceptions)));
        }
    }
}
