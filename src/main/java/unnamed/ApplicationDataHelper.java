/*
 * Gathers unrelated static helpers for a cloud backup and restore module. The groups are expiry
 * checks on millisecond timestamps, report settings read lazily and cached on the shared
 * ConfigManager2 settings object, and a send-failure wait table parsed from a configured strategy
 * string. The rest are X.500 name rendering and comparison on Bouncy Castle types, six-limb
 * modular arithmetic, AES-CBC and HMAC-SHA256 helpers, price formatting, snapshot paths and
 * restore-status filters. The modular routines share one pattern: a full product goes into a
 * twelve-limb scratch array and reduceModP folds it back into six limbs of z. Of the caching
 * getters only getAppVersion is synchronized.
 */
package unnamed;

import com.hihonor.hncloud.base.utils.StringUtil;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.android.hncloud.sync.util.FileSha256Util;
import com.hihonor.framework.common.Logger;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.ASN1UniversalString;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Hex;

public abstract class ApplicationDataHelper {
    /**
     * Strategy string whose parsed pairs sit in cachedLimitPairs; getSendFailLimitTime re-parses
     * only when the configured string differs from this one, and clears both when no strategy is
     * configured.
     */
    public static String cachedLimitStrategy;
    /**
     * Parsed (failCount, seconds) pairs for cachedLimitStrategy in the order they were written;
     * null until a parse completes without throwing.
     */
    public static ArrayList cachedLimitPairs;
    /**
     * Matches the status that recoverStatusName renders as INIT.
     */
    public static final int STATUS_INIT = 0;
    // Field elements are stored as six little-endian 32-bit limbs.
    public static final int[] SECP_PRIME_LIMBS = {-1, -1, -2, -1, -1, -1};
    public static final int[] SECP_ORDER_LIMBS = {1, 0, 2, 0, 1, 0, -2, -1, -3, -1, -1, -1};
    public static final int[] SECP_CONST_LIMBS = {-1, -1, -3, -1, -2, -1, 1, 0, 2};

    public static boolean isStatus8(int i) {
        return i == 8;
    }

    /**
     * True for statuses 4, 8 and 9; built from the single-status checks, so changing one of those
     * changes this result as well.
     */
    public static boolean isStatus4Or8OrStatus9(int i) {
        return i == 4 || isStatus8(i) || isStatus9(i);
    }

    /**
     * A null time counts as already expired. Otherwise it is expired only when it lies strictly
     * before the current clock, so a time equal to now is still valid. For example, one
     * millisecond ahead returns false and one millisecond behind returns true.
     */
    public static boolean isSpExpired(Long expireTime) {
        if (expireTime == null) {
            Logger.v("vh3", "Method isTimeExpire input param expireTime is null.");
            return true;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (expireTime - currentTimeMillis >= 0L) {
                Logger.v("vh3", "isSpExpire false.");
                return false;
            }
            Logger.v("vh3", "isSpExpire true.");
        } catch (NumberFormatException e) {
            Logger.v("vh3", "isSpExpire spValue NumberFormatException.");
        }
        return true;
    }

