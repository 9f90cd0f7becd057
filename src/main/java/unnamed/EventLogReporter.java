package unnamed;

import android.content.Context;

import java.util.Map;

/** Reports analytics events; while they can't be sent they are kept in a cache file under appContext. */
public final class EventLogReporter {
    public Context appContext;

    /** No sender is present here, so the event goes to the cache file (DispatchRunnable kind 2). */
    public void reportEvent(String eventCode, Map<String, String> params) {
        new DispatchRunnable(this, eventCode, 2, params).run();
    }
}
