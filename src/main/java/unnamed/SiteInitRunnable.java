/*
 * Pairs one parse of the site config with a latch count-down, so a thread waiting on that latch
 * resumes whether or not the parse succeeds.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

/** Loads the site list and default site from the site config, then releases the waiting init. */
public final class SiteInitRunnable implements Runnable {
    public final SiteCountryDataManager manager;
    public final Context context;
    public final CountDownLatch latch;

    public SiteInitRunnable(SiteCountryDataManager manager, Context context, CountDownLatch latch) {
        this.manager = manager;
        this.context = context;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            FileSupport.parseSiteCountryXml(context, manager.siteList, manager.defaultSite);
        } catch (Exception e) {
            // Only the exception's class name is logged, and the failure is not passed on.
            CloudAppUtils.logError("SiteCountryDataManager", "innerInit " + e.getClass().getSimpleName());
        } finally {
            // Counting down in finally releases the waiter even when parsing throws.
            latch.countDown();
        }
    }
}
