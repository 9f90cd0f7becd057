/*
 * Runnable that initializes an AnalyticsTracker once. Under the tracker's lock it returns if
 * started is already set. Otherwise it logs version and issue country, looks up a GRS URL for that
 * country, initializes the tracker with it and flushes pending events.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.GrsApp;

public class TrackerInitTask implements Runnable {
    final AnalyticsTracker tracker;
    final Context context;

    public TrackerInitTask(final AnalyticsTracker tracker, final Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void run() {
        AnalyticsTracker tracker = this.tracker;
        Context context = this.context;
        AnalyticsTracker sharedTracker = AnalyticsTracker.INSTANCE;
        // Checking started while holding the tracker's monitor keeps two concurrent runs from both
        // initializing.
        synchronized (tracker) {
            if (!tracker.started.get()) {
                tracker.logVersionInfo(context);
                String issueCountryCode = GrsApp.getInstance().getIssueCountryCode(context);
                CloudAppUtils.logInfoIfEnabled("Tracker", "productCountry is " + issueCountryCode, true);
                String url = DeviceUtils.getGrsUrl(context, issueCountryCode);
                // With no URL the tracker is still marked started, so later runs skip
                // initialization, and no flush happens here.
                if (TextUtils.isEmpty(url)) {
                    CloudAppUtils.logInfo("Tracker", "Initialize HiAnalytics SDK.");
                    tracker.started.set(true);
                    return;
                }
                tracker.initialize(context, url);
                tracker.started.set(true);
                // The flush runs only after initialize, on the path where a URL was found.
                tracker.flushPendingEvents();
            }
        }
    }
}