    /**
     * Same test as isSpExpired shifted by a 300000 ms margin. A time four minutes ahead returns
     * true here while isSpExpired returns false; a time six minutes ahead returns false from both.
     */
    public static boolean isSpExpiringSoon(Long expireTime) {
        if (expireTime == null) {
            Logger.v("vh3", "Method isTimeWillExpire input param expireTime is null.");
            return true;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Treated as expiring when less than five minutes remain.
            if (expireTime - (currentTimeMillis + 300000L) >= 0L) {
                Logger.v("vh3", "isSpExpire false.");
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            Logger.v("vh3", "isSpExpire spValue NumberFormatException.");
            return true;
        }
    }

    /**
     * The product goes into its own twelve-limb array before reduction, so z may be the same array
     * as x or y.
     */
    public static void multiplyModP(int[] x, int[] y, int[] z) {
        int[] product = new int[12];
        org.bouncycastle.math.raw.Nat192.mul(x, y, product);
        reduceModP(product, z);
    }

    /**
     * Fills the cached app version from the preference store under global_v2 and app_ver the first
     * time it is empty. An empty stored value leaves the field empty, so the store is read again
     * on the next call.
     */
    public static synchronized String getAppVersion() {
        ReportConfig reportConfig = ConfigManager2.INSTANCE.settings;
        if (TextUtils.isEmpty(reportConfig.appVersion)) {
            reportConfig.appVersion = PreferenceStore.getString("global_v2", "app_ver");
        }
        return reportConfig.appVersion;
    }

    /**
     * Compares entries position by position. Types must be equal and values must match after
     * canonicalString, so case, escaped edge spaces and doubled inner spaces are ignored. Two
     * entries that are the same object, including both null, match; a single null entry makes the
     * names differ.
     */
    public static boolean equalRelativeNames(RDN first, RDN second) {
        if (first.size() != second.size()) {
            return false;
        }
        AttributeTypeAndValue[] firstEntries = first.getTypesAndValues();
        AttributeTypeAndValue[] secondEntries = second.getTypesAndValues();
        if (firstEntries.length != secondEntries.length) {
            return false;
        }
        for (int index = 0; index != firstEntries.length; index++) {
            AttributeTypeAndValue left = firstEntries[index];
            AttributeTypeAndValue right = secondEntries[index];
            if (left != right && (left == null || right == null || !left.getType().equals(right.getType())
                    || !canonicalString(left.getValue()).equals(canonicalString(right.getValue())))) {
                return false;
            }
        }
        return true;
    }

    // Reduces a twelve-limb product modulo P into six limbs.
    public static void reduceModP(int[] xx, int[] z) {
        // The six high limbs, widened to unsigned longs, are folded into the low half twice, at
        // limb offset 0 and again at offset 2, which adds high * (2^64 + 1) to the low part.
        long x6 = xx[6] & 4294967295L;
        long x7 = xx[7] & 4294967295L;
        long x8 = xx[8] & 4294967295L;
        long x9 = xx[9] & 4294967295L;
        long x10 = xx[10] & 4294967295L;
        long x11 = xx[11] & 4294967295L;
        // t0 and t1 are the sums landing on limbs 0 and 1: x6 and x7 from the first fold, plus x10
        // and x11, which the second fold pushes past limb 5 and so wrap around once more.
        long t0 = x10 + x6;
        long t1 = x11 + x7;
        long cc0 = (xx[0] & 4294967295L) + t0;
        int z0 = (int) cc0;
        long cc1 = (xx[1] & 4294967295L) + t1 + (cc0 >> 32);
        int z1 = (int) cc1;
        z[1] = z1;
        long t2 = t0 + x8;
        long t3 = t1 + x9;
        long cc2 = t2 + (xx[2] & 4294967295L) + (cc1 >> 32);
        long cc3 = t3 + (xx[3] & 4294967295L) + (cc2 >> 32);
        z[3] = (int) cc3;
        // Subtracting x6 leaves x10 plus x8, the two high limbs that land on limb 4; likewise t3 -
        // x7 leaves x11 plus x9 for limb 5.
        long cc4 = (t2 - x6) + (xx[4] & 4294967295L) + (cc3 >> 32);
        z[4] = (int) cc4;
        long cc5 = (t3 - x7) + (xx[5] & 4294967295L) + (cc4 >> 32);
        z[5] = (int) cc5;
        // A carry out of limb 5 is one more unit of 2^192, so it is folded the same way, into limb
        // 0 and limb 2. This is why z[2] is not stored until after this step.
        long high = (cc5 >> 32) + (cc2 & 4294967295L);
        long low = (z0 & 4294967295L) + (cc5 >> 32);
        z[0] = (int) low;
        long carry = low >> 32;
        // Limb 1 is rewritten only when limb 0 overflows, and its own carry then joins limb 2.
        if (carry != 0) {
            long middle = carry + (z1 & 4294967295L);
            z[1] = (int) middle;
            high += middle >> 32;
        }
        z[2] = (int) high;
        // A carry out of limb 2 goes to BigIntMath.incrementWithCarry(6, 3, z) for limbs 3 to 5.
        // incrementModP runs once more when that returns nonzero, or when z is at least
        // SECP_PRIME_LIMBS. The comparison is only made when the top limb is all ones, since the
        // modulus's top limb is all ones and no smaller top limb can reach it.
        if (((high >> 32) != 0 && BigIntMath.incrementWithCarry(6, 3, z) != 0) || (z[5] == -1 && org.bouncycastle.math.raw.Nat192.gte(z, SECP_PRIME_LIMBS))) {
            incrementModP(z);
        }
    }

    // Adds x * (2^64 + 1) to z and reduces the result.
    public static void addSmallToModP(int x, int[] z) {
        long carry;
        // With x equal to zero nothing is added, and only the final range check runs.
        if (x != 0) {
            long value = x & 4294967295L;
            // x is added at limb 0 and again at limb 2, and limb 1 changes only to pass on a
            // carry. Example: with z[0] = 0xFFFFFFFF and x = 1, limb 0 becomes 0, limb 1 gains 1
            // and limb 2 gains 1.
            long sum0 = (z[0] & 4294967295L) + value;
            z[0] = (int) sum0;
            long partial = sum0 >> 32;
            if (partial != 0) {
                long sum1 = partial + (z[1] & 4294967295L);
                z[1] = (int) sum1;
                partial = sum1 >> 32;
            }
            long sum2 = (4294967295L & z[2]) + value + partial;
            z[2] = (int) sum2;
            carry = sum2 >> 32;
        } else {
            carry = 0L;
        }
        // Same tail as reduceModP: a carry beyond limb 2 moves upward, and an overflow past the
        // top or a value at or above the modulus gets one more incrementModP.
        if ((carry != 0 && BigIntMath.incrementWithCarry(6, 3, z) != 0) || (z[5] == -1 && org.bouncycastle.math.raw.Nat192.gte(z, SECP_PRIME_LIMBS))) {
            incrementModP(z);
        }
    }

    /**
     * Without a context an empty string is stored, which counts as unset, so a later call looks
     * again once LogSanitizer.context is available.
     */
    public static String getPackageName() {
        ReportConfig reportConfig = ConfigManager2.INSTANCE.settings;
        if (TextUtils.isEmpty(reportConfig.packageName)) {
            Context context = LogSanitizer.context;
            reportConfig.packageName = context == null ? "" : context.getPackageName();
        }
        return reportConfig.packageName;
    }

    public static void squareModP(int[] x, int[] z) {
        int[] product = new int[12];
        org.bouncycastle.math.raw.Nat192.square(x, product);
        reduceModP(product, z);
    }

    /**
     * Squares repeatedly, reducing after each square, so z ends as x^(2^times) modulo the modulus.
     * Example: times = 3 gives x^8. A times of 0 or less still performs one squaring. From the
     * second round the input is z itself.
     */
    public static void squareRepeatedModP(int times, int[] x, int[] z) {
        int[] product = new int[12];
        org.bouncycastle.math.raw.Nat192.square(x, product);
        while (true) {
            reduceModP(product, z);
            times--;
            if (times <= 0) {
                return;
            } else {
                org.bouncycastle.math.raw.Nat192.square(z, product);
            }
        }
    }

    /**
     * Log names for restore progress statuses. Any other value prints as its number, so status 59
     * set by skipUnsupportedApp appears as 59.
     */
    public static String recoverStatusName(int status) {
        switch (status) {
            case 0:
                return "INIT";
            case 10:
                return "ASSET_DOWNLOAD_FINISH";
            case 20:
                return "APP_DATA_DOWNLOAD_FINISH";
            case 25:
                return "APP_RECOVER_DATA_DATA_FINISH";
            case 30:
                return "APP_DATA_RECOVER_FINISH";
            case 40:
                return "APP_DATA_RECOVER_SUCCESS";
            default:
                return String.valueOf(status);
        }
    }

    // On borrow, subtracts 2^64 + 1 from z.
    public static void subtractModP(int[] x, int[] y, int[] z) {
        // Nat192.sub returns nonzero when x is smaller than y; only then is the correction below
        // applied.
        if (org.bouncycastle.math.raw.Nat192.sub(x, y, z) != 0) {
            // Limb 0 loses 1. The arithmetic shift of the signed long gives -1 on underflow, and
            // that -1 is added into limb 1 to pass the borrow on. Example: z[0] = 0 becomes
            // 0xFFFFFFFF with a borrow of -1.
            long diff0 = (z[0] & 4294967295L) - 1;
            z[0] = (int) diff0;
            long borrow = diff0 >> 32;
            if (borrow != 0) {
                borrow += 4294967295L & z[1];
                z[1] = (int) borrow;
                borrow >>= 32;
            }
            // Limb 2 loses 1 plus any borrow from limb 1, and a borrow out of it goes to
            // BigIntMath.decrementWords(6, 3, z) for the upper limbs.
            long diff2 = (4294967295L & z[2]) - 1 + borrow;
            z[2] = (int) diff2;
            if ((diff2 >> 32) != 0) {
                BigIntMath.decrementWords(6, 3, z);
            }
        }
    }

    /**
     * A cached period of 60 or more is used, plus extraDelay when that is positive and no larger
     * than the period: period 120 with extraDelay 30 gives 150, and with extraDelay 200 gives 120.
     * A missing strategy or a nonzero period below 60 falls back to elapsedSeconds +
     * randomDelaySeconds.
     */
    public static int getReportPeriod() {
        ProgressState strategy = ConfigManager.getConfigCache().getProgressState();
        int period;
        if (strategy != null) {
            period = strategy.period;
            // A period of exactly 0 skips both branches and is returned as 0 instead of taking the
            // fallback.
            if (period != 0) {
                if (period >= 60) {
                    int extraDelay = strategy.extraDelay;
                    if (extraDelay > 0 && extraDelay <= period) {
                        period += extraDelay;
                    }
                } else {
                    period = -1;
                }
            }
        } else {
            period = -1;
        }
        if (period != -1) {
            return period;
        }
        ReportConfig reportConfig = ConfigManager2.INSTANCE.settings;
        return reportConfig.elapsedSeconds + reportConfig.randomDelaySeconds;
    }

    /**
     * The module's system package (the rule id the restore task passes) decides.
     */
    public static boolean skipUnsupportedApp(RecoverAppInfo recoverAppInfo, String appId) {
        // Returns true only when the app's system package is not installed. In that case the
        // record is set to status 59 in memory and through both repository updates, all keyed by
        // the same record id and app id; installed apps are left unchanged.
        boolean uninstalled = isSystemPackageUninstalled(appId);
        ShareCloudTools.logDebug("RecoverHelper",
                "unSupported, UunInstalled = " + uninstalled + " appId = " + appId + " recoverAppInfo.appId =" + recoverAppInfo.getAppId());
        if (uninstalled) {
            recoverAppInfo.setStatus(59);
            RecoverDbRepository.INSTANCE.updateAppInfoUIState(59, recoverAppInfo.getRecordId(), recoverAppInfo.getAppId());
            RecoverDbRepository.INSTANCE.updateAppInfoStatus(59, recoverAppInfo.getRecordId(), recoverAppInfo.getAppId());
            return true;
        }
        return false;
    }

    // Renders a value with the characters that are special in distinguished names escaped.
    public static String valueToString(ASN1Encodable value) {
        StringBuffer buffer = new StringBuffer();
        int start = 0;
        // String types other than universal strings are written as text, with a leading # escaped
        // so it is not read back as hex. Every other value becomes # followed by the hex of its
        // ASN.1 encoding.
        if (value instanceof ASN1String && !(value instanceof ASN1UniversalString)) {
            String text = ((ASN1String) value).getString();
            if (text.length() > 0 && text.charAt(0) == '#') {
                buffer.append('\\');
            }
            buffer.append(text);
        } else {
            try {
                if (false) {
                    throw (IOException) null;
                }
                buffer.append('#');
                byte[] encoded = value.toASN1Primitive().getEncoded();
                buffer.append(Hex.toHexString(encoded, 0, encoded.length));
            } catch (IOException e) {
                throw new IllegalArgumentException("Other value has no encoded form");
            }
        }
        // Escaping starts after a leading backslash-# so that escape is not doubled. Hex output
        // begins with a bare #, which is not a special character, so its scan starts at 0.
        int length = buffer.length();
        int index = 2;
        if (buffer.length() < 2 || buffer.charAt(0) != '\\' || buffer.charAt(1) != '#') {
            index = 0;
        }
        while (index != length) {
            char ch = buffer.charAt(index);
            // A backslash is inserted before each special character. index skips both characters
            // and length grows with the buffer. Example: a,b becomes a\,b.
            if (ch == '"' || ch == '\\' || ch == '+' || ch == ',' || ch == ';' || ch == '<' || ch == '=' || ch == '>') {
                buffer.insert(index, "\\");
                index += 2;
                length++;
            } else {
                index++;
            }
        }
        if (buffer.length() > 0) {
            // Leading spaces are escaped one at a time, and start advances by 2 to land on the
            // next original character. start then bounds the trailing scan, so a value made only
            // of spaces is not escaped twice.
            for (; buffer.length() > start && buffer.charAt(start) == ' '; start += 2) {
                buffer.insert(start, "\\");
            }
        }
        // Inserting at end pushes the space one place right, so end-- lands on the original
        // character before it. Example: x followed by two spaces becomes x, backslash, space,
        // backslash, space.
        for (int end = buffer.length() - 1; end >= start && buffer.charAt(end) == ' '; end--) {
            buffer.insert(end, '\\');
        }
        return buffer.toString();
    }

    /**
     * Reads ConfigManager2.INSTANCE.settings only so the class and its settings are initialized
     * ahead of the getters here; the value is discarded.
     */
    public static void warmUpGlobalData() {
        ConfigManager2.INSTANCE.settings.getClass();
    }

    /**
     * Walks the pairs in written order and returns, in milliseconds, the wait of the first pair
     * whose count is at least failCount. Beyond the last pair it returns the last wait, and an
     * empty list gives 0. Example with 3-10,6-60: failCount 2 gives 10000, and failCount 5 or 9
     * gives 60000.
     */
    public static Long getSendFailLimitTime(int failCount) {
        ProgressState strategy = ConfigManager.getConfigCache().getProgressState();
        String limitStrategy;
        if (strategy == null) {
            limitStrategy = null;
        } else {
            limitStrategy = strategy.limitTimeStrategy;
        }
        if (AnalyticsLogger.isDebugEnabled()) {
            AnalyticsLogger.logger.print(3, "GlobalDataAccess", "getSendFailLimitTime failCount=" + failCount + ",limitTimeStrategy=" + limitStrategy);
        }
        // DEFAULT_LIMITS applies when no strategy is configured and when parsing throws.
        ArrayList limits = SendLimitDefaults.DEFAULT_LIMITS;
        int index = 0;
        if (TextUtils.isEmpty(limitStrategy)) {
            cachedLimitStrategy = null;
            cachedLimitPairs = null;
        } else if (!TextUtils.equals(limitStrategy, cachedLimitStrategy) || (limits = cachedLimitPairs) == null) {
            try {
                // The strategy is a comma separated list of "failCount-seconds" pairs.
                String[] parts = limitStrategy.split(",");
                limits = new ArrayList<>();
                for (String part : parts) {
                    String[] range = part.split("-");
                    if (AnalyticsLogger.isDebugEnabled()) {
                        AnalyticsLogger.logger.print(3, "GlobalDataAccess",
                                "getSendFailLimitTime failCount=" + failCount + ",length=" + range.length + ",value="
                                + Arrays.toString(range));
                    }
                    // Parts without exactly one dash, or with a count or seconds of zero or less,
                    // are skipped. A non-numeric side throws, which discards the whole string for
                    // the defaults and leaves the cache as it was, so the same string is parsed
                    // again next call.
                    if (range.length == 2) {
                        int count = Integer.parseInt(range[0]);
                        int seconds = Integer.parseInt(range[1]);
                        if (count > 0 && seconds > 0) {
                            limits.add(new Pair(Integer.valueOf(count), Integer.valueOf(seconds)));
                        }
                    }
                }
                cachedLimitPairs = limits;
                cachedLimitStrategy = limitStrategy;
            } catch (Throwable e) {
                if (AnalyticsLogger.isWarnEnabled()) {
                    AnalyticsLogger.logger.print(5, "GlobalDataAccess",
                            StringHelper.startBuilder(failCount, "getSendFailLimitTime failCount=", ",failE=").append(LogSanitizer.describe(e)).toString());
                }
                limits = SendLimitDefaults.DEFAULT_LIMITS;
            }
        }
        int size = limits.size();
        long limitTime = 0L;
        while (index < size) {
            Object item = limits.get(index);
            index++;
            Pair pair = (Pair) item;
            // Seconds are widened to long before multiplying by 1000, so large values do not
            // overflow int.
            limitTime = ((Integer) pair.second).intValue() * 1000L;
            if (failCount <= ((Integer) pair.first).intValue()) {
                return limitTime;
            }
        }
        return limitTime;
    }

    /**
     * Uses the app id of the cached config for a non-empty tag. Failing that it uses the app id
     * from the shared settings, and failing that the package name, cached the same way
     * getPackageName does it. An unknown tag is logged and treated like an empty one.
     */
    public static String getAppId(String tag) {
        String appId;
        if (!TextUtils.isEmpty(tag)) {
            ConfigManager2.INSTANCE.getClass();
            BrandInfo instance = ConfigManager2.getCachedConfig(tag);
            if (instance != null) {
                appId = instance.appId;
            } else {
                AnalyticsLogger.info("InstanceDataAccess", "getAppid tag=" + tag + " not exist");
                appId = "";
            }
        } else {
            appId = "";
        }
        if (TextUtils.isEmpty(appId)) {
            ReportConfig reportConfig = ConfigManager2.INSTANCE.settings;
            if (TextUtils.isEmpty(reportConfig.appId)) {
                if (TextUtils.isEmpty(reportConfig.packageName)) {
                    Context context = LogSanitizer.context;
                    reportConfig.packageName = context != null ? context.getPackageName() : "";
                }
                return reportConfig.packageName;
            }
            appId = reportConfig.appId;
        }
        return appId;
    }

    /**
     * Returns the lower-case hex HMAC-SHA256 of content's UTF-8 bytes, which is 64 characters.
     * Empty content, a null key, a key under 32 bytes or a MAC failure all give an empty string,
     * so the result does not tell these cases apart.
     */
    public static String hmacSha256(String content, byte[] key) {
        if (!TextUtils.isEmpty(content) && key != null) {
            if (key.length < 32) {
                ShareCloudTools.logError("HnIDHMACSHA256", "hmac key length is not right");
                return "";
            }
            try {
                SecretKeySpec spec = new SecretKeySpec(key, "HmacSHA256");
                Mac mac = Mac.getInstance(spec.getAlgorithm());
                mac.init(spec);
                return Hex.toHexString(mac.doFinal(content.getBytes("UTF-8")));
            } catch (InvalidKeyException | NoSuchAlgorithmException | UnsupportedEncodingException e) {
                ShareCloudTools.logError("HnIDHMACSHA256", "hmacsha256 encrypt exception" + e.getMessage());
                return "";
            }
        }
        return "";
    }

    // Adds 2^64 + 1 to z.
    public static void incrementModP(int[] z) {
        // Adds 1 at limb 0, carries into limb 1 only when limb 0 wraps, then adds 1 plus that
        // carry at limb 2. Example: z[0] = 0xFFFFFFFF becomes 0 and limb 1 gains 1.
        long sum0 = (z[0] & 4294967295L) + 1;
        z[0] = (int) sum0;
        long carry = sum0 >> 32;
        if (carry != 0) {
            carry += 4294967295L & z[1];
            z[1] = (int) carry;
            carry >>= 32;
        }
        long sum2 = (4294967295L & z[2]) + 1 + carry;
        z[2] = (int) sum2;
        // A carry out of limb 2 goes to BigIntMath.incrementWithCarry(6, 3, z) for the upper
        // limbs.
        if ((sum2 >> 32) != 0) {
            BigIntMath.incrementWithCarry(6, 3, z);
        }
    }

    /**
     * A multi-valued name joins its entries with + in stored order. A single-valued one writes
     * just its first entry, and one with no first entry writes nothing.
     */
    public static void appendRdn(StringBuffer buffer, RDN rdn, Hashtable symbols) {
        int count = rdn.size();
        boolean first = true;
        if (count > 1) {
            AttributeTypeAndValue[] entries = rdn.getTypesAndValues();
            for (int index = 0; index != entries.length; index++) {
                if (first) {
                    first = false;
                } else {
                    buffer.append('+');
                }
                appendTypeAndValue(buffer, entries[index], symbols);
            }
        } else if (rdn.getFirst() != null) {
            appendTypeAndValue(buffer, rdn.getFirst(), symbols);
        }
    }

    /**
     * Writes type=value, using the table's short symbol when the type has one and the dotted OID
     * otherwise; valueToString escapes the value.
     */
    public static void appendTypeAndValue(StringBuffer buffer, AttributeTypeAndValue entry, Hashtable symbols) {
        String symbol = (String) symbols.get(entry.getType());
        buffer.append(symbol == null ? entry.getType().getId() : symbol);
        buffer.append('=');
        buffer.append(valueToString(entry.getValue()));
    }

    /**
     * Calls load() before every read of configMap. Returns true only when an entry exists for tag
     * and its enabled flag is non-null and true; a missing entry or a null flag gives false.
     */
    public static boolean isTagEnabled(String tag) {
        ConfigCache config = ConfigManager.getConfigCache();
        config.load();
        ConfigEntry strategy = (ConfigEntry) config.configMap.get(tag);
        Boolean enabled = strategy == null ? null : strategy.enabled;
        return enabled != null && enabled;
    }

    /**
     * Sums progress times appPercent over the list, and an empty list gives 0. After
     * calculateAppPercent, if every size is positive and every app has the same progress v, the
     * total is 0.95 * v.
     */
    public static float calculateBackupProgress(List list) {
        float percent = 0.0f;
        for (RecoverAppInfo recoverAppInfo : (List<RecoverAppInfo>) list) {
            percent += recoverAppInfo.getProgress() * recoverAppInfo.getAppPercent();
        }
        ShareCloudTools.logDebug("RecoverHelper", "calculateBackupProgress progress:" + percent);
        return percent;
    }

    // Lower-cases the value, trims escaped spaces at both ends and collapses double spaces.
    public static String canonicalString(ASN1Encodable value) {
        // A value rendered as # plus hex is decoded back, and if it is a string type, such as a
        // universal string, its plain text is used instead.
        String text = valueToString(value);
        int index = 1;
        if (text.length() > 0 && text.charAt(0) == '#') {
            ASN1Primitive primitive;
            try {
                if (false) {
                    throw (IOException) null;
                }
                primitive = ASN1Primitive.fromByteArray(Hex.decode(text.substring(1)));
            } catch (IOException e) {
                throw new IllegalStateException("unknown encoding in name: " + e);
            }
            if (primitive instanceof ASN1String) {
                text = ((ASN1String) primitive).getString();
            }
        }
        String lower = Strings.toLowerCase(text);
        int length = lower.length();
        // Text under two characters cannot hold an escaped space and is returned lower-cased as
        // is.
        if (length < 2) {
            return lower;
        }
        int last = length - 1;
        int start;
        // Skips leading backslash-space pairs two characters at a time, never moving past the last
        // character.
        for (start = 0; start < last && lower.charAt(start) == '\\' && lower.charAt(start + 1) == ' '; start += 2) {
        }
        // The end scan may not go below start + 1, so the two scans cannot cross. Example:
        // backslash, space, a, backslash, space gives start 2 and end 2, leaving a.
        int endLimit = start + 1;
        int end;
        for (end = last; end > endLimit && lower.charAt(end - 1) == '\\' && lower.charAt(end) == ' '; end -= 2) {
        }
        if (start > 0 || end < last) {
            lower = lower.substring(start, end + 1);
        }
        // Without a run of two spaces the trimmed text is final; otherwise each run of spaces is
        // cut to one.
        if (lower.indexOf("  ") < 0) {
            return lower;
        }
        StringBuffer buffer = new StringBuffer();
        // previous is the last character kept, so a space is dropped only when the last kept
        // character was also a space.
        char previous = lower.charAt(0);
        buffer.append(previous);
        for (; index < lower.length(); index++) {
            char current = lower.charAt(index);
            if (previous != ' ' || current != ' ') {
                buffer.append(current);
                previous = current;
            }
        }
        return buffer.toString();
    }

    /**
     * Finds the package configured for appId and reports whether it is not installed. With no
     * config, an empty package name is passed to AppUtils.isAppInstalled.
     */
    public static boolean isSystemPackageUninstalled(String appId) {
        CbkSystemAppConfig config = AppConfigRepository.INSTANCE.getAppConfig(appId);
        String pkgName;
        if (config != null) {
            pkgName = config.getPkgName();
        } else {
            pkgName = "";
        }
        ShareCloudTools.logInfo("RecoverHelper", "checkSystemPackageExists, appId = " + appId + ", packageName = " + pkgName);
        return !AppUtils.isAppInstalled(CommonUtils4.context, pkgName);
    }

    /**
     * With no cause, a failure from close propagates. With a cause, a close failure goes to
     * CommonUtils4.addSuppressedException together with cause and is not thrown. A null closeable
     * does nothing.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable closeError) {
                    CommonUtils4.addSuppressedException(cause, closeError);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Only errors from the no-cause close reach this catch, and they leave unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps 0-9 and a-f to their values. Any other character returns c - 55, so 'A' gives 10 and
     * 'F' gives 15.
     */
    public static int hexDigitValue(char c) {
        if ('0' <= c && c <= '9') {
            return c - 48;
        }
        if ('a' <= c && c <= 'f') {
            return c - 87;
        }
        return c - 55;
    }

    /**
     * Caches the version name on the shared settings. A missing context, a failed lookup or a null
     * versionName leaves the field empty or null, so a later call looks again. The lookup is for
     * the package name of LogSanitizer.context.
     */
    public static String getVersionName() {
        ReportConfig reportConfig = ConfigManager2.INSTANCE.settings;
        if (TextUtils.isEmpty(reportConfig.versionName)) {
            Context context = LogSanitizer.getContext();
            String versionName = "";
            if (context == null) {
                AnalyticsLogger.error("DeviceIdUtils", "getVersion context is null!");
            } else {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    Context appContext = LogSanitizer.context;
                    PackageInfo packageInfo = packageManager.getPackageInfo(appContext == null ? "" : appContext.getPackageName(), 0);
                    if (packageInfo != null) {
                        versionName = packageInfo.versionName;
                    } else {
                        AnalyticsLogger.error("DeviceIdUtils", "getVersion PackageInfo is null!");
                    }
                } catch (Exception e) {
                    AnalyticsLogger.warn("DeviceIdUtils", "getVersion The package name is not correct!");
                }
            }
            reportConfig.versionName = versionName;
        }
        return reportConfig.versionName;
    }

