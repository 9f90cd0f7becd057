/*
 * Serves several unrelated roles through four untyped session fields. Each method casts those
 * fields to the types its role needs, so the constructor used decides which methods can run
 * without a ClassCastException. In the sync-monitor role, sessionStartTimes and sessionData are
 * ConcurrentHashMaps keyed by session key, holding TransferStats and a per-session map of string
 * metrics. The record methods fill that map, reportSession sends a copy as an analytics event, and
 * release reports once more and then drops the key. As account callbacks the fields carry a
 * Context, the login manager and soft references; as tar batch callbacks they carry an UnTarTask
 * and strings.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.google.zxing.NotFoundException;
import com.hihonor.hncloud.backup.recover.db.index.BatchDataCallback;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.grs.GrsUtil;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SyncProcessMonitor
 *
 */
public final class SyncProcessMonitor2
        implements ProgressCallback, BatchDataCallback {
    /**
     * Shared zero-length array; the LuminanceSource constructor places it in sessionData.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Each method casts these four fields to the types of one role, so call only the methods that
     * match how the instance was built.
     */
    public Object sessionExtras;
    public Object sessionStartTimes;
    public Object sessionData;
    public Object sessionFlags;

    /**
     * Fills every session field with an int[10]; any method that casts a field to a map, Context,
     * String or task would throw on such an instance.
     */
    public SyncProcessMonitor2() {
        sessionStartTimes = new int[10];
        sessionData = new int[10];
        sessionFlags = new int[10];
        sessionExtras = new int[10];
    }

    /**
     * Keeps the source in sessionStartTimes, the empty array in sessionData and an int[32] in
     * sessionFlags, while sessionExtras stays null.
     */
    public SyncProcessMonitor2(LuminanceSource source) {
        this.sessionStartTimes = source;
        this.sessionData = EMPTY_BYTES;
        this.sessionFlags = new int[32];
    }

    /**
     * The argument types pick the role. isSessionActive needs startTimes and data to be
     * ConcurrentHashMaps, and release also needs flags and extras to be ConcurrentHashMaps. The
     * account callbacks expect extras, startTimes, data and flags to be the login manager, a
     * SoftReference, a Context and a SlotListener; the batch callbacks expect an UnTarTask, a tar
     * uuid and two strings.
     */
    public SyncProcessMonitor2(Object extras,
                               Object startTimes,
                               Object data,
                               Object flags) {
        this.sessionExtras = extras;
        this.sessionStartTimes = startTimes;
        this.sessionData = data;
        this.sessionFlags = flags;
    }

    /**
     * The database is stored twice; countRecords and queryStoredData read it from the database
     * field.
     */
    public SyncProcessMonitor2(RoomDatabase database) {
        this.sessionData = null;
        this.sessionFlags = null;
        this.sessionExtras = null;
        this.sessionStartTimes = database;
        this.database = database;
    }

    // Leaves every field unset.
    public SyncProcessMonitor2(int ignored) {}

    /**
     * Locates the tallest bucket, then a second peak that maximises count times squared distance
     * from it. It then scores each index strictly between the two peaks by (overall max minus
     * count) times distance to the higher peak times squared distance to the lower one. Example,
     * length 16 with a[2]=10, a[10]=6 and every other bucket 1: the peaks are 10 and 2, i=7 scores
     * 9*3*25=675, which beats 648 at i=8, so the method returns 7<<3=56.
     */
    public static int findPeakIndex(int[] accumulator)
            throws NotFoundException {
        int accumulatorLength = accumulator.length;

        // 1) 最大值和最大索引
        int largestValue = 0;
        int largestValueIndex = 0;
        // 2) 整个 accumulator 的最大值(强度用到)
        int largestValueInEntireArray = 0;

        // Strict ">" keeps the first index that reaches the maximum, so a tie between equal peaks
        // resolves to the lower index.
        for (int x = 0; x < accumulatorLength; x++) {
            int value = accumulator[x];
            if (value > largestValue) {
                largestValueIndex = x;
                largestValue = value;
            }
            if (value > largestValueInEntireArray) {
                largestValueInEntireArray = value;
            }
        }

        // 3) 找到离最大点最远（加权）的峰值位置
        int maxDistance = 0;
        int peakIndex = 0;
        // A bucket at the tallest index gets distance 0, and all-zero counts give 0, which leaves
        // peakIndex at 0; an empty or all-zero array therefore ends in the NotFoundException
        // below.
        for (int i = 0; i < accumulatorLength; i++) {
            int d = i - largestValueIndex;
            int distanceSquared = accumulator[i] * d * d;
            if (distanceSquared > maxDistance) {
                peakIndex = i;
                maxDistance = distanceSquared;
            }
        }

        // 4) 交换（使 first > second）
        int secondPeakIndex = largestValueIndex;
        int firstPeakIndex = peakIndex;
        if (largestValueIndex > peakIndex) {
            firstPeakIndex = largestValueIndex;
            secondPeakIndex = peakIndex;
        }

        // 5) 距离太短直接抛 NotFound
        if (firstPeakIndex - secondPeakIndex <= accumulatorLength / 16) {
            throw NotFoundException.getNotFoundInstance();
        }

        // 6) 在 (second, first) 间寻找阈值点（最强 candidate）
        int bestScore = -1;
        int thresholdValue = firstPeakIndex - 1;
        // The scan runs downward with a strict ">", so tied scores keep the higher index. Starting
        // bestScore at -1 lets a zero score still win, and when no index lies between the peaks
        // the result stays firstPeakIndex-1.
        for (int i = firstPeakIndex - 1; i > secondPeakIndex; i--) {
            int diff = largestValueInEntireArray - accumulator[i]; // 与整个数组最大值的差
            int d = i - secondPeakIndex;
            int rawScore = diff * ((firstPeakIndex - i) * (d * d));
            if (rawScore > bestScore) {
                thresholdValue = i;
                bestScore = rawScore;
            }
        }

        // 7) 返回 index << 3
        return thresholdValue << 3;
    }

    /**
     * Failure path of the account-info request. It logs the code, updates the static login state,
     * and then either restarts authorisation for code 55 or passes the code to invokeCallback.
     */
    @Override
    public void onProgress(int progress) {
        ShareCloudTools.logError("AccountManagerImpl", "getAccountInfo onFailed errorCode:" + progress);

        // sessionData must be a Context here; sessionExtras holds the login manager and
        // sessionStartTimes the caller's SoftReference.
        boolean isLogin = AccountLoginState.isLoggedIn((Context) sessionData);

        AccountLoginManager owner = (AccountLoginManager) sessionExtras;

        // "&&" binds tighter than "||", so the user is logged out unless the code is 5 or 39 and
        // the stored state still says logged in.
        if (progress != 5 && progress != 39 || !isLogin) {
            AccountLoginManager.loggedIn = false;
            AccountLoginManager.loginStatus = progress;
            owner = (AccountLoginManager) sessionExtras;
            AccountLoginManager.notifyErrCode(progress);
            AccountLoginState.setLoginStatus((Context) sessionData, false);
        } else {
            AccountLoginManager.loggedIn = true;
        }

        // 错误码 55 时重新发起授权
        if (progress == 55) {
            Context context = (Context) sessionData;
            SlotListener listener = (SlotListener) sessionFlags;
            ShareCloudTools.logInfo("AccountSDKManager", "clientId: YOUR_CLIENT_ID channel: 10000008");
            String[] scopes = {"openid", "email", "profile"};
            // The new callback reaches the listener only through a soft reference, which the
            // garbage collector may clear before the auth result arrives.
            SoftReference reference = new SoftReference<>(listener);
            CloudAccountUtils.getAuthInfo(context, "com.hihonor.hncloud", "YOUR_CLIENT_ID", scopes,
                    10000008, "", new AuthInfoCallback(context, reference));
        } else {
            owner = (AccountLoginManager) sessionExtras;
            AccountLoginManager.invokeCallback(progress, (SoftReference) sessionStartTimes);
        }

        LogUtil2.logErrorCode(progress, "getAccountInfo onFailed errorCode:", "AccountManagerImpl");
    }

    /**
     * Starts from the JSONObject in sessionExtras, or a new one if that is null. serviceid, appid
     * and servicetag come from sessionData, sessionStartTimes and sessionFlags, which must be
     * Strings or null. With org.json, putting null removes the key, so chifer, timestamp and
     * requestid end up absent. On a JSONException the partly filled head is still returned.
     */
    public JSONObject buildHeadData() {
        JSONObject head = (JSONObject) this.sessionExtras;
        if (head == null) {
            head = new JSONObject();
        }
        try {
            head.put("protocol_version", "1");
            head.put("compress_mode", "1");
            head.put("serviceid", (String) this.sessionData);
            head.put("appid", (String) this.sessionStartTimes);
            head.put("servicetag", (String) this.sessionFlags);
            head.put("hmac", "");
            head.put("chifer", null);
            head.put("timestamp", null);
            head.put("requestid",  null);
        } catch (JSONException e) {
            AnalyticsLogger.warn("HeadData", "headData - toJsonObj():JSON structure Exception!");
        }
        return head;
    }

    /**
     * Reads one page of small-file records for the tar uuid held in sessionStartTimes, through the
     * executor of the UnTarTask in sessionExtras.
     */
    @Override
    public Object batchQueryData(long limit, long offset) {
        ShareCloudTools.logInfo(UnTarTask.getTag((UnTarTask) this.sessionExtras), "batchQueryData limit=" + limit + ",offset= " + offset + ",tar name=" + UnTarTask.getTarInfo((UnTarTask) this.sessionExtras).getFileName());
        SnapshotDataStore functions = UnTarTask.getFunctions((UnTarTask) this.sessionExtras);

        String tarUuid = (String) this.sessionStartTimes;

        return (List) functions.executor.safeRead(new SmallFileBatchQuery(functions, tarUuid, limit, offset, 1));
    }

    /**
     * Stores now minus the session's start time as a string; for example, a start of 1000 and now
     * 4500 give "3500". Inactive sessions, or a missing map or stats entry, leave everything
     * unchanged.
     */
    public void recordDataCategorySyncTime(String sessionKey) {
        ShareCloudTools.logDebug("SyncProcessMonitor", "dataCategorySyncConsumeTime from hnCloudApp.");
        if (isSessionActive(sessionKey)) {
            Map sessions = (Map) this.sessionData;
            Map map = (Map) ((ConcurrentHashMap) sessions).get(sessionKey);
            Map startTimes = (Map) this.sessionStartTimes;
            ConcurrentHashMap startTimeMap = (ConcurrentHashMap) startTimes;
            TransferStats stats = (TransferStats) startTimeMap.get(sessionKey);
            if (map != null && stats != null) {
                long startTime = stats.startTime;
                long currentTimeMillis = System.currentTimeMillis();
                map.put("dataCategorySyncConsumeTime", String.valueOf(currentTimeMillis - startTime));
            }
        }
    }

    /**
     * Unlike the other recorders it skips isSessionActive, so the session map must already exist
     * or a NullPointerException follows.
     */
    public void onSyncStart(String sessionKey) {
        ((Map) ((ConcurrentHashMap) sessionData).get(sessionKey)).put("startSyncTime",
            String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Copies the SDK's report fields into the session's event.
     */
    public void recordProcessReport(JSONObject report, String sessionKey) {
        // The null check in the loop condition makes an inactive session copy nothing. Each value
        // goes through String.valueOf, and keys already in the map are overwritten.
        Map map = isSessionActive(sessionKey) ? (Map) ((ConcurrentHashMap) sessionData).get(sessionKey) : null;
        for (java.util.Iterator<String> keys = report.keys(); map != null && keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, String.valueOf(report.opt(key)));
        }
    }

    public void recordDataCategoryReport(JSONObject report, String sessionKey) {
        // The report is copied first, so the computed sync time replaces any
        // dataCategorySyncConsumeTime the report carried.
        recordProcessReport(report, sessionKey);
        recordDataCategorySyncTime(sessionKey);
    }

    /**
     * Runs RecordQueryTask in mode 7 against the database field and unboxes the Integer result.
     */
    public int countRecords(long key) {
        return (Integer) DBUtil.performBlocking(
                (RoomDatabase) database,
                false, true, new RecordQueryTask(key, 7));
    }

    /**
     * Needs onQueryDownloadStructData to have stored stats.offset first. It empties the five
     * global pending lists after preparing each one, then records downloadSyncEndTime minus that
     * offset; for example, 9000 minus 7000 gives "2000", and a missing key reads as 0. The session
     * is reported even when stats or the map is missing.
     */
    public void endDownloadSync(JSONObject result, String sessionKey) {
        ShareCloudTools.logDebug("SyncProcessMonitor", "endDownloadSync from sdk.");
        if (!isSessionActive(sessionKey)) {
            return;
        }
        ConcurrentHashMap startTimes = (ConcurrentHashMap) this.sessionStartTimes;
        TransferStats stats = (TransferStats) startTimes.get(sessionKey);
        Object sessions = this.sessionData;
        ConcurrentHashMap sessionMaps = (ConcurrentHashMap) sessions;
        Map session = (Map) sessionMaps.get(sessionKey);
        if (stats != null && session != null) {
            CopyOnWriteArrayList pendingStarts = GlobalState.pendingStarts;
            GlobalState.prepareList(pendingStarts);
            CopyOnWriteArrayList pendingEnds = GlobalState.pendingEnds;
            GlobalState.prepareList(pendingEnds);
            CopyOnWriteArrayList pendingConsumes = GlobalState.pendingConsumes;
            GlobalState.prepareList(pendingConsumes);
            CopyOnWriteArrayList pendingStructs = GlobalState.pendingStructs;
            GlobalState.prepareList(pendingStructs);
            CopyOnWriteArrayList pendingResults = GlobalState.pendingResults;
            GlobalState.prepareList(pendingResults);
            pendingStarts.clear();
            pendingEnds.clear();
            pendingConsumes.clear();
            pendingStructs.clear();
            pendingResults.clear();

            long consumeTime = result.optLong("downloadSyncEndTime") - stats.offset;
            session.put("handleStructDataConsumeTime", String.valueOf(consumeTime));
        }
        reportSession(sessionKey);
    }

    @Override
    public void execute(Object obj) throws CException {
        List list = (List) obj;
        UnTarTask restoreUnTarTask = (UnTarTask) this.sessionExtras;
        // Checked before any copy, so a task that is no longer active can stop the batch by
        // throwing CException.
        restoreUnTarTask.ensureActive();
        if (CollectionUtils.isNotEmpty(list)) {
            Object dataField = this.sessionData;
            Object flagsField = this.sessionFlags;
            UnTarTask.runCopySmallFiles(restoreUnTarTask, list, (String) dataField, (String) flagsField);
        }
    }

    /**
     * Records the stage time without reporting; recordEndConsumeTimeAndReport does the same and
     * then reports. An empty stage is ignored.
     */
    public void recordEndConsumeTime(long consumeTime, String sessionKey, String stage) {
        ShareCloudTools.logDebug("SyncProcessMonitor", "end" + stage + " from hnCloudApp.");
        if (isSessionActive(sessionKey) && !TextUtils.isEmpty(stage)) {
            Map map = (Map) ((ConcurrentHashMap) this.sessionData).get(sessionKey);
            if (map != null) {
                map.put(stage + "ConsumeTime", String.valueOf(consumeTime));
            }
            CopyOnWriteArrayList pendingStarts = GlobalState.pendingStarts;
        }
    }

    /**
     * No stage check here: a null stage throws in concat, and an empty stage writes the bare key
     * "ConsumeTime".
     */
    public void recordConsumeTime(long consumeTime, String sessionKey, String stage) {
        if (isSessionActive(sessionKey)) {
            Map map = (Map) ((ConcurrentHashMap) this.sessionData).get(sessionKey);
            if (map != null) {
                map.put(stage.concat("ConsumeTime"), String.valueOf(consumeTime));
            }
        }
    }

    @Override
    public int getCount() {
        UnTarTask task = (UnTarTask) this.sessionExtras;
        SnapshotDataStore functions = UnTarTask.getFunctions(task);
        String tarUuid = (String) this.sessionStartTimes;

        // Counts the small files for the tar uuid in sessionStartTimes; the Integer result is
        // unboxed.
        int snapshotCount = (Integer) functions.executor.safeRead(new TinyCountTask(functions, tarUuid, 0));

        ShareCloudTools.logInfo(UnTarTask.getTag(task),
                "getSmallFileCountByTarUuid count = " + snapshotCount
                        + ", appId = " + UnTarTask.getAppId(task)
                        + ", tar name = " + UnTarTask.getTarInfo(task).getFileName());

        return snapshotCount;
    }

    /**
     * Reporting happens only after a valid stage has been written for an active session.
     */
    public void recordEndConsumeTimeAndReport(long consumeTime, String sessionKey, String stage) {
        ShareCloudTools.logDebug("SyncProcessMonitor", "end" + stage + " from hnCloudApp.");
        if (isSessionActive(sessionKey) && !TextUtils.isEmpty(stage)) {
            Map map = (Map) ((ConcurrentHashMap) this.sessionData).get(sessionKey);
            if (map != null) {
                map.put(stage + "ConsumeTime", String.valueOf(consumeTime));
            }
            reportSession(sessionKey);
        }
    }

    /**
     * Runs RecordQueryTask in mode 6 against the database field and returns its result as a List.
     */
    public List queryStoredData(long key) {
        return (List) DBUtil.performBlocking(
                (RoomDatabase) database,
                true, false, new RecordQueryTask(key, 6));
    }

    public boolean isSessionActive(String sessionKey) {
        // The isEmpty test runs first, which also keeps a null key away from
        // ConcurrentHashMap.containsKey, where null would throw.
        return !TextUtils.isEmpty(sessionKey) && ((ConcurrentHashMap) this.sessionStartTimes).containsKey(sessionKey)
                && ((ConcurrentHashMap) this.sessionData).containsKey(sessionKey);
    }

    /**
     * Saves getDownloadStructDataEndTime as stats.offset, which endDownloadSync later subtracts,
     * records the query time, and reports.
     */
    public void onQueryDownloadStructData(JSONObject result, String sessionKey) {
        ShareCloudTools.logDebug("SyncProcessMonitor", "queryDownloadStructData from sdk.");
        if (!isSessionActive(sessionKey)) {
            return;
        }
        long optLong = result.optLong("getDownloadStructDataConsumeTime");
        ConcurrentHashMap startTimes = (ConcurrentHashMap) this.sessionStartTimes;
        TransferStats stats = (TransferStats) startTimes.get(sessionKey);
        if (stats != null) {
            stats.offset = result.optLong("getDownloadStructDataEndTime");
        }
        ConcurrentHashMap sessionMaps = (ConcurrentHashMap) this.sessionData;
        Map session = (Map) sessionMaps.get(sessionKey);
        if (session != null) {
            session.put("queryStructDataConsumeTime", String.valueOf(optLong));
        }
        reportSession(sessionKey);
        CopyOnWriteArrayList pendingStarts = GlobalState.pendingStarts;
    }

    public void reportSession(String sessionKey) {
        ShareCloudTools.logDebug("SyncProcessMonitor", "report, sessionKey = " + sessionKey + ", eventId = 880705010005");
        if (TextUtils.isEmpty(sessionKey)) {
            return;
        }
        Map session = (Map) ((ConcurrentHashMap) this.sessionData).get(sessionKey);
        if (session == null) {
            return;
        }
        // Each entry is logged before sending. The event receives a LinkedHashMap copy, so later
        // writes to the session map do not change what was sent.
        for (Map.Entry entry : (Set<Map.Entry>) session.entrySet()) {
            ShareCloudTools.logDebug("SyncProcessMonitor", entry.getKey() + " --> " + entry.getValue());
        }
        HiAnalyticsUtil.sendBiEvent("880705010005", new LinkedHashMap(session));
    }

    public void release(String sessionKey) {
        // Reporting comes before the removals, so the final metrics go out before the key leaves
        // all four maps.
        reportSession(sessionKey);
        ShareCloudTools.logDebug("SyncProcessMonitor", "release, sessionKey = " + sessionKey);
        if (TextUtils.isEmpty(sessionKey)) {
            return;
        }
        ((ConcurrentHashMap) this.sessionStartTimes).remove(sessionKey);
        ((ConcurrentHashMap) this.sessionData).remove(sessionKey);
        ((ConcurrentHashMap) this.sessionFlags).remove(sessionKey);
        ((ConcurrentHashMap) this.sessionExtras).remove(sessionKey);
    }

    /**
     标识接口返回成功
     */
    @Override
    public void onSuccess() {
        // Success path of the account-info request. With no account it calls back with 102.
        // Otherwise it persists the account fields to preferences, stores the account name
        // encrypted, and then issues a follow-up request carrying the owner, context and
        // reference.
        CloudAccount cloudAccount = AccountSDKManager.INSTANCE.account;
        if (cloudAccount == null) {
            ShareCloudTools.logError("AccountManagerImpl", "getAccountInfo cloudAccount is null");
            AccountLoginManager owner = (AccountLoginManager) sessionExtras;
            AccountLoginManager.invokeCallback(102, (SoftReference) sessionStartTimes);
            return;
        }
        ShareCloudTools.logInfo("AccountManagerImpl", "getAccountInfo onSuccess");
        AccountLoginManager.loggedIn = true;
        String deviceId = cloudAccount.getDeviceId();
        String deviceType = cloudAccount.getDeviceType();
        int siteId = cloudAccount.getSiteId();
        String countryCode = cloudAccount.getCountryCode();
        String accountName = cloudAccount.getUserId();
        String serverAuthCode = cloudAccount.getServerAuthCode();
        Context context = (Context) sessionData;
        AccountLoginManager manager = AccountLoginState.manager;
        AccountSpUtil.putString(context, "serverAuthCode", serverAuthCode);
        AccountSpUtil.putString((Context) sessionData,
                "account_at", cloudAccount.getAccessToken());
        AccountLoginState.initAccount((Context) sessionData,
                accountName);
        AccountLoginState.setLoginStatus((Context) sessionData,
                AccountLoginManager.loggedIn);
        AccountSpUtil.putString((Context) sessionData, "deviceId", deviceId);
        AccountSpUtil.putString((Context) sessionData, "deviceType", deviceType);
        AccountSpUtil.putInt((Context) sessionData, siteId, "siteId");
        AccountSpUtil.putString((Context) sessionData, "countryCode", countryCode);
        GrsUtil.init((Context) sessionData);
        try {
            Context ctx = (Context) sessionData;
            String accountNameStored = cloudAccount.getAccountName();
            byte[] encryptKey = AppUtils.getLocalEncryptKey((Context) sessionData);
            String toStore = accountNameStored;
            // An empty name is stored unchanged, a null ciphertext stores null, and otherwise the
            // Base64 of the AES-GCM output is stored. Any exception skips only this step, and the
            // follow-up request still runs.
            if (!TextUtils.isEmpty(accountNameStored)) {
                byte[] cipherBytes = AppUtils.aesGcmEncrypt(accountNameStored.getBytes("utf-8"), encryptKey);
                if (cipherBytes == null) {
                    toStore = null;
                } else {
                    toStore = ActivityNavigator.encodeBase64(cipherBytes);
                }
            }
            AccountSpUtil.putString(ctx, "accountName", toStore);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("AccountManagerImpl", "getAccountInfo putAccountName fail e", e);
        }
        AccountLoginManager owner = (AccountLoginManager) sessionExtras;
        Context ctx2 = (Context) sessionData;
        SoftReference softRef = ((SoftReference) sessionStartTimes);
        MiscTaskHandler callback = new MiscTaskHandler();
        callback.state = owner;
        callback.context = ctx2;
        callback.payload = softRef;
        // Sent last, after all preference writes and GrsUtil.init have completed.
        cloudAccount.request(ctx2, callback);
    }


    /** The block DAO role: its Room database (its statement adapters are in the session fields). */
    public Object database;
}
