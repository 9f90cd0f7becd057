/*
 * Sends account-API error events to the HiAnalytics SDK and, at most once a day, asks the
 * tracker's client for a maintenance report. getInstance builds a shared reporter holding a weak
 * reference to the app Context; reportEvent maps each known event id to an API name and hands it
 * to reportToAnalytics, which builds the header map and either runs it on the tracker's executor
 * or queues it and starts SDK initialization. The class also serves as a GRS URL query callback,
 * in which case contextRef holds an AppLaunchHelper instead of the Context reference.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.IQueryUrlsCallBack;
import com.hihonor.hianalytics.process.HiAnalyticsManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HiAnalyticsReporter implements IQueryUrlsCallBack {
    public static HiAnalyticsReporter instance;
    /**
     * Zero until the first report; after that, the wall-clock millis at which the daily interval
     * last restarted. onCallBackSuccess also subtracts it from the current time to log the query
     * duration.
     */
    public long lastReportTime;
    /**
     * Typed as Object because it holds a WeakReference to the Context when built by getInstance
     * and an AppLaunchHelper when used as a query callback.
     */
    public Object contextRef;

    @Override
    public final void onCallBackFail(int i) {
        ShareCloudTools.logError("GrsMgr", "QueryUrlAsync error: serviceName=hncloudServices--i=" + i);
    }

    @Override
    public final void onCallBackSuccess(Map map) {
        // When used as a GRS query callback, contextRef holds the query state
        AppLaunchHelper appLaunchHelper = (AppLaunchHelper) this.contextRef;
        // If the GrsManager behind the weak reference has been collected, the result is dropped
        // after logging.
        GrsManager grsManager = (GrsManager) ((WeakReference) appLaunchHelper.target).get();
        if (grsManager == null) {
            ShareCloudTools.logError("GrsMgr", "QueryUrlAsync invalid:grsMgr=null");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // When the helper's reported flag is false the map is logged as invalid and not passed to
        // the manager.
        if (!appLaunchHelper.reported) {
            ShareCloudTools.logError("GrsMgr", "QueryUrlAsync invalid:flagValuable=false");
        } else {
            StringBuilderHelper.logWithValue(currentTimeMillis - this.lastReportTime, "QuerySingleUrlAsync query totalTime: ", "GrsMgr");
            grsManager.onQueryUrlSuccess(map);
        }
    }

    /**
     * Only the first call captures the app Context. If it is already gone, the
     * WeakReference wraps null and every later report returns early.
     */
    public static synchronized HiAnalyticsReporter getInstance() {
        HiAnalyticsReporter hiAnalyticsReporter;
        synchronized (HiAnalyticsReporter.class) {
            if (instance == null) {
                HiAnalyticsReporter reporter = new HiAnalyticsReporter();
                reporter.lastReportTime = 0L;
                Reference reference = new WeakReference(ContextHolder.getAppContext());
                Object obj = null;
                // The WeakReference was just created, so only its referent can be null; a missing
                // app Context leaves contextRef wrapping null.
                if (reference != null && reference.get() != null) {
                    obj = (Context) reference.get();
                }
                reporter.contextRef = new WeakReference(obj);
                instance = reporter;
            }
            hiAnalyticsReporter = instance;
        }
        return hiAnalyticsReporter;
    }

    public final void reportToAnalytics(String errorReason, String appId, String transId, String apiName, String keyProcess, int eventId, int errorCode) {
        Context context;
        Context trackerContext;
        boolean canReport;
        Reference reference = (WeakReference) this.contextRef;
        if (reference == null || reference.get() == null) {
            context = null;
        } else {
            context = (Context) ((WeakReference) this.contextRef).get();
        }
        if (context == null) {
            CloudAppUtils.logError("HiAnalyticsUtil", "context is null");
            return;
        }
        // Example: event 907114517 with code 0 and appId abc logs
        // hn_report:907114517|0|<reason>|abc|<transId>|checkPasswordByUserId.
        CloudAppUtils.logInfoIfEnabled("HiAnalyticsUtil", "hn_report:" + eventId + "|" + errorCode + "|" + errorReason + "|" + appId + "|" + transId + "|" + apiName, false);
        String reportPrefix = "report:";
        CloudAppUtils.logInfoIfEnabled("HiAnalyticsUtil", reportPrefix + eventId, true);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        // The weak referent is read a second time, so it can be null here even though the check
        // above passed.
        Reference trackerReference = (WeakReference) this.contextRef;
        if (trackerReference == null || trackerReference.get() == null) {
            trackerContext = null;
        } else {
            trackerContext = (Context) ((WeakReference) this.contextRef).get();
        }
        analyticsTracker.getClass();
        NetworkClient.getInstance(trackerContext).getClass();
        HiAnalyticsManager.setAppid("com.hihonor.id");
        TaggedHeaders taggedHeaders = new TaggedHeaders();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        taggedHeaders.headers = linkedHashMap;
        linkedHashMap.put("packagename", "com.hihonor.id");
        taggedHeaders.headers.put("versionname", "SDK 8.1.0.301");
        taggedHeaders.tag = String.valueOf(eventId);
        // app_id is added only when non-empty and transId only when non-null, but error_reason,
        // apiName and key_process are put even if null, which LinkedHashMap accepts.
        if (!TextUtils.isEmpty(appId)) {
            taggedHeaders.headers.put("app_id", appId);
        }
        taggedHeaders.headers.put("error_code", String.valueOf(errorCode));
        taggedHeaders.headers.put("error_reason", errorReason);
        if (transId != null) {
            taggedHeaders.headers.put("transId", transId);
        }
        taggedHeaders.headers.put("apiName", apiName);
        taggedHeaders.headers.put("key_process", keyProcess);
        if (trackerContext == null) {
            CloudAppUtils.logError("Tracker", "report 1 failed context is null.");
        } else {
            // Once the tracker has started, the event goes straight to its executor as an
            // EventTask; otherwise it is queued under the pendingEvents lock and a new thread runs
            // TrackerInitTask with the same context.
            if (analyticsTracker.started.get()) {
                analyticsTracker.executor.execute(new EventTask(analyticsTracker, eventId, taggedHeaders));
            } else {
                // Queue the event until the analytics SDK has been initialized
                synchronized (analyticsTracker.pendingEvents) {
                    analyticsTracker.pendingEvents.add(taggedHeaders);
                }
                if (!analyticsTracker.started.get()) {
                    CloudAppUtils.logInfoIfEnabled("Tracker", "start Initialize HiAnalytics SDK.", true);
                    new Thread(new TrackerInitTask(analyticsTracker, trackerContext)).start();
                }
            }
        }
        CloudAppUtils.logInfoIfEnabled("HiAnalyticsUtil", "checkReportInterval start.", true);
        // Allow a maintenance report at most once per day
        if (this.lastReportTime != 0) {
            long currentTimeMillis = System.currentTimeMillis() - this.lastReportTime;
            if (currentTimeMillis >= 86400000 || currentTimeMillis < 0) {
                this.lastReportTime = System.currentTimeMillis();
                canReport = true;
            } else {
                canReport = false;
            }
        } else {
            this.lastReportTime = System.currentTimeMillis();
            canReport = false;
        }
        CloudAppUtils.logInfoIfEnabled("HiAnalyticsUtil", "canReport is " + canReport, true);
        if (canReport) {
            // When the interval allows a report, the method returns here even if client is null,
            // so the event id check below is skipped.
            if (analyticsTracker.client != null) {
                CloudAppUtils.logInfoIfEnabled("Tracker", "sendMainTenReport():", true);
                analyticsTracker.client.onReport(1);
                return;
            }
            return;
        }
        // Outside the daily window, these two ids with keyProcess ret_hnid_apk and an error code
        // other than 4000 still trigger a maintenance report.
        if (eventId == 907114505 || eventId == 907114521) {
            if ("ret_hnid_apk".equals(keyProcess) && errorCode != 4000 && analyticsTracker.client != null) {
                CloudAppUtils.logInfoIfEnabled("Tracker", "sendMainTenReport():", true);
                analyticsTracker.client.onReport(1);
            }
        }
    }

    public final void reportEvent(int eventId, int errorCode, String errorReason, String appId, String transId, String keyProcess) {
        // 907114505 with appId com.hihonor.iconnect matches none of the later branches, so it is
        // not reported; 907114521 and any unlisted id are dropped too.
        if (907114505 == eventId && !TextUtils.equals(appId, "com.hihonor.iconnect")) {
            reportToAnalytics(errorReason, appId, transId, "getAccountsByType", keyProcess, eventId, errorCode);
            return;
        }
        if (907114517 == eventId) {
            reportToAnalytics(errorReason, appId, transId, "checkPasswordByUserId", keyProcess, eventId, errorCode);
            return;
        }
        if (907114522 == eventId) {
            reportToAnalytics(errorReason, appId, transId, "getSignInIntent", keyProcess, eventId, errorCode);
            return;
        }
        if (907114521 == eventId) {
            return;
        }
        if (907114520 == eventId) {
            reportToAnalytics(errorReason, appId, transId, "logout", keyProcess, eventId, errorCode);
            return;
        }
        if (907114519 == eventId) {
            reportToAnalytics(errorReason, appId, transId, "cancelAuthorization", keyProcess, eventId, errorCode);
            return;
        }
        if (907114523 == eventId) {
            reportToAnalytics(errorReason, appId, transId, "loginSystemAccount", keyProcess, eventId, errorCode);
            return;
        }
        if (907114524 == eventId) {
            reportToAnalytics(errorReason, appId, transId, "getAuthInfo", keyProcess, eventId, errorCode);
        } else if (907114525 == eventId) {
            reportToAnalytics(errorReason, appId, transId, "login", keyProcess, eventId, errorCode);
        }
    }
}