    /**
     * A non-empty result from BackupUtils2.checkChannelCustom wins and is not cached; it is called
     * once to test and once to return. Otherwise the CHANNEL entry of the app's metadata,
     * requested with flag 128, is cached. A missing entry or one longer than 256 characters gives
     * Unknown.
     */
    public static String getChannel(String tag, String key) {
        if (!TextUtils.isEmpty(BackupUtils2.checkChannelCustom(tag, key))) {
            return BackupUtils2.checkChannelCustom(tag, key);
        }
        ReportConfig reportConfig = ConfigManager2.INSTANCE.settings;
        if (TextUtils.isEmpty(reportConfig.channel)) {
            Context context = LogSanitizer.getContext();
            String channel = "Unknown";
            if (context == null) {
                AnalyticsLogger.error("DeviceIdUtils", "getChannel context null");
            } else {
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null) {
                            Object value = metaData.get("CHANNEL");
                            if (value != null) {
                                String text = value.toString();
                                if (text.length() <= 256) {
                                    channel = text;
                                }
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    AnalyticsLogger.warn("DeviceIdUtils", "getChannel The packageName is not correct!");
                }
            }
            // When LambdaUtil.checkLength returns false an empty string is stored, which counts as
            // unset and leads to another lookup next time.
            reportConfig.channel = !LambdaUtil.checkLength(256, "channel", channel) ? "" : channel;
        }
        return reportConfig.channel;
    }

