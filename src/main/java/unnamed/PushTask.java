/*
 * Handles one incoming push message, given as a key/value map, by switching on its "type" value to
 * sync, config, trust-circle, cloud-share, state-change, NPS, auto-backup or drive handling. The
 * sync, config, trust-circle and cloud-share types first pass signVerify. signVerify rebuilds the
 * signed bytes from the map, using the "sign2" layout from getSignDataByByteV2 or else the "sign"
 * layout from getSignDataByByte, and checks them with SHA256withECDSA against the account's stored
 * public key. A failed check reports the whole map through getPushErrorMsg. The static delay
 * fields are shared by all instances: when a sync push names the app held in delayAppName, call
 * stores the scene and sets the delay flag instead of querying that app.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.router.constants.CardConstants;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Each instance keeps the push map it was built with, and call reads that map later without
 * copying it.
 */
public class PushTask extends FixedTask {
    /**
     * Action of the local broadcast sent for cloud-share scenes 201, 102 and 101, limited to this
     * app's package.
     */
    public static final String ACTION_RECEIVE_PUSH = "com.hihonor.hncloud.intent.RECEIVE_SPACE_SHARE_PUSH";
    /**
     * Key in the push map that holds the new auto-backup switch value for type "6".
     */
    public static final String AUTO_BACKUP_SWITCH_STATE = "autoBackupSwitchState";
    /**
     * Values of the push map's "type" key; call's switch compares them as text, so "NPS" and the
     * numeric codes are matched the same way.
     */
    private static final String PUSH_TYPE_NPS = "NPS";
    private static final String PUSH_TYPE_CONFIG = "2";
    private static final String PUSH_TYPE_SYNC = "1";
    private static final String PUSH_TYPE_TRUST_CIRCLE = "3";
    private static final String PUSH_TYPE_CLOUD_SHARE = "4";
    private static final String PUSH_TYPE_STATE_CHANGE = "5";
    private static final String PUSH_TYPE_AUTO_BACKUP_SWITCH_STATE = "6";
    private static final String PUSH_TYPE_DRIVE_PUSH_TASK = "20";
    private static final String TAG = "PushTask";
    /**
     * Scene of the most recent sync push that was deferred because its app matched delayAppName.
     */
    public static String delaySyncSign;
    /**
     * Set to true by call when a sync push is deferred; being static, it is shared by every
     * PushTask instance.
     */
    public static boolean isPushSyncDelay = false;
    /**
     * Starts empty, so a sync push with an empty appName is deferred, while a push with no appName
     * is not, because Objects.equals("", null) is false.
     */
    public static String delayAppName = "";
    private final Context context;
    /**
     * Push payload, held by reference, so changes the caller makes after construction are visible
     * to call.
     */
    private final Map<String, String> dataMap;


    public PushTask(Context context, Map<String, String> dataMap) {
        this.context = context;
        this.dataMap = dataMap;
    }

    /**
     * Add bytes byte [ ].
     *
     * @param byte1 the first byte
     * @param byte2 the second byte
     * @return byte [ ]
     */
    public static byte[] addBytes(byte[] byte1, byte[] byte2) {
        // 参数校验
        if ((byte1 == null || byte1.length < 1) && (byte2 == null || byte2.length < 1)) {
            // Both inputs null or empty give a new empty array rather than null.
            return new byte[0];
        }
        // When only one side has bytes, that same array is returned rather than a copy.
        if (byte1 == null || byte1.length < 1) {
            return byte2;
        }
        if (byte2 == null || byte2.length < 1) {
            return byte1;
        }
        // The result is byte1 followed by byte2, for example {1,2} and {3} give {1,2,3}.
        byte[] bytes = new byte[byte1.length + byte2.length];

        // 读取byte1的bytes
        System.arraycopy(byte1, 0, bytes, 0, byte1.length);
        // 读取byte2的bytes
        System.arraycopy(byte2, 0, bytes, byte1.length, byte2.length);
        return bytes;
    }

