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
        // Locking on the tracker with the flag checked inside makes concurrent runs initialize
        // only once.
        synchronized (tracker) {
            if (!tracker.initialized.get()) {
                tracker.prepare(context);
                String issueCountryCode = GrsApp.getInstance().getIssueCountryCode(context);
                TrackerLogger.logMessage("Tracker", "productCountry is " + issueCountryCode, true);
                String url = ServerUrlResolver.resolveUrl(context, issueCountryCode);
                // With no resolved URL the tracker is still marked initialized, so later runs skip
                // initSdk and onInitialized entirely.
                if (TextUtils.isEmpty(url)) {
                    TrackerLogger.logInfo("Tracker", "Initialize HiAnalytics SDK.");
                    tracker.initialized.set(true);
                    return;
                }
                tracker.initSdk(context, url);
                tracker.initialized.set(true);
                tracker.onInitialized();
            }
        }
    }
}