    /**
     * An OID. prefix in any case is stripped, and a leading digit means a dotted number. Any other
     * name is looked up lower-cased, and IllegalArgumentException is thrown when it is absent. An
     * empty name throws StringIndexOutOfBoundsException at the digit check.
     */
    public static ASN1ObjectIdentifier decodeAttributeName(String name, Hashtable lookup) {
        if (Strings.toUpperCase(name).startsWith("OID.")) {
            return new ASN1ObjectIdentifier(name.substring(4));
        }
        if (name.charAt(0) >= '0' && name.charAt(0) <= '9') {
            return new ASN1ObjectIdentifier(name);
        }
        ASN1ObjectIdentifier identifier = (ASN1ObjectIdentifier) lookup.get(Strings.toLowerCase(name));
        if (identifier == null) {
            throw new IllegalArgumentException(StringHelper.concat("Unknown object id - ", name, " - passed to distinguished name"));
        }
        return identifier;
    }

    // Spreads 95% of the overall progress across the apps by their size.
    public static void calculateAppPercent(List list) {
        // Example: sizes 300 and 100 give shares 0.7125 and 0.2375. Apps with size 0 or less keep
        // whatever share they already had.
        long totalSize = 0L;
        for (RecoverAppInfo recoverAppInfo : (List<RecoverAppInfo>) list) {
            totalSize += recoverAppInfo.getSize();
        }
        for (RecoverAppInfo recoverAppInfo : (List<RecoverAppInfo>) list) {
            long size = recoverAppInfo.getSize();
            if (size > 0L) {
                recoverAppInfo.setAppPercent(size * 0.95F / totalSize);
            }
        }
    }

