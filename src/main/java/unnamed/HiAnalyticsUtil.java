/*
 * Builds analytics event maps and hands them to reportListener as BI events (data type 0) or OM
 * events (data type 1). While no account or device id is stored, page events are queued in
 * pendingEvents under eventIndex keys. The next logged-in page report sends that backlog first,
 * clears it and restarts the numbering. Every send path reads SharedPreferences-style values
 * through appContext, so appContext must be set before any report call. Each send path also stamps
 * common device and app fields onto the map it is given, passes a copy carrying UserId/DeviceId to
 * the listener, and flushes immediately outside the production environment.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.task.frame.TaskManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public abstract class HiAnalyticsUtil {
    /**
     * Context for every preference read in this class; isUserLoggedIn and all send methods pass it
     * to AccountSpUtil and DeviceUtils.
     */
    public static Context appContext = null;
    /**
     * Receiver of all events; when null, the send methods still stamp the caller's map but deliver
     * nothing and flush nothing.
     */
    public static LoggingAnalyticsInstance reportListener = null;
    /**
     * Queued event maps keyed by Integer index, filled while isUserLoggedIn is false and drained
     * by reportPageEvent or cacheOrReportPage.
     */
    public static final LinkedHashMap pendingEvents = new LinkedHashMap(10);
    public static boolean debugEnabled = false;
    public static boolean initialized;
    public static LinkedHashMap reportCache;
    /**
     * Next key for pendingEvents. reportPageEvent and cacheOrReportPage reset it to 0 when logged
     * in, after sending any backlog, so events queued later are numbered from 0 again.
     */
    public static int eventIndex;
    public static String sdkVersion;
    public static String mainTag;
    public static String sessionTag;
    public static boolean isRegistered;
    public static String appId;
    public static String userId;
    public static String userToken;
    public static String deviceToken;
    public static String marketingTracking;
    public static String lifecycleId = "";
    /** The channel of the link the app was last opened with (UriParamParser sets them). */
    public static String srcChannel = "";
    public static String channelId = "";

    static {
        initialized = false;
        eventIndex = 0;
        sdkVersion = "";
        mainTag = "";
        sessionTag = "";
        isRegistered = false;
        appId = "";
        userId = "";
        deviceToken = "";
    }

    /**
     * Returns "" instead of null when appId is unset.
     */
    public static String getAppId() {
        return TextUtils.isEmpty(appId) ? "" : appId;
    }

    /**
     * Adds sdkVer only when the map has a non-empty appName and CommonUtil finds a non-empty
     * version name for it; otherwise the map is left unchanged.
     */
    public static void addSdkVersion(LinkedHashMap linkedHashMap) {
        if (linkedHashMap.containsKey("appName")) {
            String appName = (String)linkedHashMap.get("appName");
            if (!TextUtils.isEmpty(appName)) {
                String version = CommonUtil.getVersionName(appName);
                if (!TextUtils.isEmpty(version)) {
                    linkedHashMap.put("sdkVer", version);
                }
            }
        }
    }

    public static String getSdkVersion() {
        return TextUtils.isEmpty(sdkVersion) ? "" : sdkVersion;
    }

    /**
     * Reports a page-00 event with an optional single key/value pair, queueing it when logged out
     * or sending any backlog and then the event itself when logged in.
     */
    public static void reportPageEvent(String appId, String eventName, String key, String value) {
        try {
            LinkedHashMap eventMap = new LinkedHashMap();
            eventMap.put("pageId", "00");
            if (!TextUtils.isEmpty(appId)) {
                eventMap.put("appName", appId);
            }
            // The extra pair is added only for a non-empty key; value may be null or empty and is
            // still stored.
            if (!TextUtils.isEmpty(key)) {
                eventMap.put(key, value);
            }
            eventMap.put("eventName", eventName);

            LinkedHashMap pendingEvent = new LinkedHashMap();
            // The index is taken before the login check, so it also advances on the logged-in
            // path; the reset further down undoes that.
            pendingEvent.put(eventIndex++, eventMap);

            Boolean isLoggedIn = isUserLoggedIn();
            LinkedHashMap pending = pendingEvents;
            if (!isLoggedIn) {
                pending.putAll(pendingEvent);
                return;
            }

            int pendingSize = pending.size();
            if (pendingSize > 0) {
                // get(i) looks entries up by Integer key, so the drain relies on the queued keys
                // running 0 to size-1. For example, three events queued from a reset counter have
                // keys 0, 1 and 2, and size 3 reads all three.
                for (int i = 0; i < pendingSize; ++i) {
                    LinkedHashMap value2 = (LinkedHashMap) pending.get(i);
                    sendBiEvent("880700100", value2);
                }
                // Clearing after the loop keeps the backlog from being sent again on the next
                // logged-in report.
                pending.clear();
            }
            // Restarting at 0 after the queue is emptied keeps the next logged-out batch numbered
            // from 0, which the drain loop needs.
            eventIndex = 0;

            sendBiEvent("880700100", eventMap);
        } catch (Exception e) {
            ExceptionLogger.logWarn(e, new StringBuilder("hnCloudHiAnlaticsB100 Exception "), "HiAnalyticsUtil");
        }
    }

    /**
     * Same queue-or-send logic as reportPageEvent, but it writes pageId into the caller's own map,
     * and the current event goes out as OM while the drained backlog goes out as BI.
     */
    public static void cacheOrReportPage(LinkedHashMap linkedHashMap) {
        linkedHashMap.put("pageId", "00");
        if (!TextUtils.isEmpty("")) {
            linkedHashMap.put("appName", "");
        }

        LinkedHashMap pendingEvent = new LinkedHashMap();
        pendingEvent.put(eventIndex++, linkedHashMap);

        Boolean isLoggedIn = isUserLoggedIn();
        LinkedHashMap pending = pendingEvents;
        if (!isLoggedIn) {
            pending.putAll(pendingEvent);
            return;
        }

        int pendingSize = pending.size();
        if (pendingSize > 0) {
            for (int i = 0; i < pendingSize; ++i) {
                LinkedHashMap value2 = (LinkedHashMap) pending.get(i);
                sendBiEvent("880700100", value2);
            }
            pending.clear();
        }
        eventIndex = 0;

        sendOmEvent("880700100", linkedHashMap);
    }

    /**
     * Sends a page-20 account-exit OM event under 880700101, with the caller's value as exitType.
     */
    public static void reportAccountExit(String str) {
        LinkedHashMap linkedHashMap = StringBuilderHelper.mapWithEntries("pageId", "20", "eventName", "AccountExit");
        linkedHashMap.put("operation", "accountExitSelect");
        linkedHashMap.put("exitType", str);

        sendOmEvent("880700101", linkedHashMap);
    }

    /**
     * Sends a shallow copy, so the common fields that sendBiEvent stamps do not land in the
     * caller's map.
     */
    public static void reportServiceEvent(LinkedHashMap map) {
        LinkedHashMap copy = new LinkedHashMap();
        copy.putAll(map);
        sendBiEvent("880701101", copy);
    }

    public static void reportCommonServiceException(LinkedHashMap map) {
        LinkedHashMap copy = new LinkedHashMap();
        copy.putAll(map);
        // Overrides any eventName the caller's map already held.
        copy.put("eventName", "commonServiceException");

        if (!TextUtils.isEmpty("")) {
            copy.put("operation", "");
        }

        sendBiEvent("880701101", copy);
        ShareCloudTools.logInfo("HiAnalyticsUtil", "hnCloudHiAnlaticsForOm OnCreate end");
    }

    /**
     * Copies the caller's map, sets eventName and adds operation only when it is non-empty, then
     * sends the copy as an OM event.
     */
    public static void reportOperationEvent(String eventName, String operation, LinkedHashMap map) {
        LinkedHashMap copy = new LinkedHashMap();
        copy.putAll(map);
        copy.put("eventName", eventName);
        if (!TextUtils.isEmpty(operation)) {
            copy.put("operation", operation);
        }
        sendOmEvent("880701101", copy);
    }

    /**
     * Builds a page-10 BI event in which each argument is added only when non-empty. A non-empty
     * switchType makes it a sync-button click; otherwise it is a page visit. For example,
     * switchType "" with appId "x" sends appName=x and eventName=PageVisit, with no operation key.
     */
    public static void reportDataSyncClick(String appId, String switchType, String type, String srcChannel, String channelId, String vipStatus) {
        LinkedHashMap linkedHashMap = StringBuilderHelper.mapWithEntry("pageId", "10");
        if (!TextUtils.isEmpty(appId)) {
            linkedHashMap.put("appName", appId);
        }

        if (!TextUtils.isEmpty(switchType)) {
            linkedHashMap.put("switchType", switchType);
        }

        if (!TextUtils.isEmpty(type)) {
            linkedHashMap.put("clickedPage", type);
        }

        if (!TextUtils.isEmpty(srcChannel)) {
            linkedHashMap.put("srcChannel", srcChannel);
        }

        if (!TextUtils.isEmpty(channelId)) {
            linkedHashMap.put("channelId", channelId);
        }

        if (!TextUtils.isEmpty(vipStatus)) {
            linkedHashMap.put("vipStatus", vipStatus);
        }

        // cardId and strategyId come from the bundle parsed from the launch link; a missing key
        // yields "" and is skipped. params must be non-null here, or the call throws.
        BaseBundle bundle = UriParamParser.params;
        String cardId = bundle.getString("cardId", "");
        if (!TextUtils.isEmpty(cardId)) {
            linkedHashMap.put("cardId", cardId);
        }

        String strategyId = bundle.getString("strategyId", "");
        if (!TextUtils.isEmpty(strategyId)) {
            linkedHashMap.put("strategyId", strategyId);
        }

        if (!TextUtils.isEmpty(switchType)) {
            linkedHashMap.put("operation", "dataSyncBtnClick");
            linkedHashMap.put("eventName", "DataSyncBtnClickOperation");
            sendBiEvent("880700101", linkedHashMap);
        } else {
            linkedHashMap.put("eventName", "PageVisit");
            sendBiEvent("880700101", linkedHashMap);
        }
    }

    /**
     * Sends a BI result event in which appName and resultCode become "" when null or empty, while
     * msg is stored exactly as given.
     */
    public static void reportResult(String appId, String eventName, String resultCode, String str3) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("appName", TextUtils.isEmpty(appId) ? "" : appId);
        linkedHashMap.put("eventName", eventName);
        linkedHashMap.put("resultCode", TextUtils.isEmpty(resultCode) ? "" : resultCode);
        linkedHashMap.put("msg", str3);

        sendBiEvent("880701100", linkedHashMap);
    }

    /**
     * Batches push exceptions into one-hour windows kept in preferences. With no window open, the
     * call opens one, counts the message and sends an OM event at once. Inside the window, the
     * call only increments fake_msg_num. At an hour or more, the call sends a summary if fake plus
     * replay counts exceed 1, then resets the window, and the next call opens a new one. With a
     * non-zero start and an interval of zero or less, nothing happens. Example: open at T, call at
     * T+30min (count 2), call at T+61min sends a summary with fakeMsgNum=2.
     */
    public static void reportPushException(long receiveTime, String pushMsg) {
        LinkedHashMap linkedHashMap = StringBuilderHelper.mapWithEntries("eventName", "pushException", "interactiveEvent", "pushException");
        Context context = appContext;
        long startTime = AccountSpUtil.getLong(context, "startTime", 0L);
        long currentTime = System.currentTimeMillis();

        long timeInterval = currentTime - startTime;
        if (startTime == 0L) {
            AccountSpUtil.putLong(appContext, "startTime", currentTime);
            AccountSpUtil.putLong(appContext, "push_begin_time", receiveTime);
            linkedHashMap.put("pushTime", String.valueOf(receiveTime));
            Context ctx = appContext;
            // AccountSpUtil.putInt takes the value before the key.
            AccountSpUtil.putInt(ctx, AccountSpUtil.getInt(ctx, "fake_msg_num", 0) + 1, "fake_msg_num");
            linkedHashMap.put("pushFakeMsg", pushMsg);
            sendOmEvent("880701102", linkedHashMap);
        } else if (0L < timeInterval && timeInterval < 60*60*1000L) {
            Context ctx = appContext;
            AccountSpUtil.putInt(ctx, AccountSpUtil.getInt(ctx, "fake_msg_num", 0) + 1, "fake_msg_num");
        } else if (timeInterval >= 60*60*1000L) {
            // push_begin_time falls back to this call's receiveTime if nothing was stored.
            linkedHashMap.put("pushStartTime", String.valueOf(AccountSpUtil.getLong(appContext, "push_begin_time", receiveTime)));
            linkedHashMap.put("pushEndTime", String.valueOf(receiveTime));
            linkedHashMap.put("fakeMsgNum", String.valueOf(AccountSpUtil.getInt(appContext, "fake_msg_num", 0)));
            linkedHashMap.put("replayMsgNum", String.valueOf(AccountSpUtil.getInt(appContext, "replay_msg_num", 0)));
            // The send threshold counts both stored counters, so a window holding a single message
            // is reset without a summary.
            int pushMsgCount = AccountSpUtil.getInt(appContext, "fake_msg_num", 0) + AccountSpUtil.getInt(appContext, "replay_msg_num", 0);
            if (pushMsgCount > 1) {
                sendOmEvent("880701102", linkedHashMap);
            }
            // All four stored values go back to zero, so the next call takes the window-opening
            // branch.
            AccountSpUtil.putLong(appContext, "startTime", 0L);
            AccountSpUtil.putLong(appContext, "push_begin_time", 0L);
            AccountSpUtil.putInt(appContext, 0, "fake_msg_num");
            AccountSpUtil.putInt(appContext, 0, "replay_msg_num");
            linkedHashMap.clear();
            linkedHashMap.put("eventName", "pushException");
            linkedHashMap.put("interactiveEvent", "pushException");
        }
    }

    /**
     * s1 serves as both the operation value and a key of its own. For example, ("share", "1", "")
     * sends operation=share and share=1 with no appName.
     */
    public static void reportInteractiveAction(String s1, String s2, String s3) {
        LinkedHashMap linkedHashMap = StringBuilderHelper.mapWithEntries("eventName", "interactiveAction", "operation", s1);
        linkedHashMap.put(s1, s2);

        if (!TextUtils.isEmpty(s3)) {
            linkedHashMap.put("appName", s3);
        }

        sendOmEvent("880701102", linkedHashMap);
    }

    /**
     * Unlike reportPageEvent, this queues the map itself when logged out, and when logged in it
     * neither drains the backlog nor resets eventIndex.
     */
    public static void reportPullUpCloudSpace(String pageId, String appId, String pullSource) {
        LinkedHashMap linkedHashMap = StringBuilderHelper.mapWithEntries("eventName", "PullUpCloudSpace", "pageId", pageId);
        if (!TextUtils.isEmpty(appId)) {
            linkedHashMap.put("appName", appId);
        }

        linkedHashMap.put("pullSource", pullSource);

        if (!isUserLoggedIn()) {
            pendingEvents.put(eventIndex++, linkedHashMap);
        } else {
            sendBiEvent("880700100", linkedHashMap);
        }
    }

    public static void runBackgroundTask(Context context, boolean isDebugMode) {
        // Initialization runs through TaskManager rather than on the calling thread.
        HiAnalyticsInitTask task = new HiAnalyticsInitTask(context, "", isDebugMode);
        TaskManager.INSTANCE.submitTask(task, true);
    }

    /**
     * Counts as logged in when either a stored hmacUserId or a stored encryptDeviceId is
     * non-empty.
     */
    public static Boolean isUserLoggedIn() {
        return !TextUtils.isEmpty(AccountSpUtil.getString(appContext, "hmacUserId")) || !TextUtils.isEmpty(AccountSpUtil.getString(appContext, "encryptDeviceId"));
    }

    /**
     * Sends a BI event (data type 0) when user-experience reporting is enabled. The common fields
     * are written into the caller's map, and the listener receives a copy that also carries UserId
     * and DeviceId.
     */
    public static void sendBiEvent(String eventId, LinkedHashMap map) {
        if (!AccountUtil.isUserExperienceEnabled(appContext)) {
            return;
        }

        if (map == null) {
            ShareCloudTools.logInfo("HiAnalyticsUtil", "onBIEvent linkedHashMap is null");
            return;
        }

        map.put("p", "cloudspace");
        map.put("s", "app");
        map.put("id", GrsUtil.getReportId(null));
        map.put("appid", "com.example.cloudapp");
        map.put("uid", AccountSpUtil.getString(appContext, "hmacUserId"));
        map.put("did", AccountSpUtil.getString(appContext, "deviceId"));
        map.put("terminalType", Build.MODEL);
        map.put("deviceAliasName", DeviceUtils.getDeviceName(appContext));
        map.put("appVer", DeviceUtils.getAppVersionName(appContext));
        addSdkVersion(map);
        map.put("magicVer", Build.VERSION.RELEASE);
        map.put("romVer", Build.DISPLAY);

        long currentTime = System.currentTimeMillis();
        // The XXX pattern prints the local time with an ISO 8601 zone offset such as +08:00. A new
        // formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        map.put("t", sdf.format(new Date(currentTime)));
        map.put("netType", String.valueOf(NetworkUtils.getNetworkType(appContext)));

        // The ids go into a copy, so the caller's map gets the stamped fields but not
        // UserId/DeviceId.
        LinkedHashMap copy = new LinkedHashMap(10);
        copy.putAll(map);
        addUserIds(copy);

        String userId = (String) copy.get("UserId");
        String deviceId = (String) copy.get("DeviceId");

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        LoggingAnalyticsInstance listener = reportListener;
        if (listener != null) {
            listener.onEvent(0, eventId, copy);
        }

        // Passing false makes this flush only when the environment is not production.
        flushReports(false);

        ShareCloudTools.logDebug("HiAnalyticsUtil", "onBIEvent,reportDataType:0 eventID:" + eventId + " values:" + copy);
    }

    /**
     * Same as sendOmEvent except that the report id is looked up with str and the map is not
     * checked for null; it is skipped only when both ids are missing.
     */
    public static void sendOmEventWithId(String eventId, String str, LinkedHashMap map) {
        if (!AccountUtil.isUserExperienceEnabled(appContext)) {
            ShareCloudTools.logInfo("HiAnalyticsUtil", "user experience involved");
            return;
        }

        map.put("p", "cloudspace");
        map.put("s", "app");
        map.put("id", GrsUtil.getReportId(str));
        map.put("appid", "com.example.cloudapp");
        map.put("uid", AccountSpUtil.getString(appContext, "hmacUserId"));
        map.put("did", AccountSpUtil.getString(appContext, "deviceId"));
        map.put("terminalType", Build.MODEL);
        map.put("deviceAliasName", DeviceUtils.getDeviceName(appContext));
        map.put("appVer", DeviceUtils.getAppVersionName(appContext));
        addSdkVersion(map);
        map.put("magicVer", Build.VERSION.RELEASE);
        map.put("romVer", Build.DISPLAY);

        long currentTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        map.put("t", sdf.format(new Date(currentTime)));
        map.put("netType", String.valueOf(NetworkUtils.getNetworkType(appContext)));

        LinkedHashMap copy = new LinkedHashMap(10);
        copy.putAll(map);
        addUserIds(copy);

        String userId = (String) copy.get("UserId");
        String deviceId = (String) copy.get("DeviceId");

        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(deviceId)) {
            return;
        }

        LoggingAnalyticsInstance listener = reportListener;
        if (listener != null) {
            listener.onEvent(1, eventId, copy);
        }

        flushReports(false);

        ShareCloudTools.logDebug("HiAnalyticsUtil", "onOMEvent2,reportDataType:1 eventID:" + eventId + " values:" + copy);
    }

    /**
     * Sends an OM event (data type 1) built like sendBiEvent's, with the common fields stamped
     * into the caller's map and the ids added to the copy.
     */
    public static void sendOmEvent(String eventId, LinkedHashMap map) {
        if (!AccountUtil.isUserExperienceEnabled(appContext)) {
            return;
        }

        if (map == null) {
            ShareCloudTools.logInfo("HiAnalyticsUtil", "onOMEvent2 linkedHashMap is null");
            return;
        }

        map.put("p", "cloudspace");
        map.put("s", "app");
        map.put("id", GrsUtil.getReportId(null));
        map.put("appid", "com.example.cloudapp");
        map.put("uid", AccountSpUtil.getString(appContext, "hmacUserId"));
        map.put("did", AccountSpUtil.getString(appContext, "deviceId"));
        map.put("terminalType", Build.MODEL);
        map.put("deviceAliasName", DeviceUtils.getDeviceName(appContext));
        map.put("appVer", DeviceUtils.getAppVersionName(appContext));
        addSdkVersion(map);
        map.put("magicVer", Build.VERSION.RELEASE);
        map.put("romVer", Build.DISPLAY);

        long currentTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        map.put("t", sdf.format(new Date(currentTime)));
        map.put("netType", String.valueOf(NetworkUtils.getNetworkType(appContext)));

        LinkedHashMap copy = new LinkedHashMap(10);
        copy.putAll(map);
        addUserIds(copy);

        String userId = (String) copy.get("UserId");
        String deviceId = (String) copy.get("DeviceId");

        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(deviceId)) {
            return;
        }

        LoggingAnalyticsInstance listener = reportListener;
        if (listener != null) {
            listener.onEvent(1, eventId, copy);
        }

        flushReports(false);

        ShareCloudTools.logDebug("HiAnalyticsUtil", "onOMEvent2,reportDataType:1 eventID:" + eventId + " values:" + copy.toString());
    }

    /**
     * Asks the listener to upload both data types immediately when isDebug is true or the
     * environment is not production; otherwise it does nothing.
     */
    public static void flushReports(boolean isDebug) {
        if (isDebug || GrsUtil.env != GrsUtil.BaseUrl.PRD) {
            LoggingAnalyticsInstance listener = reportListener;
            if (listener != null) {
                listener.onReport(0);
                reportListener.onReport(1);
            }
        }
    }

    /**
     * Registers the current hmacUserId with the listener for type 1, then writes UserId and
     * DeviceId into the map, using "-1" for any value that is null or empty.
     */
    public static void addUserIds(LinkedHashMap map) {
        LoggingAnalyticsInstance listener = reportListener;
        if (listener != null) {
            listener.setUpid(1, AccountSpUtil.getString(appContext, "hmacUserId"));
        }

        String userId = AccountSpUtil.getString(appContext, "hmacUserId");
        String deviceId = AccountSpUtil.getString(appContext, "encryptDeviceId");

        map.put("UserId", TextUtils.isEmpty(userId) ? "-1" : userId);
        map.put("DeviceId", TextUtils.isEmpty(deviceId) ? "-1" : deviceId);
    }
    public static void reportEvent(LinkedHashMap map) { reportServiceEvent(map); }
    public static void reportNoSupportedApp(Context context, String appName) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appName", appName);
        map.put("eventName", "noSupportedApp");
        reportServiceEvent(map);
    }
    /**
     * The empty operation means the sent event has no operation key.
     */
    public static void reportSpaceException(String appName, String errorType, String errorCode, String errorMsg) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appName", appName);
        map.put("errorType", errorType);
        map.put("errorCode", errorCode);
        map.put("errorMsg", errorMsg);
        reportOperationEvent("spaceException", "", map);
    }
}
