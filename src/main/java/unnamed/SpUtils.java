/*
 * Static helpers for a cloud backup client: guarded SharedPreferences reads and writes, names and
 * groupings for numeric backup codes, HMAC and SHA-256 hashing, per-app size percentages, backup
 * directory cleanup, user and privacy-space lookups, and point decompression for Bouncy Castle
 * curves. Most preference helpers open the named file in private mode. They do nothing, or return
 * the caller's default, when the context is null or a name or key is empty, and they log
 * exceptions instead of throwing. The short methods after openSharedPrefs only forward to these
 * helpers under other names. The two-argument preference overloads go to the account file through
 * AccountSpUtil instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.UserManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.android.os.UserManagerEx;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class SpUtils {
    /**
     * TYPE_FIRST and TYPE_SECOND are separate instances built with 1 and 2; MAIN_EXECUTOR further
     * down is built with 0 and shared by three alias fields.
     */
    public static final SwitchingExecutor2 TYPE_FIRST = new SwitchingExecutor2(1);
    public static final SwitchingExecutor2 TYPE_SECOND = new SwitchingExecutor2(2);

    /**
     * Returns the index of whichever of '.' (char code 46) or '$' (36) comes first at or after
     * position, or -1 when neither occurs. For data "a$b.c" and position 0, dotIndex is 3 and
     * dollarIndex is 1, so the ternary picks 1; with only a dot present, the dot's index is
     * returned.
     */
    public static int findSeparatorIndex(int position, String data) {
        int dotIndex = data.indexOf(46, position);
        int dollarIndex = data.indexOf(36, position);
        if (dotIndex == -1 && dollarIndex == -1) {
            return -1;
        } else {
            return dotIndex == -1 || dollarIndex != -1 && dotIndex >= dollarIndex ? dollarIndex : dotIndex;
        }
    }

    /**
     * Copies id, type and backup rule from the rule, and parses its data1 JSON into a
     * BackupSpecialFileRule when data1 is non-empty. It then takes package name, pack type and
     * display name from the app config found by the rule's app id. A null rule is logged and
     * leaves backupAppInfo untouched.
     */
    public static void fillAppInfoFromRule(BackupAppInfo backupAppInfo, CbkAppFileRule cbkAppFileRule) {
        if (cbkAppFileRule == null) {
            ShareCloudTools.logWarning("BackupHelper", "updateAppInfoFromCbkAppFileRule cbkAppFileRule is null appId = " + backupAppInfo.getAppId());
            return;
        }
        backupAppInfo.setAppId(cbkAppFileRule.getAppId());
        backupAppInfo.setAppType(cbkAppFileRule.getAppType());
        backupAppInfo.setBackupRule(cbkAppFileRule.getBackupRule());
        if (!TextUtils.isEmpty(cbkAppFileRule.getData1())) {
            backupAppInfo.setBackupSpecialFileRule(GsonUtil.GsonToBean(cbkAppFileRule.getData1(), BackupSpecialFileRule.class));
        }
        CbkSystemAppConfig appConfig = AppConfigRepository.INSTANCE.getAppConfig(cbkAppFileRule.getAppId());
        backupAppInfo.setPkgName(appConfig.getPkgName());
        backupAppInfo.setPackType(appConfig.getPackType());
        String displayName = appConfig.getDisplayName();
        if (!TextUtils.isEmpty(displayName)) {
            backupAppInfo.setDisplayName(displayName);
            return;
        }
        // The fallback name lookup reads the app id and package name set above, so those setters
        // must run first.
        backupAppInfo.setDisplayName(BackupAppInfoUtil.getAppName(CommonUtils4.context, backupAppInfo.getAppId(), backupAppInfo.getPkgName()));
    }

    /**
     * Streams the file at the source path through HMAC-SHA256 keyed with the UTF-8 bytes of a
     * constant string. It stores the 32-byte result through setSha256 and the byte count through
     * setSize, then returns 0. Any exception, such as a missing file, is logged, stored as the
     * error message and gives -1; the stream is closed in every case.
     */
    public static int computeFileHmac(FileUploadInfo fileUploadInfo) {
        FileInputStream fileInputStream = null;

        try {
            File file = new File(fileUploadInfo.getSourceFilePath());
            fileInputStream = new FileInputStream(file);
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret = new SecretKeySpec("HMAC_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), mac.getAlgorithm());
            mac.init(secret);
            // Reads in chunks of 1,024,000 bytes, and fileSize sums the lengths actually read, so
            // a 2,500,000-byte file takes three reads and records 2,500,000.
            byte[] buffer = new byte[1024000];
            long fileSize = 0L;

            int len;
            while((len = fileInputStream.read(buffer)) != -1) {
                mac.update(buffer, 0, len);
                fileSize += (long)len;
            }

            byte[] digest = mac.doFinal();
            fileUploadInfo.setSha256(digest);
            fileUploadInfo.setSize(fileSize);
            return 0;
        } catch (Exception e) {
            String errorMsg = "readFileStream fail : " + e.getMessage();
            ShareCloudTools.logError("FileStreamUtil", errorMsg);
            fileUploadInfo.setErrorMsg(errorMsg);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeException) {
                    ErrorLogger.logError(closeException, new StringBuilder("readFileStream close fileInputStream fail(IOException):"), "FileStreamUtil");
                }
            }

        }

        return -1;
    }

    /**
     * Spreads 95% of the progress over the apps by size: allSize is the list's total, and each app
     * with no percent yet and a positive size gets size * 0.95 / allSize. With sizes 300 and 700
     * the percents are 0.285 and 0.665. Apps that already have a non-zero percent keep it, and an
     * empty list changes nothing.
     */
    public static void updateAppPercents(List<BackupAppInfo> dataAppList) {
        long allSize = 0L;
        for (BackupAppInfo appInfo : dataAppList) {
            allSize += appInfo.getSize();
        }
        for (BackupAppInfo appInfo : dataAppList) {
            float currPercent = appInfo.getAppPercent();
            long size = appInfo.getSize();
            if (currPercent == 0.0f && size > 0) {
                // size * 0.95F is a float, so the division is done in float and gives a fraction
                // of 1, not a value out of 100.
                appInfo.setAppPercent(size * 0.95F / allSize);
            }
            ShareCloudTools.logDebug("BackupHelper", "appId: " + appInfo.getAppId() + ", appListAllSize: " + allSize + ", size: " + size + ", percent: " + appInfo.getAppPercent());
        }
    }

    /**
     * Returns the SHA-256 digest of content's UTF-8 bytes as hex via ShareCloudTools.toHexString.
     * It returns an empty string when content is null or empty, when SHA-256 is not among the
     * first three accepted algorithms, or when digesting throws.
     */
    public static String sha256Hex(String content) {
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty("SHA-256")) {
            // only the first three entries are accepted algorithms
            for (int i = 0; i < 3; i++) {
                if (ShareCloudTools.ALT_HASH_ALGORITHMS[i].equals("SHA-256")) {
                    String result = "";

                    try {
                        MessageDigest md = MessageDigest.getInstance("SHA-256");
                        md.update(content.getBytes("UTF-8"));
                        byte[] byteBuffer = md.digest();
                        result = ShareCloudTools.toHexString(byteBuffer);
                        return result;
                    } catch (UnsupportedEncodingException e) {
                        ShareCloudTools.logError("iw2", "Error in generate SHA UnsupportedEncodingException");
                    } catch (NoSuchAlgorithmException e) {
                        ShareCloudTools.logError("iw2", "Error in generate SHA NoSuchAlgorithmException");
                    }

                    // Reached only after a caught exception, so result is still the empty string.
                    return result;
                }
            }
            ShareCloudTools.logError("iw2", "algorithm is not safe or legal");
            return "";
        } else {
            ShareCloudTools.logError("iw2", "content or algorithm is null.");
            return "";
        }
    }

    /**
     * True for exactly the codes errorCodeName names, apart from 1 (USER_ABORT);
     * isReportableError, isPauseCode and toAbortCode all forward here.
     */
    public static boolean isNetworkErrorCode(int errorCode) {
        switch(errorCode) {
            case 10429:
            case 11020:
            case 11021:
            case 11045:
            case 11068:
            case 12004:
            case 11010:
            case 11011:
            case 11012:
            case 11013:
            case 11014:
            case 11015:
            case 11016:
            case 11017:
                return true;
            default:
                return false;
        }
    }

    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Produces two lowercase hex characters per byte, high nibble first, and an empty string for
     * null or empty input. Byte 0x0A gives "0a" and byte -1 gives "ff".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            int len = bytes.length;
            StringBuilder sb = new StringBuilder(len * 2);

            for(int i = 0; i < len; ++i) {
                byte b = bytes[i];
                // Masking with 240 (0xF0) before the shift drops the sign bits a negative byte
                // gets when widened to int, so the index stays within 0..15.
                sb.append(HEX_DIGITS[(b & 240) >> 4]);
                sb.append(HEX_DIGITS[b & 15]);
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Gets the calling process's user id from the hidden static UserHandle.myUserId by reflection
     * and asks UserManagerEx whether that user is a hidden space. Any failure, including a missing
     * class or method, is logged and reported as false.
     */
    public static boolean isPrivacySpace(Context context) {
        try {
            Class clz = Class.forName("android.os.UserHandle");
            // invoke ignores its receiver argument here because myUserId is static.
            int userId = (Integer) clz.getMethod("myUserId").invoke(clz);
            return UserManagerEx.isHwHiddenSpace(UserManagerEx.getUserInfoEx((UserManager)context.getSystemService("user"), userId));
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, "PrivacyUtil", "isPrivacySpace exception");
            return false;
        }
    }

    /**
     * Names for backup step codes 0, 10, 20, 30 and 200; any other step comes back as its decimal
     * text, so 50 gives "50".
     */
    public static String backupStepName(int step) {
        switch(step) {
            case 0:
                return "INIT";
            case 10:
                return "DATA_PREPARE_FINISH";
            case 20:
                return "UPLOAD_APP_DATA";
            case 30:
                return "UPLOAD_ASSET_FILE";
            case 200:
                return "BACKUP_SUCCESS";
            default:
                return Integer.toString(step);
        }
    }

    /**
     * Names for task status codes; 101 and 102 sit outside the 0-5 run, and unknown codes come
     * back as decimal text.
     */
    public static String taskStatusName(int status) {
        switch(status) {
            case 0:
                return "PENDING";
            case 1:
                return "COLLATING";
            case 2:
                return "RUNNING";
            case 3:
                return "PAUSE";
            case 4:
                return "SUCCESSFUL";
            case 5:
                return "FAILED";
            case 101:
                return "NO_DATA";
            case 102:
                return "APK_NOT_EXISTS";
            default:
                return Integer.toString(status);
        }
    }

    /**
     * Makes the same reflective myUserId call as isPrivacySpace and returns 0 when it fails, so a
     * failure cannot be told apart from user 0.
     */
    public static int getUserId() {
        try {
            Class clz = Class.forName("android.os.UserHandle");
            return (Integer) clz.getMethod("myUserId").invoke(clz);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, "PrivacyUtil", "getUserId exception");
            return 0;
        }
    }

    /**
     * Returns the trimmed, decoded value of the named query parameter, so a value of " 42 " comes
     * back as "42". An absent parameter, or any exception while parsing, gives an empty string.
     */
    public static String getUrlParam(String paramName, String url) {
        try {
            String value = Uri.parse(url).getQueryParameter(paramName);
            return value != null ? value.trim() : "";
        } catch (Exception e) {
            ShareCloudTools.logError("WebViewUtils", "getValueByParamsName error : " + e.toString());
            return "";
        }
    }

    /**
     * Writes with apply, which returns before the data reaches disk. A null context or an empty
     * file name or key makes it a no-op, and exceptions are logged.
     */
    public static void putSharedBoolean(Context context, String prefsName, String key, boolean value) {
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            try {
                // Mode 0 is Context.MODE_PRIVATE, which every helper here uses when opening a
                // file.
                SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
                if (sp != null) {
                    Editor editor = sp.edit();
                    if (editor != null) {
                        editor.putBoolean(key, value).apply();
                    }
                }
            } catch (Exception e) {
                StringUtils2.logException(e, "putBoolean exception: ", "SharedPreferenceUtil");
            }

        }
    }

    /**
     * Same guards and apply write as putSharedBoolean; the value comes before the file name and
     * key in the parameters.
     */
    public static void putSharedInt(Context context, int value, String prefsName, String key) {
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
                if (sp != null) {
                    Editor editor = sp.edit();
                    if (editor != null) {
                        editor.putInt(key, value).apply();
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("SharedPreferenceUtil", "putInt exception: ", e);
            }

        }
    }

    /**
     * Returns the stored long, or defaultValue when the guards fail or the file cannot be opened.
     * Reading that throws, for example because the key holds a value of another type, also gives
     * defaultValue.
     */
    public static long getSharedLong(long defaultValue, Context context, String prefsName, String key) {
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
                if (sp != null) {
                    return sp.getLong(key, defaultValue);
                }
            } catch (Exception e) {
               ShareCloudTools.logErrorWithThrowable("SharedPreferenceUtil", "getLong exception: ", e);
            }

        }
        return defaultValue;
    }

    /**
     * Same guards and apply write as putSharedBoolean, with the value as the first parameter.
     */
    public static void putSharedLong(long value, Context context, String prefsName, String key) {
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
                if (sp != null) {
                    Editor editor = sp.edit();
                    if (editor != null) {
                        editor.putLong(key, value).apply();
                    }
                }
            } catch (Exception e) {
                StringUtils2.logException(e, "putLong exception: ", "SharedPreferenceUtil");
            }

        }
    }

    /**
     * Removes every key in the named file with apply; a null context or an empty name does
     * nothing.
     */
    public static void clearSharedPrefs(Context context, String prefsName) {
        if (context != null && !TextUtils.isEmpty(prefsName)) {
            try {
                SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
                if (sp != null) {
                    sp.edit().clear().apply();
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("SharedPreferenceUtil", "clear exception: ", e);
            }

        }
    }

    /**
     * With an empty or null backupId it deletes both the whole backup directory and the database
     * backup directory; otherwise it deletes only that one backup's directory. Deletion results
     * are logged, not returned, so callers cannot see a failure.
     */
    public static void clearBackup(String backupId) {
        String backupDir;
        boolean delResult;
        if (TextUtils.isEmpty(backupId)) {
            backupDir = ShareCloudTools.backupDir();
            String backupSnapshotDir = ShareCloudTools.databaseBackupDir();
            boolean deleteBackupDir = FileUtils.deleteFile(new File(backupDir));
            boolean deleteSnapshotDir = FileUtils.deleteFile(new File(backupSnapshotDir));
            LogUtil2.logBooleanResult(new StringBuilder("clearBackup backupId:").append(backupId).append(" deleteBackupDir:").append(deleteBackupDir).append(" deleteSnapshotDir:"), deleteSnapshotDir, "BackupHelper");
        } else {
            backupDir = ShareCloudTools.backupPathFor(backupId);
            delResult = FileUtils.deleteFile(new File(backupDir));
            ShareCloudTools.logInfo("BackupHelper", "clearBackup backupId:" + backupId + " delResult:" + delResult);
        }

    }

    /**
     * Serializes the map to JSON with Gson and stores it as a string under key with apply.
     * Context, file name and key are used as given; only serialization and the write are inside
     * the try.
     */
    public static void putSharedMap(Context context, String prefsName, String key, Map map) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        Editor editor = sp.edit();
        try {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(map);
            editor.putString(key, jsonStr);
            editor.apply();
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SharedPreferenceUtil", "putMapData error", e);
        }
    }

    /**
     * Same guards and apply write as putSharedBoolean; a null value removes the key, since
     * Editor.putString treats null that way.
     */
    public static void putSharedString(Context context, String prefsName, String key, String value) {
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
                if (sp != null) {
                    Editor editor = sp.edit();
                    if (editor != null) {
                        editor.putString(key, value).apply();
                    }
                }
            } catch (Exception e) {
                StringUtils2.logException(e, "putString exception: ", "SharedPreferenceUtil");
            }

        }
    }

    /**
     * True only when AppUtils.appContext is set and the package manager returns info whose package
     * name equals packageName. An unknown package is logged and gives false.
     */
    public static boolean isPackageInstalled(String packageName) {
        Context context = AppUtils.appContext;
        PackageInfo packageInfo = null;
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                PageTracker.logError("io1", "exception");
            }
        }

        return packageInfo != null ? TextUtils.equals(packageName, packageInfo.packageName) : false;
    }

    /**
     * Commits a fresh editor that holds no edits of its own, synchronously on the calling thread,
     * and ignores commit's boolean result. Guards and logging match the other helpers.
     */
    public static void commitSharedPrefs(Context context, String prefsName) {
        if (context != null && !TextUtils.isEmpty(prefsName)) {
            try {
                SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
                if (sp != null) {
                    Editor editor = sp.edit();
                    if (editor != null) {
                        editor.commit();
                    }
                }
            } catch (Exception e) {
                StringUtils2.logException(e, "commit exception: ", "SharedPreferenceUtil");
            }

        }
    }

    // Squares the running value and adds the element back, fieldSize - 1 times.
    public static ECFieldElement powByRepeat(ECFieldElement element) {
        // When the field has characteristic 2, squaring distributes over sums, so after k rounds
        // rval is x + x^2 + ... + x^(2^k). With fieldSize m the result is x + x^2 + ... +
        // x^(2^(m-1)), the field trace, which is 0 or 1. For m = 3 the rounds give x, then x^2 +
        // x, then x^4 + x^2 + x.
        ECFieldElement rval = element;

        for(int i = 1; i < element.getFieldSize(); ++i) {
            rval = rval.square().add(element);
        }
        return rval;
    }

    /**
     * Removes one key with apply; a missing key is not an error, and guards and logging match the
     * other helpers.
     */
    public static void removeSharedPref(Context context, String prefsName, String key) {
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
                if (sp != null) {
                    sp.edit().remove(key).apply();
                }
            } catch (Exception e) {
               ShareCloudTools.logErrorWithThrowable("SharedPreferenceUtil", "remove exception: ", e);
            }

        }
    }

    /**
     * Returns the stored string, or an empty string when the key is absent, the guards fail or
     * reading throws. Callers cannot tell an absent key from a stored empty string.
     */
    public static String getSharedString(Context context, String prefsName, String key) {
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
                if (sp != null) {
                    return sp.getString(key, "");
                }
            } catch (Exception e) {
                StringUtils2.logException(e, "getString exception: ", "SharedPreferenceUtil");
            }

        }
        return "";
    }

    /**
     * Names for backup error codes, with any other code returned as decimal text. The codes
     * 11010-11017 are contiguous, and resolveNetworkCondition picks its result from them.
     */
    public static String errorCodeName(int errorCode) {
        switch(errorCode) {
            case 1:
                return "USER_ABORT";
            case 10429:
                return "SERVER_LIMITED_CLIENT";
            case 11010:
                return "NOT_CONNECTED_TO_NETWORK";
            case 11011:
                return "WIFI_IS_UNAVAILABLE";
            case 11012:
                return "CONNECTED_TO_MOBILE";
            case 11013:
                return "BATTERY_IS_LOW";
            case 11014:
                return "NOT_CHARGING";
            case 11015:
                return "SCREEN_IS_ON";
            case 11016:
                return "SERVER_ERROR";
            case 11017:
                return "TEMPERATURE_TOO_HIGH";
            case 11020:
                return "CLOUD_SPACE_IS_NOT_ENOUGH";
            case 11021:
                return "LOCAL_SPACE_IS_NOT_ENOUGH";
            case 11045:
                return "BACKUP_TASK_NET_REQUEST_ERROR";
            case 11068:
                return "INVALID_SERVICE_TOKEN";
            case 12004:
                return "BACKUP_SNAPSHOT_ERROR";
            default:
                return Integer.toString(errorCode);
        }
    }

    /**
     * Returns the stored boolean, or defaultValue when the guards fail, opening fails or reading
     * throws.
     */
    public static boolean getSharedBoolean(Context context, String prefsName, String key, boolean defaultValue) {
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
                if (sharedPreferences != null) {
                    return sharedPreferences.getBoolean(key, defaultValue);
                }
            } catch (Exception e) {
                StringUtils2.logException(e, "getBoolean exception: ", "SharedPreferenceUtil");
            }

        }
        return defaultValue;
    }

    /**
     * Works like getSharedBoolean but for ints, with the default as the second parameter.
     */
    public static int getSharedInt(Context context, int defaultValue, String prefsName, String key) {
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
                if (sharedPreferences != null) {
                    return sharedPreferences.getInt(key, defaultValue);
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("SharedPreferenceUtil", "getInt exception: ", e);
            }

        }
        return defaultValue;
    }

    /**
     * Maps a backupStateName state to a report code: success (4) gives "0", fail (5) "1", cancel
     * (6) "2" and pause (3) "3". Any other state, for example 2 (BACKUP_ING), is logged and gives
     * "-1".
     */
    public static String taskFinishStatus(int taskStatus) {
        switch(taskStatus) {
            case 3:
                return "3";
            case 4:
                return "0";
            case 5:
                return "1";
            case 6:
                return "2";
            default:
                ShareCloudTools.logError("BackupHelper", "getTaskFinishStatus() task not finish. backupStatus :" + taskStatus);
                return "-1";
        }
    }

    /**
     * Reads the JSON string stored by putSharedMap and parses it into a HashMap with Gson. With no
     * stored value the string is empty and Gson returns null, so callers may get null. Because no
     * value type is given, Gson returns JSON numbers as Double.
     */
    public static Map getSharedMap(Context context, String prefsName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
        String string = sharedPreferences.getString(key, "");
        HashMap emptyMap = new HashMap();
        Gson gson = new Gson();
        Map map = gson.fromJson(string, emptyMap.getClass());
        ShareCloudTools.logDebug("SharedPreferenceUtil", "getMapData: " + map);
        return map;
    }

    /**
     * Names for backup state codes 0-6, the states taskFinishStatus reports on; other values come
     * back as decimal text.
     */
    public static String backupStateName(int v) {
        switch(v) {
            case 0:
                return "BACKUP_INIT";
            case 1:
                return "BACKUP_COLLATE";
            case 2:
                return "BACKUP_ING";
            case 3:
                return "BACKUP_PAUSE";
            case 4:
                return "BACKUP_SUCCESS";
            case 5:
                return "BACKUP_FAIL";
            case 6:
                return "BACKUP_CANCEL";
            default:
                return Integer.toString(v);
        }
    }

    /**
     * Rebuilds a curve point from bytes: x is all the bytes read as an unsigned big-endian number,
     * and the lowest bit of the last byte chooses between the two y candidates. Throws
     * IllegalArgumentException when no y exists for that x.
     */
    public static ECPoint decompressPoint(ECCurve curve, byte[] bytes) {
        ECFieldElement rhs;
        // y is the field element 0 or 1, compared below with the powByRepeat value of the root.
        ECFieldElement y = curve.fromBigInteger(BigInteger.valueOf(((long)bytes[bytes.length - 1]) & 1L));
        ECFieldElement x = curve.fromBigInteger(new BigInteger(1, bytes));
        // x is stepped by one when its powByRepeat value differs from the curve coefficient a.
        if (!powByRepeat(x).equals(curve.getA())) {
            x = x.addOne();
        }
        // For x = 0 the y coordinate is the square root of b.
        if (x.isZero()) {
            rhs = curve.getB().sqrt();
        } else {
            // q = b / x^2 + a + x, the right side of z^2 + z = q obtained by putting y = x·z into
            // y^2 + xy = x^3 + ax^2 + b.
            ECFieldElement q = x.square().invert().multiply(curve.getB()).add(curve.getA()).add(x);
            // solve z^2 + z = q with random trials; q becomes null when there is no solution
            solve:
            {
                // For q = 0 the block is skipped, and q itself, zero, is used as the root.
                if (!q.isZero()) {
                    ECFieldElement zero = curve.fromBigInteger(ECConstants.ZERO);
                    Random random = new Random();
                    int fieldSize = q.getFieldSize();
                    ECFieldElement z;
                    do {
                        // t is a random field element of up to fieldSize bits, and each new trial
                        // draws a new one.
                        ECFieldElement t = curve.fromBigInteger(new BigInteger(fieldSize, random));
                        ECFieldElement w = q;
                        z = zero;

                        // Each of the fieldSize - 1 rounds squares w and folds w^2·t into z.
                        // Ending with w non-zero means the equation has no root, so the code
                        // breaks out of the labelled block with q set to null.
                        for(int i = 1; i <= fieldSize - 1; ++i) {
                            ECFieldElement w2 = w.square();
                            z = z.square().add(w2.multiply(t));
                            w = w2.add(q);
                        }

                        if (!w.isZero()) {
                            q = null;
                            break solve;
                        }
                    } while (z.square().add(z).isZero());
                    q = z;
                }
            }

            if (q != null) {
                // Of the two roots z and z + 1, it keeps the one whose powByRepeat value equals
                // the bit y, and the y coordinate is x times that root.
                rhs = x.multiply(!powByRepeat(q).equals(y) ? q.addOne() : q);
            } else {
                rhs = null;
            }
        }

        if (rhs == null) {
            throw new IllegalArgumentException("Invalid point compression");
        } else {
            return curve.createPoint(x.toBigInteger(), rhs.toBigInteger());
        }
    }

    /**
     * True for SUCCESSFUL (4), NO_DATA (101) and APK_NOT_EXISTS (102) in taskStatusName's table;
     * FAILED (5) and every other status give false.
     */
    public static boolean isTaskFinished(int backupStatus) {
        return backupStatus == 4 || backupStatus == 101 || backupStatus == 102;
    }

    /**
     * True when localId parses as a long, such as "123". "abc", an empty string, null or a number
     * beyond the long range throw NumberFormatException, which is logged and gives false.
     */
    public static boolean isOnlineBackupId(String localId) {
        boolean valid = true;
        try {
            Long.parseLong(localId);
        } catch (NumberFormatException e) {
            valid = false;
            ShareCloudTools.logWarning("BackupHelper", "isOnlineBackupId localId:" + localId);
        }

        return valid;
    }

    /**
     * Returns the installed package's versionName. When AppUtils.appContext is unset or any lookup
     * failure occurs, it returns an empty string, and each kind of failure is logged with its own
     * message.
     */
    public static String getAppVersionName(String packageName) {
        Context appContext = AppUtils.appContext;
        if (appContext == null) {
            return "";
        } else {
            String version = "";

            try {
                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);
                version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                PageTracker.logError("io1", "getVersion NameNotFoundException : " + e.getMessage());
            } catch (Exception e) {
                PageTracker.logError("io1", "getVersion: " + e.getMessage());
            } catch (Throwable e) {
                PageTracker.logError("io1", "throwable");
            }

            return version;
        }
    }

    /**
     * Maps the network type to an error code. Type 2 gives 11011 (WIFI_IS_UNAVAILABLE), type 4
     * gives 11010 (NOT_CONNECTED_TO_NETWORK), and type 0 gives 11012 (CONNECTED_TO_MOBILE) unless
     * the current backup task allows cellular data. Every other case, including type 0 with
     * cellular allowed, falls through to 11016 (SERVER_ERROR).
     */
    public static int resolveNetworkCondition() {
        int errorCode = -1;
        boolean conditionError = false;
        int networkType = NetworkUtils.getNetworkType(CommonUtils4.context);
        LogUtil2.logIntValue(networkType, "envCheck networkType: ", "BackupHelper");
        if (networkType == 2) {
            errorCode = 11011;
            conditionError = true;
        } else if (networkType == 0) {
            if (!BackupTaskManager.taskQueue.getBackupTask().runInCellularData) {
                errorCode = 11012;
                conditionError = true;
            }
        } else if (networkType == 4) {
            errorCode = 11010;
            conditionError = true;
        }
        if (conditionError) {
            return errorCode;
        }

        return 11016;
    }

    /**
     * Opens the named file in private mode, returning null for a null context, an empty name or an
     * exception; saveTempCache and getTempCache rely on that null to return early.
     */
    public static SharedPreferences openSharedPrefs(Context context, String prefsName) {
        if (context != null && !TextUtils.isEmpty(prefsName)) {
            try {
                return context.getSharedPreferences(prefsName, 0);
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("SharedPreferenceUtil", "getSharedPreferences exception", e);
                return null;
            }
        } else {
            return null;
        }
    }

    // ---- the names the callers use for the helpers above
    public static final SwitchingExecutor2 MAIN_EXECUTOR = new SwitchingExecutor2(0);
    /**
     * mainThreadExecutor, requestListener and offsetTable all refer to the one MAIN_EXECUTOR
     * instance.
     */
    public static final SwitchingExecutor2 mainThreadExecutor = MAIN_EXECUTOR;
    public static final SwitchingExecutor2 requestListener = MAIN_EXECUTOR;
    public static final SwitchingExecutor2 offsetTable = MAIN_EXECUTOR;

    /**
     * These forwarders keep each helper's parameter order. getInt and putInt take the number
     * before the file name and key, while getLong, getLongValue and putLong take it first.
     */
    public static SharedPreferences getPreferences(Context context, String name) { return openSharedPrefs(context, name); }
    public static SharedPreferences getSharedPreferences(Context context, String name) { return openSharedPrefs(context, name); }
    public static String getString(Context context, String name, String key) { return getSharedString(context, name, key); }
    public static String getSpName(Context context, String name, String key) { return getSharedString(context, name, key); }
    public static void putString(Context context, String name, String key, String value) { putSharedString(context, name, key, value); }
    public static void putStringValue(Context context, String name, String key, String value) { putSharedString(context, name, key, value); }
    public static boolean getBoolean(Context context, String name, String key, boolean def) { return getSharedBoolean(context, name, key, def); }
    public static void putBoolean(Context context, String name, String key, boolean value) { putSharedBoolean(context, name, key, value); }
    public static int getInt(Context context, int def, String name, String key) { return getSharedInt(context, def, name, key); }
    public static void putInt(Context context, int value, String name, String key) { putSharedInt(context, value, name, key); }
    public static long getLong(long def, Context context, String name, String key) { return getSharedLong(def, context, name, key); }
    public static long getLongValue(long def, Context context, String name, String key) { return getSharedLong(def, context, name, key); }
    public static void putLong(long value, Context context, String name, String key) { putSharedLong(value, context, name, key); }
    /**
     * getMap can return null for an absent key, as getSharedMap does.
     */
    public static Map getMap(Context context, String name, String key) { return getSharedMap(context, name, key); }
    public static void putMap(Context context, String name, String key, Map map) { putSharedMap(context, name, key, map); }
    public static void remove(Context context, String name, String key) { removeSharedPref(context, name, key); }
    public static void removeKey(Context context, String name, String key) { removeSharedPref(context, name, key); }
    /**
     * clear and clearTempCache both wipe every key in the named file.
     */
    public static void clear(Context context, String name) { clearSharedPrefs(context, name); }
    public static void clearTempCache(Context context, String name) { clearSharedPrefs(context, name); }

    // ---- the account file (its name is "accountSpName" in "application_info")
    public static String getString(Context context, String key) { return AccountSpUtil.getString(context, key); }
    /**
     * The two-argument overloads differ from the named-file ones only by arity: they take no file
     * name and go to AccountSpUtil, so dropping the name argument switches to the account file.
     */
    public static void putString(Context context, String key, String value) { AccountSpUtil.putString(context, key, value); }
    /**
     * Defaults to false when the account file has no value.
     */
    public static boolean getBoolean(Context context, String key) { return AccountSpUtil.getBoolean(context, key, false); }
    public static void putBoolean(Context context, String key, boolean value) { AccountSpUtil.putBoolean(context, key, value); }
    public static long getLong(Context context, String key, long def) { return AccountSpUtil.getLong(context, key, def); }

    /** Stores a Boolean, Integer, Long, Float or (as text) any other value. */
    public static void saveTempCache(Context context, String name, String key, Object value) {
        SharedPreferences sp = openSharedPrefs(context, name);
        if (sp == null || TextUtils.isEmpty(key)) {
            return;
        }
        Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, such as a Double or a String, is stored through toString, and a null
            // value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Reads a value of the default value's type; the default when absent or unreadable. */
    public static Object getTempCache(Context context, String name, String key, Object def) {
        SharedPreferences sp = openSharedPrefs(context, name);
        // Checking contains first returns def for an absent key without calling a typed getter.
        if (sp == null || TextUtils.isEmpty(key) || !sp.contains(key)) {
            return def;
        }
        try {
            // The getter follows def's type, so an int read back with def 0L makes getLong throw
            // ClassCastException, and def is returned.
            if (def instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) def);
            } else if (def instanceof Integer) {
                return sp.getInt(key, (Integer) def);
            } else if (def instanceof Long) {
                return sp.getLong(key, (Long) def);
            } else if (def instanceof Float) {
                return sp.getFloat(key, (Float) def);
            }
            // A def of any other type, or null, reads a string; a stored number then throws
            // ClassCastException, and def comes back.
            return sp.getString(key, def == null ? null : def.toString());
        } catch (ClassCastException e) {
            ShareCloudTools.logErrorWithThrowable("SharedPreferenceUtil", "getTempCache exception: ", e);
            return def;
        }
    }

    // ---- backup names, codes and steps
    public static String stageName(int stage) { return backupStepName(stage); }
    public static String toStageName(int stage) { return backupStepName(stage); }
    public static String getStageName(int stage) { return backupStepName(stage); }
    public static String describeStage(int stage) { return backupStepName(stage); }
    /**
     * statusName, getStatusName, toAppStatusName and describeStatus use taskStatusName's table,
     * while toStatusName and describeBackupStatus use backupStateName's. Code 1 gives COLLATING
     * from the first and BACKUP_COLLATE from the second, and 6 gives "6" versus BACKUP_CANCEL.
     */
    public static String statusName(int status) { return taskStatusName(status); }
    public static String getStatusName(int status) { return taskStatusName(status); }
    public static String toAppStatusName(int status) { return taskStatusName(status); }
    public static String describeStatus(int status) { return taskStatusName(status); }
    public static String toStatusName(int status) { return backupStateName(status); }
    public static String describeBackupStatus(int status) { return backupStateName(status); }
    /**
     * toReportStatus reads codes from backupStateName's table, so 6 (BACKUP_CANCEL) gives "2".
     */
    public static String toReportStatus(int status) { return taskFinishStatus(status); }
    /**
     * isSuccessStatus is true for 101 and 102 as well as for 4.
     */
    public static boolean isSuccessStatus(int status) { return isTaskFinished(status); }
    /**
     * Both return errorCodeName's constant-style name, or the code itself as text.
     */
    public static String getErrorMessage(int code) { return errorCodeName(code); }
    public static String getPausedReason(int code) { return errorCodeName(code); }
    /**
     * isReportableError, isPauseCode and toAbortCode give the same answer for every code.
     */
    public static boolean isReportableError(int code) { return isNetworkErrorCode(code); }
    public static boolean isPauseCode(int code) { return isNetworkErrorCode(code); }
    /** True when the code only suspends the task (a condition that may clear), false to abort it. */
    public static boolean toAbortCode(int code) { return isNetworkErrorCode(code); }
    /**
     * Both return resolveNetworkCondition's code, so each reads the current backup task's cellular
     * setting when the network type is 0.
     */
    public static int getNetworkErrorCode() { return resolveNetworkCondition(); }
    public static int getCreateBackupIdErrorCode() { return resolveNetworkCondition(); }
    /**
     * Both accept any string that parses as a long.
     */
    public static boolean isCloudBackupId(String id) { return isOnlineBackupId(id); }
    public static boolean isValidId(String id) { return isOnlineBackupId(id); }
    /**
     * All four call clearBackup, so an empty or null backupId in any of them deletes the whole
     * backup and database backup directories.
     */
    public static void removeBackupDir(String backupId) { clearBackup(backupId); }
    public static void clearRecord(String backupId) { clearBackup(backupId); }
    public static void onBackupSuccess(String backupId) { clearBackup(backupId); }
    public static void resetCache(String backupId) { clearBackup(backupId); }
    /**
     * Both only fill in percents that are still zero, as updateAppPercents does.
     */
    public static void calculateAppPercent(List<BackupAppInfo> list) { updateAppPercents(list); }
    public static void prepareAppInfoList(List<BackupAppInfo> list) { updateAppPercents(list); }
    public static void fillBackupAppInfo(BackupAppInfo info, CbkAppFileRule rule) { fillAppInfoFromRule(info, rule); }
    public static void applyAppFileRule(BackupAppInfo info, CbkAppFileRule rule) { fillAppInfoFromRule(info, rule); }
    /**
     * Returns 0 after filling the HMAC and size into info, or -1 with its error message set.
     */
    public static int validateLocalFile(FileUploadInfo info) { return computeFileHmac(info); }
    public static String encodeHex(byte[] bytes) { return bytesToHex(bytes); }
    /**
     * Returns the SHA-256 hex of the value, or an empty string on empty input or failure.
     */
    public static String encodeValue(String value) { return sha256Hex(value); }

    /** Sync and backup are off in the privacy space. */
    public static boolean isSyncDisabled(Context context) { return isPrivacySpace(context); }
    /**
     * Returns 1 in the privacy space and 0 otherwise, checked through CommonUtils4.context.
     */
    public static int getBackupEntryState() { return isPrivacySpace(CommonUtils4.context) ? 1 : 0; }
    /**
     * True while the activity exists and is not finishing; a null or finishing activity gives
     * false.
     */
    public static boolean isBackKeyIntercepted(Activity activity) { return activity != null && !activity.isFinishing(); }

    /**
     * Sends a page event named page + "_" + dialog + "_Click", with action under clickName and an
     * empty first argument. For page "home" and dialog "exit" the name is "home_exit_Click".
     */
    public static void reportDialogClick(String page, String dialog, String action) {
        HiAnalyticsUtil.reportPageEvent("", page + "_" + dialog + "_Click", "clickName", action);
    }
}