    // Returns the random IV followed by the cipher text.
    public static byte[] encryptCbc(byte[] data, byte[] key) {
        // An IV is requested with length 16 on every call and is always placed first in the
        // result, even when encryption is skipped or fails.
        byte[] iv = FileSha256Util.getSRandom(16);
        byte[] cipherText;
        encrypt: {
            // Null or empty data, or a key under 16 bytes, skips encryption. When data is
            // non-empty, a null key throws NullPointerException here.
            if (data != null && data.length != 0 && key.length >= 16 && iv.length >= 16) {
                SecretKeySpec spec = new SecretKeySpec(key, "AES");
                try {
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(iv));
                    cipherText = cipher.doFinal(data);
                    break encrypt;
                } catch (NoSuchAlgorithmException e) {
                    BigIntMath.logSecurityError("vh3", "NoSuchAlgorithmException: " + e.getMessage());
                } catch (NoSuchPaddingException e) {
                    BigIntMath.logSecurityError("vh3", "NoSuchPaddingException: " + e.getMessage());
                } catch (InvalidKeyException e) {
                    BigIntMath.logSecurityError("vh3", "InvalidKeyException: " + e.getMessage());
                } catch (InvalidAlgorithmParameterException e) {
                    BigIntMath.logSecurityError("vh3", "InvalidAlgorithmParameterException: " + e.getMessage());
                } catch (IllegalBlockSizeException e) {
                    BigIntMath.logSecurityError("vh3", "IllegalBlockSizeException: " + e.getMessage());
                } catch (BadPaddingException e) {
                    BigIntMath.logSecurityError("vh3", "BadPaddingException: " + e.getMessage());
                }
                // Each caught cipher error falls through to an empty cipher text, so the result
                // then holds only the IV.
                cipherText = new byte[0];
            } else {
                BigIntMath.logSecurityError("vh3", "cbc encrypt param is not right");
                cipherText = new byte[0];
            }
        }
        // Example: 20 bytes of data pad to 32 bytes of cipher text, and with a 16-byte IV the
        // result is 48 bytes.
        byte[] result = new byte[iv.length + cipherText.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(cipherText, 0, result, iv.length, cipherText.length);
        return result;
    }