    /**
     * Check app permission boolean.
     *
     * @param context     the context
     * @param appName     the app name
     * @param packageName the package name
     * @return the boolean
     */
    public static boolean checkAppPermission(Context context, String appName, String packageName) {
        int retCode = ByteUtils2.checkPermission(context, appName, packageName);
        LogUtil2.logPermission("checkAppPermission packageName: ", retCode, packageName, ", retCode = ", TAG);
        // Only a return code of 0 counts as permission granted; any other code gives false.
        if (retCode == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decrypt string.
     *
     * @param encryptText the encrypt text
     * @param context     the context
     * @return the string
     */
    private static String decrypt(String encryptText, Context context) {
        // Delegates to the shared SyncManager instance; call uses the result directly with
        // isEmpty.
        return SyncManager.instance.decryptValue(encryptText, context);
    }

    /**
     * Chooses the layout by which key is present: "sign2" is used over "sign" when both exist, and
     * a map with neither fails. A missing timestamp counts as 0 in both layouts, and a non-numeric
     * one makes Long.parseLong throw out of this method.
     */
    private boolean signVerify(long userId, Map<String, String> dataMap, String pushPublicKey) {
        String timeStamp = dataMap.get("timestamp");
        long nowTimestamp = timeStamp != null ? Long.parseLong(timeStamp) : 0;
        if (dataMap.containsKey("sign2")) {
            String signStr = dataMap.get("sign2");

            // The V2 signature covers the raw binary layout; only its size and a masked hash are
            // logged.
            byte[] verifyV2 = getSignDataByByteV2(userId, nowTimestamp, dataMap);
            ShareCloudTools.logInfo(TAG, "verByteV2 size = " + verifyV2.length + ", " + CommonUtils.maskMiddle(Integer.toString(Arrays.hashCode(verifyV2))));
            boolean v2 = verifyV2(signStr, verifyV2, pushPublicKey);
            LogUtil2.logWithFlag("verifyV2 = ", TAG, v2);
            return v2;
        } else if (dataMap.containsKey("sign")) {
            String signStr = dataMap.get("sign");

            byte[] verifyData = getSignDataByByte(userId, nowTimestamp, dataMap);
            ShareCloudTools.logInfo(TAG, "verByte size = " + verifyData.length + ", " + CommonUtils.maskMiddle(Integer.toString(Arrays.hashCode(verifyData))));
            // The legacy bytes become a UTF-8 string here and are turned back into UTF-8 bytes
            // inside verify.
            boolean v = verify(signStr, new String(verifyData, StandardCharsets.UTF_8), pushPublicKey);
            LogUtil2.logWithFlag("verify = ", TAG, v);
            return v;
        }
        return false;
    }

    /**
     * To byte array byte [ ].
     *
     * @param i the value
     * @return the byte [ ]
     */
    public static byte[] toByteArray(long i) {
        // Writes the value big-endian with the lowest byte last: 258 gives 00 00 00 00 00 00 01
        // 02, and negative values keep their two's-complement bytes.
        byte[] bytes = new byte[8];
        for (int idx = bytes.length - 1; idx >= 0; idx--) {
            bytes[idx] = (byte) (i & 0xFF);
            i >>= 8;
        }
        return bytes;
    }

    /**
     * Legacy layout: the 8-byte big-endian sum of timestamp and userId, with each non-null value
     * prepended in map iteration order, except the values of "sign" and "timestamp". For entries
     * type="1" then app="x", the result is "x", "1", then the 8 sum bytes, so the map's iteration
     * order decides the byte order. Keys themselves are not signed.
     */
    private static byte[] getSignDataByByte(Long userId, Long nowTimestamp, Map<String, String> dataMap) {
        long userLong = userId != null ? userId : 0;
        // A null userId counts as 0; signVerify passes the parsed user id, or 0 for config and
        // cloud-share pushes.
        byte[] userIdByte = toByteArray(nowTimestamp + userLong);
        byte[] verData = userIdByte;
        for (Map.Entry<String, String> item : dataMap.entrySet()) {
            if (item.getValue() != null && !"sign".equals(item.getKey()) && !"timestamp".equals(item.getKey())) {
                verData = addBytes(String.valueOf(item.getValue()).getBytes(StandardCharsets.UTF_8), verData);
            }
        }
        return verData;
    }

    /**
     * Only reports whether the text parses as a long, and the caller parses it again afterwards; a
     * failure is logged and returned as false, not thrown.
     */
    private boolean isStrToNum(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            ShareCloudTools.logError(TAG, "string to number exception: " + e);
            return false;
        }
    }

    /**
     * Checks a Base64 ECDSA signature over the UTF-8 bytes of verStr, using the key text parsed by
     * ApiClient. Any exception, such as a malformed key or signature, is logged and yields false.
     */
    private boolean verify(String signStr, String verStr, String publicKeyStr) {
        try {
            ShareCloudTools.logDebug(TAG, "sign verify start signStr:" + signStr + ",verStr:" + verStr + ",publicKey:" + publicKeyStr);
            PublicKey publicKey = ApiClient.parsePublicKey(publicKeyStr);
            byte[] keyBytes = Base64.decode(signStr.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            Signature sig = Signature.getInstance("SHA256withECDSA", SecurityProviders.provider);
            sig.initVerify(publicKey);
            sig.update(verStr.getBytes(StandardCharsets.UTF_8));
            boolean result = sig.verify(keyBytes);
            ShareCloudTools.logDebug(TAG, "sign verify end verfy:" + verStr);
            return result;
        } catch (Exception e) {
            StringUtils2.logWithError(e, "sign verify exception: ", TAG);
        }
        return false;
    }

    /**
     * Drops the first and last characters, then splits on commas without trimming, so "{1,2}"
     * gives ["1","2"] and "{1, 2}" gives ["1"," 2"]. A null input gives an empty array, which no
     * user id can match.
     */
    private String[] getUserIdList(String userIdsStr) {
        if (userIdsStr != null) {
            // 删除userIds的左右大括号
            userIdsStr = userIdsStr.substring(1, userIdsStr.length() - 1);

            // 根据逗号分割为字符串数组
            return userIdsStr.split(",");
        }

        return new String[0];
    }

    /**
     * V2 layout: the 8-byte big-endian userId, the 8-byte big-endian timestamp, then the UTF-8
     * values of the keys listed in "order" and separated there by '|'. The values are joined with
     * no separators, and absent keys are skipped. With order "a|b", a="x" and b="yz", the result
     * is 16 + 3 = 19 bytes; without an "order" key only the 16 header bytes are signed.
     */
    public byte[] getSignDataByByteV2(long userId, long nowTimestamp, Map<String, String> dataMap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            dataOutputStream.writeLong(userId);
            dataOutputStream.writeLong(nowTimestamp);

            if (dataMap.containsKey("order")) {
                String sortedKeys = dataMap.get("order");
                if (sortedKeys != null) {
                    // The pipe is escaped because split takes a regular expression.
                    String[] arrays = sortedKeys.split("\\|");
                    for (String key : arrays) {
                        String value = dataMap.get(key);
                        if (value != null) {
                            dataOutputStream.write(value.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                }
            }
            // The bytes are taken before the finally block closes the stream; DataOutputStream
            // writes straight through to the ByteArrayOutputStream, so nothing is still pending.
            return out.toByteArray();
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "getSignDataByByteV2 error", e);
        } finally {
            try {
                dataOutputStream.close();
            } catch (IOException e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "getSignDataByByteV2 close error", e);
            }
        }
        // Reached only after a write fails.
        return null;
    }

    /**
     * Same check as verify, but over raw bytes and without logging; any exception returns false.
     */
    private boolean verifyV2(String signStr, byte[] verStr, String publicKeyStr) {
        try {
            PublicKey publicKey = ApiClient.parsePublicKey(publicKeyStr);
            byte[] keyBytes = Base64.decode(signStr.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            Signature sig = Signature.getInstance("SHA256withECDSA", SecurityProviders.provider);
            sig.initVerify(publicKey);
            sig.update(verStr);
            return sig.verify(keyBytes);
        } catch (Exception e) {
            //sign verify exception
        }
        return false;
    }

    /**
     * Appends key=value pairs each followed by a comma, then drops the last comma and adds a
     * closing quote, so entries type=1 and sign=s end as type=1,sign=s followed by a quote. An
     * empty map gives an empty string.
     */
    private String getPushErrorMsg() {
        StringBuilder msgToReport = StringUtils2.newBuilder("\"");
        if (!dataMap.isEmpty()) {
            for (String dataName : dataMap.keySet()) {
                msgToReport.append(dataName).append("=").append(dataMap.get(dataName)).append(",");
            }
            return msgToReport.substring(0, msgToReport.length() - 1) + "\"";
        } else {
            return "";
        }
    }

    /**
     * Call.
     */
    @Override
    public void call() {
        // The pre hook is paired with sufRunMethod on both exits, the early return below and the
        // end of the method, which every break out of the switch reaches.
        NBSRunnableInstrumentation.preRunMethod(this);
        String pushType = dataMap.get("type");
        LogUtil2.logTagged("PushTask call type: ", pushType, TAG);
        String timeStampStr = dataMap.get("timestamp");
        // An empty or missing timestamp becomes 0; this value is used only in logs and exception
        // reports, since signVerify reads the timestamp from the map itself.
        long nowTimstamp = !TextUtils.isEmpty(timeStampStr) ? Long.parseLong(timeStampStr) : 0;
        // Public key text stored for the account; the same key checks every signed push type.
        String pushPublicKey = AccountSpUtil.getString(context, "publicKey");
        if (TextUtils.isEmpty(pushType)) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        switch (pushType) {
            case PUSH_TYPE_SYNC:
                // User-scoped pushes are verified against the decrypted stored user id; an empty
                // or non-numeric id stops the push before any signature check.
                String userIdStr = decrypt(AccountSpUtil.getString(context, "userId"), context);
                if (userIdStr.isEmpty() || !isStrToNum(userIdStr)) {
                    ShareCloudTools.logError(TAG, "call: userId failed");
                    break;
                }
                long userId = Long.parseLong(userIdStr);
                boolean verSuccess = signVerify(userId, dataMap, pushPublicKey);
                ShareCloudTools.logDebug(TAG, "signVerify:" + verSuccess + ",nowTimestamp:" + nowTimstamp);
                if (verSuccess) {
                    ShareCloudTools.logInfo(TAG, "========= update application data ============");
                    String appPkgsStr = dataMap.get("appPkgs");
                    String appName = dataMap.get("appName");
                    HiAnalyticsUtil.reportInteractiveAction("receivePush", "0", appName);
                    // Pushes for the app in delayAppName are deferred by storing the flag and
                    // scene; any other app gets an asynchronous provider query.
                    if (!Objects.equals(delayAppName, appName)) {
                        sendAppQueryMessage(context, appName, appPkgsStr, dataMap.get("scene"));
                    } else {
                        setIsPushSyncDelay(true);
                        delaySyncSign = dataMap.get("scene");
                    }
                } else {
                    HiAnalyticsUtil.reportPushException(nowTimstamp, getPushErrorMsg());
                    ShareCloudTools.logError(TAG, "call: sync push failed");
                }
                break;

            case PUSH_TYPE_CONFIG:
                // Config pushes are signed with user id 0, so the signed data does not depend on
                // the account; 31 is passed to refreshConfig as given.
                if (signVerify(0, dataMap, pushPublicKey)) {
                    ShareCloudTools.logInfo(TAG, "call: update system config");
                    HiAnalyticsUtil.reportInteractiveAction("receivePush", "1", null);
                    ConfigManager.refreshConfig(context, 31);
                } else {
                    HiAnalyticsUtil.reportPushException(nowTimstamp, getPushErrorMsg());
                    ShareCloudTools.logError(TAG, "call: config push failed");
                }
                break;

            case PUSH_TYPE_TRUST_CIRCLE:
                userIdStr = decrypt(AccountSpUtil.getString(context, "userId"), context);
                if (userIdStr.isEmpty() || !isStrToNum(userIdStr)) {
                    ShareCloudTools.logError(TAG, "========= userId exception ============");
                    break;
                }
                userId = Long.parseLong(userIdStr);
                // A verified trust-circle push has SyncManager clear the trust circle.
                if (signVerify(userId, dataMap, pushPublicKey)) {
                    ShareCloudTools.logInfo(TAG, "========= delete trust circle ============");
                    SyncManager.instance.clearTrustCircle(context);
                } else {
                    HiAnalyticsUtil.reportPushException(nowTimstamp, getPushErrorMsg());
                    ShareCloudTools.logError(TAG, "========= trust circle push exception ============");
                }
                break;
            // The state-change, NPS, auto-backup and drive types do not call signVerify and act on
            // the map as received.
            case PUSH_TYPE_STATE_CHANGE:
                CardServiceDelegate.instance.refreshCardByScene(CardConstants.Scene.PUSH);
                HiAnalyticsUtil.reportInteractiveAction("receivePush", "stateChangePushArrival", null);
                break;
            case PUSH_TYPE_CLOUD_SHARE:
                // Cloud-share pushes are also signed with user id 0, and the current user is then
                // matched against the payload's user list.
                if (signVerify(0, dataMap, pushPublicKey)) {
                    String spaceShareType = dataMap.get("scene");
                    String rewardCode = dataMap.get("membershipName");
                    String freeCapacity = dataMap.get("freeCapacity");
                    String expiredTime = dataMap.get("expiredTime");
                    String shareeUserId = dataMap.get("shareUserId");
                    String[] userIdsStr = getUserIdList(dataMap.get("userIds"));
                    userIdStr = decrypt(AccountSpUtil.getString(context, "userId"), context);
                    if (TextUtils.isEmpty(spaceShareType)) {
                        ShareCloudTools.logError(TAG, "push space share, spaceShareType is null");
                        break;
                    }
                    HiAnalyticsUtil.reportInteractiveAction("receivePush", "3", null);
                    // These three scenes send the refresh broadcast before the UI-version, sharer
                    // and membership checks, so it goes out even when no notification follows.
                    if (spaceShareType.equals("201")
                            || spaceShareType.equals("102")
                            || spaceShareType.equals("101")) {
                        SafeIntent broadcastIntent = new SafeIntent(new Intent());
                        broadcastIntent.setAction(ACTION_RECEIVE_PUSH);
                        broadcastIntent.setPackage(context.getPackageName());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
                        ShareCloudTools.logInfo(TAG, "push space share, sendBroadcast to refresh");
                    }
                    // The notification path continues only when the region's UI version is exactly
                    // "NA".
                    if (!TextUtils.equals(DeviceUtils.regionInfo.getUiVersion(), "NA")) {
                        ShareCloudTools.logError(TAG, "push space share, romUiVersion is not support");
                        break;
                    }
                    // The sharer gets no notification; the next check requires the current user to
                    // appear in the userIds list, compared as exact strings.
                    if (shareeUserId != null && shareeUserId.equals(userIdStr)) {
                        ShareCloudTools.logError(TAG, "push space share, current user is sharer");
                        break;
                    }
                    if (!Arrays.asList(userIdsStr).contains(userIdStr)) {
                        ShareCloudTools.logError(TAG, "push space share, current user is not in share group");
                        break;
                    }
                    // When no navigator is set, nothing is shown and nothing is logged.
                    PrivilegeNavigator navigator = ActivityRouter.navigator;
                    if (navigator != null) {
                        navigator.sendSpaceShareNotification(spaceShareType, rewardCode, freeCapacity, expiredTime);
                    }
                } else {
                    HiAnalyticsUtil.reportPushException(nowTimstamp, getPushErrorMsg());
                    ShareCloudTools.logError(TAG, "push space share, sign verify fail");
                }
                break;
            case PUSH_TYPE_NPS:
                String npsUrl = dataMap.get("url");
                String npsValidPeriod = dataMap.get("validPeriod");
                LogUtil2.logFormatted("npsUrl: ", npsUrl, ", validPeriod: ", npsValidPeriod, TAG);
                long period = 0;
                long npsExpiration = 0;
                // A non-empty URL is stored with an expiry of now plus validPeriod milliseconds,
                // so now 1000 and period 5000 store 6000. Without a period both stay 0, and 0 is
                // stored as the expiry. The analytics event below is sent even when the URL is
                // empty.
                if (!TextUtils.isEmpty(npsUrl)) {
                    if (!TextUtils.isEmpty(npsValidPeriod)) {
                        period = Long.parseLong(npsValidPeriod);
                        npsExpiration = System.currentTimeMillis() + period;
                    }
                    ShareCloudTools.logDebug(TAG, "npsValidPeriod: " + period + ", npsExpiration: " + npsExpiration);
                    AccountSpUtil.putString(context, "npsUrl", npsUrl);
                    AccountSpUtil.putLong(context, "npsExpiration", npsExpiration);
                }
                LinkedHashMap<String, String> eventMap = MapUtils.linkedMapOf("eventName", "interactiveAction", "operation", "npsPushArrival");
                eventMap.put("npsUrl", npsUrl);
                eventMap.put("npsValidPeriod", String.valueOf(period));
                eventMap.put("npsExpiration", String.valueOf(npsExpiration));
                eventMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
                HiAnalyticsUtil.sendOmEvent("880701102", eventMap);
                break;
            case PUSH_TYPE_AUTO_BACKUP_SWITCH_STATE:
                String autoBackupSwitchState = dataMap.get(PushTask.AUTO_BACKUP_SWITCH_STATE);
                // An empty state skips the backup notification, but the action is still reported,
                // with "null" appended when the key is missing.
                if (!TextUtils.isEmpty(autoBackupSwitchState)) {
                    BackupServiceProxy.INSTANCE.notifySwitchChange(autoBackupSwitchState);
                }
                HiAnalyticsUtil.reportInteractiveAction("receivePush",
                        "pushAutoBackupSwitchChange_" + autoBackupSwitchState,
                        null);
                break;
            case PUSH_TYPE_DRIVE_PUSH_TASK:
                DrivePushHandler.instance.handle();
                break;
            // Unknown types are only logged.
            default:
                ShareCloudTools.logError(TAG, "========= push type not exist ============");
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Send app query message.
     *
     * @param context    the context
     * @param appName    the app name
     * @param appPkgsStr the app pkgs str
     * @param scene      the scene
     */
    public static void sendAppQueryMessage(Context context, String appName, String appPkgsStr, String scene) {
        // Returns at once, while the permission check and provider queries run on a new thread.
        // Permission is checked once against the first page name. Each provider's authority is
        // then checked under that first page and, if that fails, under the provider's own package.
        ShareCloudTools.logDebug(TAG, "========= sendAppQueryMessage============  appName: " + appName + " appPkgsStr : " + appPkgsStr);
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                String firstPage = CryptoUtils2.getFirstPageName(appPkgsStr);
                if (checkAppPermission(context, appName, firstPage)) {
                    ArrayList<String> appPkgList = CryptoUtils2.parseProviderPageNames(appPkgsStr);
                    if (appPkgList != null) {
                        for (String packageName : appPkgList) {
                            String authority = StringUtils2.appendSuffix(packageName, ".cloudSync");
                            boolean check = AppCacheUtil.checkProvider(context, firstPage, authority);
                            ShareCloudTools.logInfo(TAG, "checkAppProvider packageName: " + firstPage + ", checkProvider = " + check);
                            if (!check) {
                                check = AppCacheUtil.checkProvider(context, packageName, authority);
                                ShareCloudTools.logInfo(TAG, "checkAppProvider again packageName: " + packageName + ", checkProvider = " + check);
                            }
                            if (check) {
                                String uriStr;
                                // A null scene defaults to scene 2; scene and appName are
                                // URI-encoded, so an appName such as "a&b" becomes a%26b.
                                if (scene == null) {
                                    uriStr = "content://" + authority + "/sync?scene=2&appName=" + Uri.encode(appName);
                                } else {
                                    uriStr = "content://" + authority + "/sync?scene=" + Uri.encode(scene) + "&appName=" + Uri.encode(appName);
                                }
                                try {
                                    Uri uri = Uri.parse(uriStr);
                                    // The query only notifies the app's provider; the returned
                                    // cursor is closed without being read.
                                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    ShareCloudTools.logDebug(TAG, "========= sendAppQueryMessage success ============  uri: " + uriStr);
                                } catch (Exception e) {
                                    ShareCloudTools.logErrorWithThrowable(TAG, "========= sendAppQueryMessage failed ============  uri : " + uriStr, e);
                                }

                            }
                        }
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
    }

    /**
     * These static setters write the shared delay state that call reads; PushTask itself only sets
     * the flag, and only to true.
     */
    public static void setIsPushSyncDelay(boolean isDelay) {
        isPushSyncDelay = isDelay;
    }

    public static void setDelayAppName(String appName) {
        delayAppName = appName;
    }
}
