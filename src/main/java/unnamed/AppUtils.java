/*
 * Static helpers covering several unrelated areas. The first is arithmetic modulo 2^521 - 1 on
 * 17-word little-endian int arrays, made of 16 full words plus a 9-bit top word. The others are
 * AES-GCM string encryption with a locally stored key, PackageManager lookups, analytics event
 * reports, and intent, RTL and file-size checks. multiplyModP and squareModP write an unreduced
 * 33-word product, and halveModP folds it back to 17 words; multiplyAndReduceModP chains the two.
 * encryptString and decryptString share a nonce-prefixed byte layout produced and consumed by the
 * two AES-GCM methods. The version checks build on isAppInstalled and the version lookups through
 * CommonUtils4.context, and appContext is the only mutable static.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import ch.qos.logback.core.subst.Token;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.math.raw.Nat256;

/**
 * Only static members; being abstract, the class itself cannot be instantiated directly.
 */
public abstract class AppUtils {
    /**
     * Set at most once by initAppContext, and holds the application context rather than the
     * caller's, so an Activity passed in is not retained.
     */
    public static Context appContext;

    /**
     * Index of the top word of a 17-word field element and also the number of full 32-bit words
     * below it; the top word uses only 9 bits (mask 0x1FF), giving 16*32 + 9 = 521 bits.
     */
    private static final int P521_WORDS_MINUS_ONE = 16;

    /**
     * One shared zero-length array, so callers need not allocate a new empty array each time.
     */
    public static final Continuation2[] EMPTY_CONTINUATION_ARRAY = new Continuation2[0];

    /**
     * 按 P-521 模数约简最高字
     */
    public static void reduceModP(int[] _c) {
        // Because 2^521 is congruent to 1 modulo the prime, bits of the top word above bit 8 are
        // worth their value at the bottom: w >>> 9 is added into the 16 low words, and the carry
        // joins the 9 kept bits.
        int w = _c[P521_WORDS_MINUS_ONE];
        int m = BigIntMath.addSmallWithCarry(P521_WORDS_MINUS_ONE, w >>> 9, _c);
        m += (w & 0x1FF);
        // The modulus is subtracted by adding one through incrementSixteenWords and masking the
        // top to 9 bits. This happens when m exceeds 0x1FF, or when m is 0x1FF and every low word
        // is all ones, since that value is the modulus itself and must become zero.
        _c[P521_WORDS_MINUS_ONE] = m > 0x1FF || (m == 0x1FF && BigIntMath.areEqual(P521_WORDS_MINUS_ONE, _c, P521_MODULUS_WORDS)) ? ((m + BigIntMath.incrementSixteenWords(_c)) & 0x1FF) : m;
    }

    /**
     * 报备App下载过程
     *
     * @param backupId 备份ID
     * @param costTime 请求耗时
     * @param appId    包名
     * @param appFrom  来源
     * @param errCode  结果码
     */
    public static void reportRestoreAppDownloadEnd(String backupId, long costTime, String appId, String appFrom, String errCode) {
        // The map keeps insertion order, so backupId goes out first, then the entries from
        // putTimestampAndEvent, then the app fields.
        String eventName = "Restore_AppDownload_End";
        String omeCode = "54";
        String omeEvent = "880703100002";
        LinkedHashMap<String, String> map = ErrorLogger.mapOfPair("backupId", backupId);
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", eventName, map);
        map.put("restoreAppPackageName", appId);
        map.put("restoreAppSource", appFrom);
        map.put("consumeTime", String.valueOf(costTime));
        // Status is fixed at "0" here and the caller's code goes under errorCode; the install-end
        // report instead sends the code as status.
        map.put("status", "0");
        map.put("errorCode", errCode);
        HiAnalyticsUtil.sendOmEventWithId(omeEvent, omeCode, map);
    }

    /**
     * 报备App下载开始
     *
     * @param backupId 备份ID
     * @param appId    包名
     * @param appFrom  来源
     */
    public static void reportRestoreAppDownloadStart(String backupId, String appId, String appFrom) {
        // Start events carry no cost or result fields; the matching end report adds consumeTime
        // and the outcome.
        String eventName = "Restore_AppDownload_Start";
        String omeCode = "54";
        String omeEvent = "880703100001";
        LinkedHashMap<String, String> map = ErrorLogger.mapOfPair("backupId", backupId);
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", eventName, map);
        map.put("restoreAppPackageName", appId);
        map.put("restoreAppSource", appFrom);
        HiAnalyticsUtil.sendOmEventWithId(omeEvent, omeCode, map);
    }

    /**
     * 报备App安装过程
     *
     * @param backupId 备份ID
     * @param costTime 时间
     * @param appId    包名
     * @param appFrom  来源
     * @param errCode  结果码
     */
    public static void reportRestoreAppInstallEnd(String backupId, long costTime, String appId, String appFrom, String errCode) {
        String eventName = "Restore_AppInstall_End";
        String omeCode = "54";
        String omeEvent = "880703100004";
        LinkedHashMap<String, String> map = ErrorLogger.mapOfPair("backupId", backupId);
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", eventName, map);
        map.put("restoreAppPackageName", appId);
        map.put("restoreAppSource", appFrom);
        map.put("consumeTime", String.valueOf(costTime));
        // Unlike the download-end report there is no errorCode field here; the result code is the
        // status.
        map.put("status", errCode);
        HiAnalyticsUtil.sendOmEventWithId(omeEvent, omeCode, map);
    }

