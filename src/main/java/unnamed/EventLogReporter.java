package unnamed;

import android.content.Context;

/** Reports analytics events; while they can't be sent they are kept in a cache file under appContext. */
public final class EventLogReporter {
    public Context appContext;
}