    /**
     * An empty code gives the plain double text. CNY uses the China locale's format, and other
     * codes use the default locale with the currency swapped in, so placement and separators
     * follow that locale. An unknown code makes Currency.getInstance throw
     * IllegalArgumentException.
     */
    public static String formatCurrencyPrice(String currencyCode, double price) {
        if (TextUtils.isEmpty(currencyCode)) {
            return "" + price;
        }
        Currency currency = Currency.getInstance(currencyCode);
        NumberFormat currencyFormat;
        if ("CNY".equalsIgnoreCase(currencyCode)) {
            currencyFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
        } else {
            currencyFormat = NumberFormat.getCurrencyInstance();
        }
        currencyFormat.setCurrency(currency);
        return currencyFormat.format(price);
    }

    /**
     * For CNY only, prints at most two decimals, rounded half up, with a dot separator and no
     * trailing zeros: 2.999 gives 3 and 12.5 gives 12.5. Other codes and any formatting error fall
     * back to String.valueOf, for example 12.0.
     */
    public static String formatPlanRealPrice(String currencyCode, double price) {
        if ("CNY".equalsIgnoreCase(currencyCode)) {
            try {
                DecimalFormat format = new DecimalFormat();
                format.setRoundingMode(RoundingMode.HALF_UP);
                format.applyPattern("0.##");
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator('.');
                format.setDecimalFormatSymbols(symbols);
                return format.format(price);
            } catch (Exception e) {
                ShareCloudTools.logWarning("vh3", "formatPlanRealPrice error:" + e.toString());
            }
        }
        return String.valueOf(price);
    }

