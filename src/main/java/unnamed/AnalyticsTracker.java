/*
 * Sets up an analytics client from a collect URL, replays queued tagged events through it, and
 * logs the app's version. initialize builds two report configs with the same settings, hands both
 * to a factory, sets brand and app identifiers on the client it returns, and only then publishes
 * it through the volatile client field. flushPendingEvents sends each queued event under the
 * list's lock and then empties the list. logVersionInfo reads the package info, stores the version
 * name in appVersion and writes a banner to the log.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AnalyticsTracker {
    /**
     * Shared single instance; its fields hold the state that all three methods share.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private static final String TAG = "Tracker";
    private static final String TAG_UTILS = "PackageUtils";
    private static final String PUB_MSG = "An error occurred while read Package-Info(versionName and versionCode).";
    private static final String VERSION_UNKNOWN = "0";

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Guarded by its own monitor in flushPendingEvents; holders of a tag and a header map waiting
     * to be sent.
     */
    public final ArrayList<TaggedHeaders> pendingEvents = new ArrayList<>();
    
    /**
     * Volatile, so a client assigned by initialize on one thread is seen by flushPendingEvents on
     * another.
     */
    public volatile LoggingAnalyticsInstance client;
    /**
     * Set by logVersionInfo; it is an empty string when the version name is null or the package
     * lookup fails.
     */
    public String appVersion;
    
    public final void initialize(Context context, String collectUrl) {
        AnalyticsConfigBuilder builderOne = new AnalyticsConfigBuilder(9);
        builderOne.setCollectUrl(collectUrl);
        builderOne.setEnableUdid();
        AnalyticsLogger.log("HiAnalyticsConfig", "setEnableSN isSNEnabled=false,version=normal");
        AnalyticsLogger.log("HiAnalyticsConfig", "setEnableImei isImeiEnabled=false,version=normal");
        // Both configs enable UDID and get the same collect URL; the log lines only record the SN
        // and IMEI settings and change nothing.
        AnalyticsReportConfig configOne = builderOne.buildConfig();

        AnalyticsConfigBuilder builderTwo = new AnalyticsConfigBuilder(9);
        builderTwo.setCollectUrl(collectUrl);
        builderTwo.setEnableUdid();
        AnalyticsLogger.log("HiAnalyticsConfig", "setEnableSN isSNEnabled=false,version=normal");
        AnalyticsLogger.log("HiAnalyticsConfig", "setEnableImei isImeiEnabled=false,version=normal");
        AnalyticsReportConfig configTwo = builderTwo.buildConfig();

        AnalyticsClientFactory clientFactory = new AnalyticsClientFactory(context);
        clientFactory.config1 = configOne;
        clientFactory.config2 = configTwo;
        LoggingAnalyticsInstance newClient = clientFactory.create("honorid");
        newClient.setHansetBrandId("ACME");
        newClient.setHandsetManufacturer("ACME");
        newClient.setAccountBrandId("1");
        newClient.setAppBrandId("2");
        newClient.setAppid("com.example.id");
        // Assigned after every identifier is set, so a thread reading client never sees a partly
        // configured instance.
        client = newClient;
    }
    
    public final void flushPendingEvents() {
        synchronized (pendingEvents) {
            if (!pendingEvents.isEmpty()) {
                for (TaggedHeaders event : pendingEvents) {
                    // Null entries in the list are skipped rather than sent.
                    if (event != null) {
                        LinkedHashMap headers = event.headers;
                        String eventTag = event.tag;
                        // client is a volatile field, so it is re-read for every event rather than
                        // captured once before the loop.
                        LoggingAnalyticsInstance currentClient = client;
                        if (currentClient != null) {
                            currentClient.onEvent(1, eventTag, headers);
                        }
                    }
                }
                // The list is cleared even when client was null, so events queued before
                // initialize are dropped, not kept for a later flush.
                pendingEvents.clear();
            }
        }
    }
    
    public final void logVersionInfo(Context context) {
        // [0] = versionName, [1] = versionCode
        String[] versionInfo = new String[] {"", VERSION_UNKNOWN};
        // When the manager or the package info is missing, the defaults stay: an empty name and
        // version code "0".
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            CloudAppUtils.logError(TAG_UTILS, "Failed to get instance of PackageManager.");
        } else {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    String versionName = packageInfo.versionName;
                    versionInfo[0] = versionName != null ? versionName : "";
                    // Uses the int versionCode field, so a code of 42 is logged as "42".
                    versionInfo[1] = String.valueOf(packageInfo.versionCode);
                } else {
                    CloudAppUtils.logError(TAG_UTILS, PUB_MSG);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The exception message is appended straight after the period, with no space
                // between them.
                CloudAppUtils.logError(TAG_UTILS, PUB_MSG + e.getMessage());
            }
        }
        appVersion = versionInfo[0];

        StringBuilder message = new StringBuilder()
                .append("\n============================================================\n")
                .append("====== AcmeAccount-" + appVersion + " (" + versionInfo[1] + ") ============================")
                .append("\n============================================================");
                
        // The banner reads, for example, "AcmeAccount-1.2.0 (42)" between two rule lines; the true
        // argument is passed through to logInfoIfEnabled.
        CloudAppUtils.logInfoIfEnabled(TAG, message.toString(), true);
    }
}