    /**
     * 报备App安装开始
     *
     * @param backupId 备份ID
     * @param appId    包名
     * @param appFrom  来源
     */
    public static void reportRestoreAppInstallStart(String backupId, String appId, String appFrom) {
        // Mirrors the download-start report with a different event name and id.
        String eventName = "Restore_AppInstall_Start";
        String omeCode = "54";
        String omeEvent = "880703100003";
        LinkedHashMap<String, String> map = ErrorLogger.mapOfPair("backupId", backupId);
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", eventName, map);
        map.put("restoreAppPackageName", appId);
        map.put("restoreAppSource", appFrom);
        HiAnalyticsUtil.sendOmEventWithId(omeEvent, omeCode, map);
    }

    /**
     * 初始化Application
     *
     * @param context the application's context
     */
    public static void initAppContext(Context context) {
        // Only the first non-null context is kept and later calls are ignored, so the stored value
        // is not replaced once set.
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void subtractModP(int[] _x, int[] _y, int[] _z) {
        // Subtracts the 16 low words, then adds their borrow to the difference of the 9-bit top
        // words; a negative c means the true difference fell below zero.
        int c = BigIntMath.subtractInto(P521_WORDS_MINUS_ONE, _x, _y, _z) + _x[P521_WORDS_MINUS_ONE] - _y[P521_WORDS_MINUS_ONE];
        if (c < 0) {
            int i = 0;
            // A negative result is corrected by adding 2^521 (masking c to 9 bits) and subtracting
            // 1 from the low words, which together add the modulus. The loop carries that 1 by
            // decrementing until a word does not wrap to -1. Example: c = -1 and _z[0] = 5 gives
            // _z[0] = 4, a break at i = 0, and a top word of 511.
            for (; i < P521_WORDS_MINUS_ONE; i++) {
                int j = --_z[i];
                if (j != -1) {
                    break;
                }
            }

            // 借位穿过全部低位字时再减一
            c = (c + (i == P521_WORDS_MINUS_ONE ? -1 : 0)) & 0x1FF;
        }
        _z[P521_WORDS_MINUS_ONE] = c;
    }

    public static void addModP(int[] _x, int[] _y, int[] _z) {
        // Low words are added with carry, then both top words; c can reach 0x3FF, one bit beyond
        // the 9-bit top.
        int c = BigIntMath.addWithCarry(P521_WORDS_MINUS_ONE, _x, _y, _z);
        c = c + _x[P521_WORDS_MINUS_ONE] + _y[P521_WORDS_MINUS_ONE];
        // A top above 0x1FF carries a 2^521, which equals 1 modulo the prime, so one is added to
        // the low words and the top masked. A top of exactly 0x1FF with all-ones low words is the
        // modulus and is reduced the same way. Example: tops 0x100 + 0x100 with no low carry give
        // c = 0x200, the low words gain 1 and the top becomes 0 unless that increment carries out.
        _z[P521_WORDS_MINUS_ONE] = c <= 0x1FF ? (c == 0x1FF && BigIntMath.areEqual(P521_WORDS_MINUS_ONE, _z, P521_MODULUS_WORDS) ? (c + BigIntMath.incrementSixteenWords(_z)) & 0x1FF : c) : (c + BigIntMath.incrementSixteenWords(_z)) & 0x1FF;
    }

    /**
     * Emits the buffered text as one LITERAL token and does nothing for an empty buffer; the
     * builder is not cleared here, so a caller that reuses it must reset it.
     */
    public static void flushLiteralToken(ArrayList<SubstitutionToken> parts, StringBuilder literal) {
        if (literal.length() == 0) {
            return;
        }
        parts.add(new SubstitutionToken(Token.Type.LITERAL, literal.toString()));
    }



    /**
     * 报备备份开始
     *
     * @param backupRecordInfo 备份记录
     * @param success          开始备份是否成功
     */
    public static void reportBackupStart(BackupRecordInfo backupRecordInfo, boolean success) {
        // startStatus is "0" for success and "1" for failure; backupRecordInfo must be non-null
        // because its fields are read directly.
        String omeEvent = "880703110003";
        String omeCode = "900000410";
        String startStatus = "0";
        if (!success) {
            startStatus = "1";
        }
        LinkedHashMap<String, String> event = new LinkedHashMap<>(40);
        event.put("eventName", "backup_start");
        event.put("backupId", backupRecordInfo.getBackupId());
        event.put("backupType", String.valueOf(backupRecordInfo.getBackupType()));
        event.put("startStatus", startStatus);
        HiAnalyticsUtil.sendOmEventWithId(omeEvent, omeCode, event);
    }

    /**
     * 校验App是否安装
     *
     * @param context 上下文
     * @param appId   指定的应用包名
     * @return 是否已安装
     */
    public static boolean isAppInstalled(Context context, String appId) {
        // Null or empty package names return false without asking PackageManager.
        if (TextUtils.isEmpty(appId)) {
            ShareCloudTools.logInfo("ApkUtil", "checkAppInstalled return false");
            return false;
        }
        try {
            // Only the exception matters: getApplicationInfo throws NameNotFoundException for a
            // package that is not installed, which maps to false. context must be non-null.
            context.getPackageManager().getApplicationInfo(appId, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ShareCloudTools.logError("ApkUtil", "checkAppInstalled exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * 解密
     */
    public static String decryptString(String inputString, byte[] password) throws UnsupportedEncodingException {
        // Null or empty input is returned unchanged, matching encryptString, so those values
        // round-trip without any cipher work.
        if (TextUtils.isEmpty(inputString)) {
            return inputString;
        }
        byte[] keys = ByteUtils2.decodeToBytes(inputString);
        byte[] decryptKeys = aesGcmDecrypt(keys, password);
        if (decryptKeys == null) {
            // Reached when aesGcmDecrypt fails, for example with a wrong key or altered bytes that
            // fail the GCM tag check.
            return null;
        }
        return new String(decryptKeys, "utf-8");
    }

    public static byte[] aesGcmDecrypt(byte[] _src, byte[] _key) {
        // The first 12 bytes are the nonce written by aesGcmEncrypt, and the rest is ciphertext
        // ending in a 16-byte tag. Input shorter than 12 bytes makes arraycopy throw instead of
        // returning null.
        byte[] iv = new byte[12];
        System.arraycopy(_src, 0, iv, 0, 12);
        GCMParameterSpec params = new GCMParameterSpec(128, iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE. doFinal verifies the 128-bit tag, and a mismatch
            // throws an AEADBadTagException, a GeneralSecurityException, which becomes null below.
            cipher.init(2, new SecretKeySpec(_key, "AES"), params);
            return cipher.doFinal(_src, 12, _src.length - 12);
        } catch (GeneralSecurityException ex) {
            ShareCloudTools.logError("Aes", "decrypt error:" + ex.getMessage());
            return null;
        }
    }

    /**
     * 打印error log
     *
     * @param message 日志内容
     */
    public static void logError(String message) {
        // Priority 6 is the value of android.util.Log.ERROR.
        ShareCloudTools.printLog(6, message);
    }

    public static byte[] aesGcmEncrypt(byte[] _src, byte[] _key) {
        // A fresh 12-byte nonce is drawn per call, so the same text encrypts differently each
        // time; a default SecureRandom is used if the strong instance is unavailable.
        byte[] randomNumber = new byte[12];
        try {
            SecureRandom.getInstanceStrong().nextBytes(randomNumber);
        } catch (NoSuchAlgorithmException ex) {
            ShareCloudTools.logErrorWithThrowable("RandomUtil getSRandom", "randomNumber error : ", ex);
            new SecureRandom().nextBytes(randomNumber);
        }
        GCMParameterSpec params = new GCMParameterSpec(128, randomNumber, 0, 12);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE. The result is nonce then ciphertext with tag: a
            // 5-byte input gives 5 + 16 = 21 cipher bytes and a 33-byte array.
            cipher.init(1, new SecretKeySpec(_key, "AES"), params);
            byte[] dst = cipher.doFinal(_src);
            ByteBuffer encryptBuf = ByteBuffer.allocate(12 + dst.length);
            encryptBuf.put(randomNumber);
            encryptBuf.put(dst);
            return encryptBuf.array();
        } catch (GeneralSecurityException ex) {
            ShareCloudTools.logError("Aes", "encrypt error:" + ex.getMessage());
            // Failures throw rather than return null, so callers get either a full nonce-prefixed
            // array or an exception.
            throw new RuntimeException("GeneralSecurityException error.");
        }
    }

    /**
     * 加密
     */
    public static String encryptString(String inputString, byte[] password) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(inputString)) {
            return inputString;
        }
        // Encoded as UTF-8, which decryptString uses to rebuild the string.
        byte[] plainBytes = inputString.getBytes("utf-8");
        byte[] encryptBytes = aesGcmEncrypt(plainBytes, password);
        if (encryptBytes == null) {
            return null;
        }
        // decryptString expects exactly this text form and turns it back into bytes with
        // ByteUtils2.decodeToBytes before splitting off the nonce.
        return ByteUtils2.encodeToString(encryptBytes);
    }



    /**
     * 如果作业已取消，则抛出异常。
     * 否则不做任何操作。
     */
    public static final void throwIfCancelled(ChannelJob receiver) {
        Preconditions2.checkNotNull(receiver, "<this>");
        // On cancellation the exception stored on the job is rethrown, keeping its original cause;
        // without one a new CancellationException is created. A job that is not cancelled returns
        // normally.
        if (receiver.cancelled) {
            if (receiver.cancelled) {
                CancellationException cancellationException = receiver.cancellationException;
                if (cancellationException == null) {
                    cancellationException = new CancellationException("Task was cancelled");
                }
                throw cancellationException;
            }
            throw new IllegalStateException(("Job is still new or active: " + receiver).toString());
        }
    }

    /**
     * 根据包名获取应用版本
     *
     * @param context 上下文
     * @param appId   指定的应用包名
     * @return 结果
     */
    public static String getAppVersionName(Context context, String appId) {
        // Null is returned for a null context, an empty package name or a package that is not
        // found; versionName itself can also be null when the package declares none.
        if (context == null || TextUtils.isEmpty(appId)) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(appId, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ShareCloudTools.logWarningWithError(e, "ApkUtil", "getAppVersion is err ");
        }
        return versionName;
    }

    /**
     * 根据包名获取应用版本
     *
     * @param context 上下文
     * @param appId   指定的应用包名
     * @return 结果
     */
    public static long getAppVersionCode(Context context, String appId) {
        // Zero doubles as "unknown": it is returned for bad arguments and for a missing package,
        // so version comparisons treat those cases as older than any real version.
        long longVersionCode = 0L;
        if (context == null || TextUtils.isEmpty(appId)) {
            return longVersionCode;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(appId, 0);
            // getLongVersionCode combines versionCode with versionCodeMajor in the upper 32 bits.
            longVersionCode = packageInfo.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            ShareCloudTools.logWarningWithError(e, "ApkUtil", "getAppVersion is err ");
        }
        return longVersionCode;
    }

    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     * @return 文件大小
     */
    public static long getFileSize(String filePath) {
        // Zero is returned for a missing path, a directory or an I/O error, so it cannot be told
        // apart from an empty file; filePath must be non-null because new File(null) throws.
        long size = 0L;
        FileInputStream inputStream = null;
        FileChannel channel = null;
        try {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                inputStream = new FileInputStream(file);
                channel = inputStream.getChannel();
                // The size is read from the channel of an opened stream, so an existing file that
                // cannot be opened reaches a catch and yields 0.
                size = channel.size();
            } else {
                ShareCloudTools.logError("getFileSize", "file doesn't exist or is not a file");
            }
        } catch (FileNotFoundException e) {
            ShareCloudTools.logError("getFileSize", e.getMessage());
        } catch (IOException e) {
            ShareCloudTools.logError("getFileSize", e.getMessage());
        } finally {
            // The channel is closed first, and closeQuietly then releases the stream even if
            // closing the channel failed.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    ShareCloudTools.logError("getFileSize", e.getMessage());
                }
            }
            FileUtils.closeQuietly(inputStream);
        }
        return size;
    }

    /**
     * 从sp中获取key，不存在时生成新的AES key
     *
     * @param context 上下文
     * @return byte[]
     * @throws NoSuchAlgorithmException 不支持AES算法时
     */
    public static synchronized byte[] getLocalEncryptKey(Context context) throws NoSuchAlgorithmException {
        // Synchronized so that two first-time callers cannot each generate a key and overwrite the
        // other's stored value, which would leave data encrypted under a key that is no longer
        // kept.
        String localKey = AccountSpUtil.getString(context, "localEncryptKey");
        if (TextUtils.isEmpty(localKey)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // A 128-bit key, so 16 bytes are stored and returned.
            keyGenerator.init(128);
            byte[] key = keyGenerator.generateKey().getEncoded();
            AccountSpUtil.putString(context, "localEncryptKey", ByteUtils2.encodeToString(key));
            return key;
        } else {
            // An existing value is returned without regeneration, so the same key is used across
            // restarts until the stored entry is cleared.
            return ByteUtils2.toBytes(localKey);
        }
    }

    /**
     * 由文件路径获取安装包 PackageInfo
     *
     * @param context 上下文
     * @param file    文件
     * @return 结果
     */
    public static PackageInfo getArchivePackageInfo(Context context, File file) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Reads manifest data from an APK file that need not be installed; null results when
            // parsing fails or when any exception, including one from getCanonicalPath, is caught.
            packageInfo = packageManager.getPackageArchiveInfo(file.getCanonicalPath(), 0);
        } catch (Exception e) {
            ShareCloudTools.logError("ApkUtil", "get packageInfo err path:" + file.getPath());
        }
        return packageInfo;
    }

    /**
     * 校验intent是否安全
     *
     * @param intent Intent对象
     * @return 存在intent炸弹或intent为空时返回true
     */
    public static boolean isIntentUnsafe(Intent intent) {
        // Defaults to unsafe, so a null intent and a failed probe both report true.
        boolean ret = true;
        if (intent == null) {
            SensitiveLogUtil.logPlain("IntentUtils", "intent is null");
        } else if (intent instanceof SafeIntent) {
            Pattern logPattern = SensitiveLogUtil.MASKABLE_CHAR_PATTERN;
            if (!TextUtils.isEmpty("safe intent")) {
                Log.i("SecurityComp10105302: IntentUtils", SensitiveLogUtil.mask("safe intent", false));
            }
            // For a SafeIntent its own hasIntentBomb result decides.
            ret = ((SafeIntent) intent).hasIntentBomb();
        } else {
            try {
                // Reading any extra forces the extras Bundle to be unparcelled, so a malformed
                // payload throws here; any exception counts as unsafe.
                intent.getStringExtra("ANYTHING");
                ret = false;
            } catch (Exception e) {
                ret = true;
            }
        }
        if (ret) {
            SensitiveLogUtil.logPlain("IntentUtils", "hasIntentBomb");
        }
        return ret;
    }

    /**
     * 计算乘积（未约简）
     */
    public static void multiplyModP(int[] _x, int[] _y, int[] _z) {
        // Builds the full 33-word product of two 17-word values in _z without reduction, which
        // halveModP does afterwards. Nat256.mul first puts x[0..7]*y[0..7] into _z[0..15].
        Nat256.mul(_x, _y, _z);
        // Schoolbook product of the upper halves x[8..15]*y[8..15] into _z[16..31]: the first row
        // seeds the words and each later row adds into them one word further up.
        long y_8 = _y[8] & 0xffffffffL;
        long y_9 = _y[9] & 0xffffffffL;
        long y_10 = _y[10] & 0xffffffffL;
        long y_11 = _y[11] & 0xffffffffL;
        long y_12 = _y[12] & 0xffffffffL;
        long y_13 = _y[13] & 0xffffffffL;
        long y_14 = _y[14] & 0xffffffffL;
        long y_15 = _y[15] & 0xffffffffL;
        long x8 = _x[8] & 0xffffffffL;
        long c = x8 * y_8;
        _z[16] = (int) c;
        c >>>= 32;
        c += (x8 * y_9);
        _z[17] = (int) c;
        c >>>= 32;
        c += (x8 * y_10);
        _z[18] = (int) c;
        c >>>= 32;
        c += (x8 * y_11);
        _z[19] = (int) c;
        c >>>= 32;
        c += (x8 * y_12);
        _z[20] = (int) c;
        c >>>= 32;
        c += (x8 * y_13);
        _z[21] = (int) c;
        c >>>= 32;
        c += (x8 * y_14);
        _z[22] = (int) c;
        c >>>= 32;
        c += (x8 * y_15);
        _z[23] = (int) c;
        c >>>= 32;
        _z[24] = (int) c;
        int zc = 16;
        for (int i = 1; i < 8; i++) {
            long x8_i = _x[8 + i] & 4294967295L;
            c = x8_i * y_8 + (_z[zc + 1] & 4294967295L);
            _z[zc + 1] = (int) c;
            c >>>= 32;
            c += (x8_i * y_9 + (_z[zc + 2] & 0xffffffffL));
            _z[zc + 2] = (int) c;
            c >>>= 32;
            c += (x8_i * y_10 + (_z[zc + 3] & 0xffffffffL));
            _z[zc + 3] = (int) c;
            c >>>= 32;
            c += (x8_i * y_11 + (_z[zc + 4] & 0xffffffffL));
            _z[zc + 4] = (int) c;
            c >>>= 32;
            c += (x8_i * y_12 + (_z[zc + 5] & 0xffffffffL));
            _z[zc + 5] = (int) c;
            c >>>= 32;
            c += (x8_i * y_13 + (_z[zc + 6] & 0xffffffffL));
            _z[zc + 6] = (int) c;
            c >>>= 32;
            c += (x8_i * y_14 + (_z[zc + 7] & 0xffffffffL));
            _z[zc + 7] = (int) c;
            c >>>= 32;
            c += (x8_i * y_15 + (_z[zc + 8] & 0xffffffffL));
            _z[zc + 8] = (int) c;
            c >>>= 32;
            _z[zc + 9] = (int) c;
            zc++;
        }
        // Karatsuba combine: both half-products are added into the middle words starting at index
        // 8, while c24 and p522 track the carries out of that addition.
        int c24 = Nat256.addToEachOther(_z, 8, _z, 16);
        int p522 = Nat256.addTo(_z, 24, _z, 16, Nat256.addTo(_z, 0, _z, 8, 0) + c24) + c24;
        int[] u = new int[8];
        int[] v = new int[8];
        // Nat256.diff stores the magnitude of high minus low for each operand and reports which
        // side was larger. If the two signs differ, the product of the differences is negative and
        // is added, otherwise subtracted, giving the cross term xL*yH + xH*yL.
        int uvs = Nat256.diff(_x, 8, _x, 0, u, 0) != Nat256.diff(_y, 8, _y, 0, v, 0) ? 1 : 0;
        int[] uv = new int[16];
        Nat256.mul(u, v, uv);
        if (uvs != 0) {
            p522 += BigIntMath.addOffsetWords(16, 8, uv, _z);
        } else {
            p522 += BigIntMath.subtractAtOffset(16, 8, uv, _z);
        }
        // The carry gathered in p522 is propagated from word 24 upward within the 32-word product.
        BigIntMath.addSmallAtIndex(32, p522, 24, _z);
        c = 0L;
        // The 9-bit top words contribute x16*y[i] + y16*x[i] from word 16 upward, and x16*y16 plus
        // the last carry lands in word 32.
        long x16 = _x[P521_WORDS_MINUS_ONE] & 0xffffffffL;
        long y16 = _y[P521_WORDS_MINUS_ONE] & 0xffffffffL;
        for (int i = 0; i < P521_WORDS_MINUS_ONE; i++) {
            c += (x16 * (_y[i] & 0xffffffffL) + y16 * (_x[i] & 0xffffffffL) + (_z[i + P521_WORDS_MINUS_ONE] & 0xffffffffL));
            _z[i + P521_WORDS_MINUS_ONE] = (int) c;
            c >>>= 32;
        }
        _z[(P521_WORDS_MINUS_ONE * 2)] = (int) (x16 * y16 + c);
    }

    /**
     * 计算平方（未约简）
     */
    public static void squareModP(int[] _x, int[] _z) {
        // Uses the same layout as multiplyModP: Nat256.square squares the low 8 words into
        // _z[0..15], the upper 8 words are squared into _z[16..31], then the Karatsuba step and
        // the top word follow.
        Nat256.square(_x, _z);
        long x_8 = _x[8] & 0xffffffffL;
        long prev = 0;
        int zo = P521_WORDS_MINUS_ONE;
        // The squares x[j+8]^2 for j = 7 down to 1 are stored shifted right by one bit into _z[31]
        // down to _z[18]. Cross products are added on top, and the later left shift doubles them
        // while restoring the squares.
        for (int j = 7; j > 0; j--) {
            long xj = _x[j + 8] & 0xffffffffL;
            long c = xj * xj;
            _z[zo + P521_WORDS_MINUS_ONE - 1] = (int) (c >>> 33) | (int) prev << 31;
            _z[zo + P521_WORDS_MINUS_ONE - 2] = (int) (c >>> 1);
            prev = (int) c;
            zo -= 2;
        }
        long c = x_8 * x_8;
        _z[16] = (int) c;
        long x_9 = _x[9] & 0xffffffffL;
        long zz_2 = _z[18] & 0xffffffffL;
        long c1 = x_9 * x_8 + (prev << 31 & 0xffffffffL | c >>> 33);
        int w1 = (int) c1;
        // From here each finished word is written as w << 1 joined with the top bit of the
        // previous word, the left shift that undoes the earlier halving.
        _z[17] = w1 << 1 | (int) (c >>> 32) & 1;
        long x_10 = _x[10] & 0xffffffffL;
        long zz_3 = _z[19] & 0xffffffffL;
        int zz_4 = _z[20];
        long c2 = x_10 * x_8 + (zz_2 + (c1 >>> 32));
        int w2 = (int) c2;
        _z[18] = w1 >>> 31 | w2 << 1;
        long c3a = LogUtil2.mulAdd(x_10, x_9, c2 >>> 32, zz_3);
        long c4a = (zz_4 & 0xffffffffL) + (c3a >>> 32);
        long x_11 = _x[11] & 0xffffffffL;
        long c5a = (_z[21] & 0xffffffffL) + (c4a >>> 32);
        long c6a = (_z[22] & 0xffffffffL) + (c5a >>> 32);
        long c3b = x_11 * x_8 + (c3a & 0xffffffffL);
        int w3 = (int) c3b;
        _z[19] = w3 << 1 | w2 >>> 31;
        long c4b = LogUtil2.mulAdd(x_11, x_9, c3b >>> 32, c4a & 0xffffffffL);
        long c5b = LogUtil2.mulAdd(x_11, x_10, c4b >>> 32, c5a & 0xffffffffL);
        long c6b = c6a + (c5b >>> 32);
        long x_12 = _x[12] & 0xffffffffL;
        long c7a = (_z[23] & 0xffffffffL) + (c6b >>> 32);
        int zz_8 = _z[24];
        long c4c = x_12 * x_8 + (c4b & 0xffffffffL);
        int w4 = (int) c4c;
        _z[20] = w3 >>> 31 | w4 << 1;
        long c5c = LogUtil2.mulAdd(x_12, x_9, c4c >>> 32, c5b & 0xffffffffL);
        long c6c = LogUtil2.mulAdd(x_12, x_10, c5c >>> 32, c6b & 0xffffffffL);
        long c7b = LogUtil2.mulAdd(x_12, x_11, c6c >>> 32, c7a & 0xffffffffL);
        long c8a = (zz_8 & 0xffffffffL) + (c7a >>> 32) + (c7b >>> 32);
        long x_13 = _x[13] & 0xffffffffL;
        long c9a = (_z[25] & 0xffffffffL) + (c8a >>> 32);
        long c10a = (_z[26] & 0xffffffffL) + (c9a >>> 32);
        long c5d = x_13 * x_8 + (c5c & 0xffffffffL);
        int w5 = (int) c5d;
        _z[21] = w5 << 1 | w4 >>> 31;
        long c6d = LogUtil2.mulAdd(x_13, x_9, c5d >>> 32, c6c & 0xffffffffL);
        long c7c = LogUtil2.mulAdd(x_13, x_10, c6d >>> 32, c7b & 0xffffffffL);
        long c8b = LogUtil2.mulAdd(x_13, x_11, c7c >>> 32, c8a & 0xffffffffL);
        long c9b = LogUtil2.mulAdd(x_13, x_12, c8b >>> 32, c9a & 0xffffffffL);
        long c10b = c10a + (c9b >>> 32);
        long x_14 = _x[14] & 0xffffffffL;
        long c11a = (_z[27] & 0xffffffffL) + (c10b >>> 32);
        long c12a = (_z[28] & 0xffffffffL) + (c11a >>> 32);
        long c6e = x_14 * x_8 + (c6d & 0xffffffffL);
        int w6 = (int) c6e;
        _z[22] = w6 << 1 | w5 >>> 31;
        long c7d = LogUtil2.mulAdd(x_14, x_9, c6e >>> 32, c7c & 0xffffffffL);
        long c8c = LogUtil2.mulAdd(x_14, x_10, c7d >>> 32, c8b & 0xffffffffL);
        long c9c = LogUtil2.mulAdd(x_14, x_11, c8c >>> 32, c9b & 0xffffffffL);
        long c10c = LogUtil2.mulAdd(x_14, x_12, c9c >>> 32, c10b & 0xffffffffL);
        long c11b = LogUtil2.mulAdd(x_14, x_13, c10c >>> 32, c11a & 0xffffffffL);
        long c12b = c12a + (c11b >>> 32);
        long x_15 = _x[15] & 0xffffffffL;
        long c13a = (_z[29] & 0xffffffffL) + (c12b >>> 32);
        long c14a = (_z[30] & 0xffffffffL) + (c13a >>> 32);
        long c7e = x_8 * x_15 + (c7d & 0xffffffffL);
        int w7 = (int) c7e;
        _z[23] = w6 >>> 31 | w7 << 1;
        long c8d = LogUtil2.mulAdd(x_15, x_9, c7e >>> 32, c8c & 0xffffffffL);
        long c9d = LogUtil2.mulAdd(x_15, x_10, c8d >>> 32, c9c & 0xffffffffL);
        long c10d = LogUtil2.mulAdd(x_15, x_11, c9d >>> 32, c10c & 0xffffffffL);
        long c11c = LogUtil2.mulAdd(x_15, x_12, c10d >>> 32, c11b & 0xffffffffL);
        long c12c = LogUtil2.mulAdd(x_15, x_13, c11c >>> 32, c12b & 0xffffffffL);
        long c13b = LogUtil2.mulAdd(x_15, x_14, c12c >>> 32, c13a & 0xffffffffL);
        long c14b = c14a + (c13b >>> 32);
        int w8 = (int) c8d;
        _z[24] = w8 << 1 | w7 >>> 31;
        int w9 = (int) c9d;
        _z[25] = w8 >>> 31 | w9 << 1;
        int w10 = (int) c10d;
        _z[26] = w9 >>> 31 | w10 << 1;
        int w11 = (int) c11c;
        _z[27] = w10 >>> 31 | w11 << 1;
        int w12 = (int) c12c;
        _z[28] = w11 >>> 31 | w12 << 1;
        int w13 = (int) c13b;
        _z[29] = w12 >>> 31 | w13 << 1;
        int w14 = (int) c14b;
        _z[30] = w13 >>> 31 | w14 << 1;
        _z[31] = w14 >>> 31 | _z[31] + (int) (c14b >>> 32) << 1;
        // Same Karatsuba combine as in multiplyModP; for a square the squared difference is never
        // negative, so it is always subtracted.
        int c24 = Nat256.addToEachOther(_z, 8, _z, 16);
        int p522 = Nat256.addTo(_z, 24, _z, 16, Nat256.addTo(_z, 0, _z, 8, 0) + c24) + c24;
        int[] _z8 = new int[8];
        Nat256.diff(_x, 8, _x, 0, _z8, 0);
        int[] _a16 = new int[16];
        Nat256.square(_z8, _a16);
        BigIntMath.addSmallAtIndex(32, BigIntMath.subtractAtOffset(16, 8, _a16, _z) + p522, 24, _z);
        // For the top word, twice x16 is passed with the low words to add the 2*x16*x[i] terms
        // from word 16, and x16^2 plus the helper's result fills word 32.
        int x16 = _x[P521_WORDS_MINUS_ONE];
        _z[(P521_WORDS_MINUS_ONE * 2)] = x16 * x16 + BigIntMath.mulAddWords(16, x16 << 1, _x, _z, P521_WORDS_MINUS_ONE);
    }

    /**
     * 版本是否符合要求
     */
    public static boolean isAppVersionSupported(String appId) {
        Context context = CommonUtils4.context;
        // Uses the shared CommonUtils4.context, and an app that is not installed is unsupported.
        // Example: version code 1505 gives false and 1506 gives true.
        if (!isAppInstalled(context, appId)) {
            return false;
        }
        long appVersionCode = getAppVersionCode(context, appId);
        LogUtil2.logJoined(MessageFormatter.concat("isAppVersionSupport, appId = ", appId, " ,appVersionCode = ", appVersionCode), ", minSupportVersionCode = 1506", "ApkUtil");
        if (appVersionCode < 1506L) {
            return false;
        }
        return true;
    }

    /**
     * 是否是 RTL 布局
     */
    public static boolean isRtlLayout() {
        // Direction comes from the default Locale, not from any view's configuration.
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        return layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 是否是 RTL 文本
     */
    public static boolean isRtlText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.length() > 0) {
            // Only the first char decides, so text starting with a digit, a space or a Latin
            // letter returns false even if later characters are right-to-left.
            byte directionality = Character.getDirectionality(text.charAt(0));
            return (Character.DIRECTIONALITY_RIGHT_TO_LEFT == directionality
                    || Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC == directionality
                    || Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING == directionality
                    || Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE == directionality);
        }
        return false;
    }

    /**
     * 相乘后约简
     */
    public static void multiplyAndReduceModP(int[] _x, int[] _y, int[] _w, int[] _z) {
        // _z holds the unreduced 33-word product and so must have at least 33 ints; the reduced
        // 17-word result is written to _w.
        multiplyModP(_x, _y, _z);
        halveModP(_z, _w);
    }

    /**
     * 通过版本code来判断是否小于云侧版本code
     *
     * @param cloudApkVersionCode 云侧版本code
     * @param appId               应用包名
     * @return true: 未安装或本地版本较低，需要下载
     */
    public static boolean needDownloadApkByCode(long cloudApkVersionCode, String appId) {
        // A missing app always needs a download; otherwise only a strictly lower local code does.
        // Example: local 10 and cloud 12 give true, equal codes give false, and a failed lookup
        // counts as local 0.
        Context context = CommonUtils4.context;
        boolean isAppInstalled = isAppInstalled(context, appId);
        if (!isAppInstalled) {
            return true;
        }
        long appVersionCode = getAppVersionCode(context, appId);
        ShareCloudTools.logInfo("ApkUtil", StringHelper.builderWithLong(appVersionCode, "needDownloadApk appVersionCode = ", ", cloudApkVersionCode = ")
                .append(cloudApkVersionCode)
                .toString());
        boolean needDownload = (appVersionCode >= cloudApkVersionCode) ? false : true;
        return needDownload;
    }

    /**
     * 通过版本名来判断是否小于云侧版本
     *
     * @param appId           应用包名
     * @param cloudApkVersion 云侧版本名
     * @return true: 未安装、版本名缺失或本地版本较低，需要下载
     */
    public static boolean needDownloadApkByName(String appId, String cloudApkVersion) {
        // A missing app, or an empty local or cloud version name, forces a download.
        boolean needDownload;
        Context context = CommonUtils4.context;
        boolean isAppInstalled = isAppInstalled(context, appId);
        if (!isAppInstalled) {
            return true;
        }
        String appVersionName = getAppVersionName(context, appId);
        ShareCloudTools.logInfo("ApkUtil",
                LogUtil2.concatToBuilder("needDownloadApk, appId = ", appId, " ,localApkVersionName = ", appVersionName, ", cloudApkVersion = ")
                        .append(cloudApkVersion)
                        .toString());
        if (TextUtils.isEmpty(appVersionName)) {
            needDownload = true;
        } else if (TextUtils.isEmpty(cloudApkVersion)) {
            needDownload = true;
        } else {
            // Dot-separated segments are compared without parsing numbers: a longer segment counts
            // as larger and equal lengths compare as strings. Example: local 1.10.2 against cloud
            // 1.9.5 has "10" longer than "9", so cmp > 0 and no download.
            String[] localParts = appVersionName.split("\\.");
            String[] cloudParts = cloudApkVersion.split("\\.");
            int min = Math.min(localParts.length, cloudParts.length);
            int i = 0;
            int cmp = 0;
            while (true) {
                if (i >= min) {
                    break;
                } else if (localParts[i].length() != cloudParts[i].length()) {
                    cmp = localParts[i].length() - cloudParts[i].length();
                    break;
                } else {
                    cmp = localParts[i].compareTo(cloudParts[i]);
                    if (cmp != 0) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
            // When all shared segments match, fewer segments count as older: local 2.1 against
            // cloud 2.1.0 gives 2 - 3 < 0, so a download is needed.
            needDownload = cmp == 0 ? localParts.length - cloudParts.length < 0 : cmp < 0;
        }
        return needDownload;
    }

    /**
     * 查询结果上报
     *
     * @param errorCode 状态
     * @param errorDesc 错误码
     */
    public static void reportBackupQueryToAppStore(String errorCode, String errorDesc) {
        // The caller's errorCode is sent as status and errorDesc as errorCode, and no backupId is
        // included.
        String eventId = "880703100005";
        String omeCode = "54";
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "Backup_QueryToAppStore_Request", parameters);
        parameters.put("status", errorCode);
        parameters.put("errorCode", errorDesc);
        HiAnalyticsUtil.sendOmEventWithId(eventId, omeCode, parameters);
    }

    public static void halveModP(int[] _x, int[] _z) {
        // Reduces the 33-word value in _x, as built by multiplyModP or squareModP, to 17 words in
        // _z. Bits from 521 up are shifted down into _z[0..15] and the low 521 bits are then
        // added, since lo + hi*2^521 is congruent to lo + hi.
        int xx32 = _x[32];
        int c = xx32, x = c;
        int i = 16;
        while (--i >= 0) {
            x = _x[i + P521_WORDS_MINUS_ONE];
            // A shift of -9 acts as 23 because Java masks int shift distances to five bits, so
            // each word joins the low 9 bits of the next word up with the top 23 bits of this one.
            _z[i] = c << -9 | x >>> 9;
            c = x;
        }
        c = BigIntMath.addWordsNoOffset(16, _x, _z);
        // After the loop x is _x[16], and x << -9 >>> 23 keeps its low 9 bits; xx32 >>> 9 is the
        // part of the shifted-down high half above its 512 bits.
        c += (x << -9 >>> 23) + (xx32 >>> 9);
        // Same final reduction as addModP: a top above 0x1FF, or an exact modulus value, gains one
        // in the low words and is masked to 9 bits.
        _z[P521_WORDS_MINUS_ONE] = c <= 0x1FF ? (c == 0x1FF && BigIntMath.areEqual(16, _z, P521_MODULUS_WORDS) ? ((c + BigIntMath.incrementSixteenWords(_z)) & 0x1FF) : c) : ((c + BigIntMath.incrementSixteenWords(_z)) & 0x1FF);
    }

    /**
     * Sixteen all-ones words plus 511 (0x1FF) give 512 + 9 = 521 one bits, which is 2^521 - 1; the
     * add and reduce methods compare against it to detect a value equal to the modulus.
     */
    public static final int[] P521_MODULUS_WORDS = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 511};

}