    /**
     * CNY returns U+00A5 directly. Other codes take the symbol for the default locale, and an
     * unknown code throws IllegalArgumentException.
     */
    public static String getCurrencySymbol(String currencyCode) {
        if (TextUtils.isEmpty(currencyCode)) {
            return "";
        }
        if ("CNY".equalsIgnoreCase(currencyCode)) {
            return "\u00a5";
        }
        return Currency.getInstance(currencyCode).getSymbol();
    }

    public static String getSnapshotPath(String name, int sourceType, String path, String suffix, String directory) {
        // Example: path data/app.db with suffix .db becomes data/app; a path without that ending
        // is used as given.
        String trimmedPath = StringUtil.isNotEmpty(path) && path.endsWith(suffix) ? path.substring(0, path.lastIndexOf(suffix)) : path;
        // Source types 2 and 3 join PMS, directory and the trimmed path through
        // StringHelper.concat. Type 1 gives the clone folder only when suffix equals name + .db,
        // and every other case logs and returns path unchanged.
        if (sourceType != 2 && sourceType != 3) {
            if (sourceType == 1 && TextUtils.equals(suffix, name + ".db")) {
                return "clone" + File.separator;
            }
            ShareCloudTools.logWarning("RecoverSnapshotFileInfo", "not support source type, source " + sourceType);
            return path;
        }
        return StringHelper.concat("PMS", directory, trimmedPath);
    }

    public static String getTempPath(int id) {
        String separator = File.separator;
        // Per-id scratch folder, for example PMS/temp/7/ where the separator is /, always ending
        // with a separator.
        return "PMS" + separator + "temp" + separator + id + separator;
    }

    public static boolean isStatus5(int i) {
        return i == 5;
    }

    /**
     * Differs from isStatus4Or8OrStatus9 only in checking 5 instead of 4.
     */
    public static boolean isStatus5Or8OrStatus9(int i) {
        return isStatus5(i) || isStatus8(i) || isStatus9(i);
    }

    public static boolean isStatus9(int i) {
        return i == 9;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable leaves as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and nothing
        // is ever returned.
        throw (T) thrown;
    }

    /** System apps and third-party apps with data: the ones restored through PMS. */
    public static boolean filterSystemAppTypeAndAppDataType(RecoverAppInfo appInfo) {
        return appInfo.isSystemApp() || appInfo.isThirdAppWithData();
    }

    /** Leaves out third-party apps with data (type 3) and the launcher, which are restored after the rest. */
    public static boolean filterAppDataTypeAndSystemAppTypeForLauncher(RecoverAppInfo appInfo) {
        return appInfo.getAppType() != 3 && !"HWlanucher".equals(appInfo.getAppId());
    }

    /** Apps still to restore: not done (51) and not cancelled by input (57, 58). */
    public static boolean filterAppNotSuccessAndNotCancel(RecoverAppInfo appInfo) {
        int status = appInfo.getStatus();
        // Any other status, including 59 set by skipUnsupportedApp, still passes.
        return status != 51 && status != 57 && status != 58;
    }
}
