/*
 * Two unrelated groups of static helpers. The first does fixed-size 192-bit modular arithmetic on
 * six 32-bit limbs, lowest limb first, using Bouncy Castle's Nat and Nat192 primitives.
 * multiplyMod, squareMod and squareRepeatedMod build a 12-limb product and pass it to
 * reduceProduct, which folds it back below the modulus in modulusSmall. The second group builds
 * ordered string maps of analytics fields for HiAnalyticsUtil.sendBiEvent, and adds helpers for
 * parsing, logging, parcels, stack-trace text and display cutouts. printInfoLog, reportErrorLog
 * and reportWarning do nothing while the static logger field is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public abstract class ActivityUtils2 {

    public static final int[] modulusNegated;


    /**
     * Limbs of the modulus 2^192 - 2^32 - 4553, lowest first: limb 0 is 4552 below all ones and
     * limb 1 is one below. The top limb is all ones, so the reducers treat any value whose top
     * limb is not all ones as already below the modulus.
     */
    public static final int[] modulusSmall = {
            -4553, -2, -1, -1, -1, -1,
    };

    public static final int[] modulusWide;

    /**
     * Only whether this is non-null is checked; output goes through the static
     * HonorIdLogger.printLog, not through this instance.
     */
    public static HonorIdLogger logger;

    static {
        int[] iArr1 = new int[8];
        modulusNegated = iArr1;
        iArr1[0] = -20729809;
        iArr1[1] = -9107;
        iArr1[2] = -2;
        iArr1[3] = -1;
        iArr1[4] = -1;
        iArr1[5] = -1;
        iArr1[6] = 9105;
        iArr1[7] = 2;

        int[] iArr2 = new int[12];
        modulusWide = iArr2;
        iArr2[0] = 20729809;
        iArr2[1] = 9106;
        iArr2[2] = 1;
        iArr2[6] = -9106;
        iArr2[7] = -3;
        iArr2[8] = -1;
        iArr2[9] = -1;
        iArr2[10] = -1;
        iArr2[11] = -1;
    }

    /**
     * The product goes into a scratch array before reduction, and the inputs are only read, so
     * iArr3 may be the same array as either input.
     */
    public static void multiplyMod(int[] iArr, int[] iArr2, int[] iArr3) {
        int[] iArr4 = new int[12];
        org.bouncycastle.math.raw.Nat192.mul(iArr, iArr2, iArr4);
        reduceProduct(iArr4, iArr3);
    }

    /**
     * extPara is added last, so a pageName, eventName or action key in it replaces the value set
     * above.
     */
    public static void reportCommonPageClick(String pageName, String action, Map extPara) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("pageName", pageName, "eventName", "common_page_click");
        mMap.put("action", action);
        if (CollectionUtils.isNotEmpty(extPara)) {
            mMap.putAll(extPara);
        }
        HiAnalyticsUtil.sendBiEvent("880701100001", mMap);
    }

    // Reduces a 12-limb product into six limbs modulo the value in modulusSmall
    public static void reduceProduct(int[] iArr, int[] iArr2) {
        // Modulo this modulus, 2^192 is congruent to 2^32 + 4553. Each high limb h at position 6+k
        // is therefore added back as 4553*h at limb k plus h at limb k+1, with carries kept in the
        // upper half of each 64-bit accumulator.
        long j = 4553 & 0xffffffffL;
        long j2 = iArr[6] & 0xffffffffL;
        long j3 = j * j2 + (iArr[0] & 0xffffffffL);
        int i = iArr2[0] = (int) j3;
        long j4 = iArr[7] & 0xffffffffL;
        long j5 = j * j4 + j2 + (iArr[1] & 0xffffffffL) + (j3 >>> 32);
        int i2 = iArr2[1] = (int) j5;
        long j6 = iArr[8] & 0xffffffffL;
        long j7 = j * j6 + j4 + (iArr[2] & 0xffffffffL) + (j5 >>> 32);
        int i3 = iArr2[2] = (int) j7;
        long j8 = iArr[9] & 0xffffffffL;
        long j9 = j * j8 + j6 + (iArr[3] & 0xffffffffL) + (j7 >>> 32);
        int i4 = iArr2[3] = (int) j9;
        long j10 = iArr[10] & 0xffffffffL;
        long j11 = j * j10 + j8 + (iArr[4] & 0xffffffffL) + (j9 >>> 32);
        iArr2[4] = (int) j11;
        long j12 = iArr[11] & 0xffffffffL;
        long j13 = j * j12 + j10 + (iArr[5] & 0xffffffffL) + (j11 >>> 32);
        iArr2[5] = (int) j13;
        // j14 is what is left above limb 5 after the first fold: the top limb plus the last carry.
        // It can exceed 32 bits, so it is folded a second time as a low half j15 and a high half
        // j17 into limbs 0 to 3.
        long j14 = (j13 >>> 32) + j12;
        long j15 = j14 & 0xffffffffL;
        long j16 = j * j15 + (i & 0xffffffffL);
        iArr2[0] = (int) j16;
        long j17 = j14 >>> 32;
        long j18 = j * j17 + j15 + (i2 & 0xffffffffL) + (j16 >>> 32);
        iArr2[1] = (int) j18;
        long j19 = j17 + (i3 & 0xffffffffL) + (j18 >>> 32);
        iArr2[2] = (int) j19;
        long j20 = (j19 >>> 32) + (i4 & 0xffffffffL);
        iArr2[3] = (int) j20;
        // A carry out of limb 3 continues from limb 4. If that carry overflows 192 bits, or the
        // value reaches the modulus, add33To adds 2^32 + 4553, which modulo 2^192 subtracts the
        // modulus once.
        if ((j20 >>> 32 == 0L ? 0 : org.bouncycastle.math.raw.Nat.incAt(6, iArr2, 4)) == 0
                && (iArr2[5] != -1 || !org.bouncycastle.math.raw.Nat192.gte(iArr2, modulusSmall))) {
            return;
        }
        org.bouncycastle.math.raw.Nat.add33To(6, 4553, iArr2);
    }

    /**
     * Adds value * 2^192, reduced as value * (2^32 + 4553), to the six limbs in place, then brings
     * the result below the modulus. For value 2, it adds 9106 at limb 0 and 2 at limb 1 before
     * carries. With value 0, only the final compare runs.
     */
    public static void mulAddSmall(int value, int[] iArr) {
        long j = value & 4294967295L;
        if (value != 0) {
            long j3 = (4553 & 0xffffffffL) * j + (iArr[0] & 0xffffffffL);
            iArr[0] = (int) j3;
            long j5 = j + (iArr[1] & 0xffffffffL) + (j3 >>> 32);
            iArr[1] = (int) j5;
            long j6 = (j5 >>> 32) + (iArr[2] & 0xffffffffL);
            iArr[2] = (int) j6;
            // An overflow past limb 5 has dropped 2^192, so adding 2^32 + 4553 restores a
            // congruent value; the return then skips the compare.
            if ((j6 >>> 32 != 0 ? org.bouncycastle.math.raw.Nat.incAt(6, iArr, 3) : 0) != 0) {
                org.bouncycastle.math.raw.Nat.add33To(6, 4553, iArr);
                return;
            }
        }
        if (iArr[5] != -1) {
            return;
        }
        if (org.bouncycastle.math.raw.Nat192.gte(iArr, modulusSmall)) {
            org.bouncycastle.math.raw.Nat.add33To(6, 4553, iArr);
        }
    }

    /**
     * restoreId is sent under the backupId key, and restoreProgress is always the string 0.0.
     */
    public static void reportRestoreCancelClick(int restoreStatus, String restoreId) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("backupId", restoreId, "pageName", "RestoreDataPage");
        mMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        mMap.put("eventName", "RestoreDataPage_CancelRestore_Click");
        mMap.put("source", HiAnalyticsUtil.getSdkVersion());
        mMap.put("restoreStatus", String.valueOf(restoreStatus));
        mMap.put("restoreProgress", String.valueOf(0.0f));

        HiAnalyticsUtil.sendBiEvent("880703080004", mMap);
    }

    public static void squareMod(int[] iArr, int[] iArr2) {
        int[] iArr3 = new int[12];
        org.bouncycastle.math.raw.Nat192.square(iArr, iArr3);
        reduceProduct(iArr3, iArr2);
    }

    /**
     * Squares i times in all, re-squaring iArr2 after each reduction. The count is checked only
     * after the first square, so i of 0 or less still squares once. For i = 3, iArr2 ends as
     * iArr^8 reduced.
     */
    public static void squareRepeatedMod(int i, int[] iArr, int[] iArr2) {
        int[] iArr3 = new int[12];
        org.bouncycastle.math.raw.Nat192.square(iArr, iArr3);
        while (true) {
            reduceProduct(iArr3, iArr2);
            int i2 = i - 1;
            if (i2 <= 0) {
                return;
            }
            org.bouncycastle.math.raw.Nat192.square(iArr2, iArr3);
            i = i2;
        }
    }

    /**
     * Subtracts iArr2 from iArr into iArr3. On a borrow the 192-bit result is 2^192 too large;
     * taking away 2^32 + 4553 leaves the difference plus the modulus.
     */
    public static void addModulus(int[] iArr, int[] iArr2, int[] iArr3) {
        if (org.bouncycastle.math.raw.Nat192.sub(iArr, iArr2, iArr3) != 0) {
            org.bouncycastle.math.raw.Nat.sub33From(6, 4553, iArr3);
        }
    }

    /**
     * Reads the flag that writeBundle writes. Non-zero means a Bundle follows; zero means null.
     * Reads must match writes in the same order on the parcel.
     */
    public static Object readBundle(Parcel parcel) {
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle != null) {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 1);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Math.random is in [0, 1), so for (5, 8) the truncated offset is 0 to 2, giving 5, 6 or 7.
     * Equal bounds give startInclusive.
     */
    public static int randomBetween(int startInclusive, int endExclusive) {
        return startInclusive + ((int) (Math.random() * ((double) (endExclusive - startInclusive))));
    }

    /**
     * Null or empty text and any parse failure all return -1, and failures are first logged under
     * BasicUtils. This means the input -1 looks the same as an error.
     */
    public static int parseIntSafe(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return -1;
            }
            return Integer.parseInt(str);
        } catch (Throwable th) {
            StringBuilder e = new StringBuilder("parseInt fail=");
            MessageFormatter.logWithThrowable(th, e, "BasicUtils");
            return -1;
        }
    }

    /**
     * Same pattern as parseIntSafe, but the fallback is 0.
     */
    public static long parseLongSafe(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return 0;
            }
            return Long.parseLong(str);
        } catch (Throwable th) {
            StringBuilder e = new StringBuilder("parseLong fail=");
            MessageFormatter.logWithThrowable(th, e, "BasicUtils");
            return 0;
        }
    }

    /**
     * Returns the instance stored in the set that equals obj, not obj itself. The contains check
     * avoids a scan when obj is absent. Null means not found, even when the set holds null.
     */
    public static Object findInSet(HashSet hashSet, Object obj) {
        if (!hashSet.isEmpty() && hashSet.contains(obj)) {
            for (Object o2 : hashSet) {
                if (Objects.equals(o2, obj)) {
                    return o2;
                }
            }
        }
        return null;
    }

    /**
     * Joins the prefix, insertTag with no separator, then the trimmed configured tag plus an
     * underscore when it is not blank. It ends with the process name with colons replaced by
     * underscores, or the package name when the process name is blank. For insertTag x, no tag and
     * process com.app:push, the result is hianalytics_xcom.app_push.
     */
    public static String buildLogTag(String insertTag) {
        StringBuilder mSb = new StringBuilder("hianalytics_");
        mSb.append(insertTag);
        String extraStr = ConfigManager2.INSTANCE.settings.tag;
        if (extraStr != null && extraStr.trim().length() > 0) {
            mSb.append(extraStr.trim());
            mSb.append("_");
        }
        String w = android.app.Application.getProcessName();
        if (w.trim().length() > 0) {
            w = w.replace(":", "_");
        } else {
            Context s = LogSanitizer.context;
            w = s == null ? "" : s.getPackageName();
        }
        mSb.append(w);
        return mSb.toString();
    }

    /**
     * Prints at level 3 only when logger is set and z is true; unlike reportWarning, nothing
     * reaches the shared sink.
     */
    public static void printInfoLog(String tag, String content, boolean z) {
        if (logger != null && z) {
            HonorIdLogger.printLog(3, tag, content);
        }
    }

    /**
     * Falls back to z only for empty text or a thrown error. Any other text except true, in any
     * letter case, gives false, not z.
     */
    public static boolean parseBooleanSafe(String str, boolean z) {
        try {
            return TextUtils.isEmpty(str) ? z : Boolean.parseBoolean(str);
        } catch (Throwable th) {
            StringBuilder e = new StringBuilder("parseBoolean fail=");
            MessageFormatter.logWithThrowable(th, e, "BasicUtils");
            return z;
        }
    }

    /**
     * A non-empty suffix after the last colon is returned, so com.app:push gives push. Otherwise
     * the whole name is returned, unless it equals the package name; that case and empty input
     * give main.
     */
    public static String extractProcessName(String processName) {
        if (!TextUtils.isEmpty(processName)) {
            int lastIndexOf = processName.lastIndexOf(":");
            if (lastIndexOf < 0 || processName.length() <= lastIndexOf + 1) {
                Context context = LogSanitizer.context;
                if (!processName.equals(context == null ? "" : context.getPackageName())) {
                    return processName;
                }
            } else {
                return processName.substring(lastIndexOf + 1);
            }
        }
        return "main";
    }

    /**
     * Prints at level 6 and also writes the record, wrapped in a LogEnvelope, as one line to
     * DriveUtils.sharedInstance when that sink exists.
     */
    public static void reportErrorLog(String str, String str2) {
        // errorLog
        if (logger != null) {
            HonorIdLogger.printLog(6, str, str2);
            LogRecord logEntry = new LogRecord(6, str, 0);
            logEntry.message = str2;
            LogEnvelope logMessage = new LogEnvelope(logEntry, (byte) 0);
            LogSink sink = DriveUtils.sharedInstance;
            if (sink != null) {
                sink.writeLine(logMessage.toString());
            }
        }
    }

    public static void reportBackClick(String str) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("eventName", "Key_Back_Click", "pageName", str);
        mMap.put("marketingTracking", HiAnalyticsUtil.getAppId());
        HiAnalyticsUtil.sendBiEvent("880702070113", mMap);
    }

    /**
     * Same path as reportErrorLog at level 4, also gated by totalEnable.
     */
    public static void reportWarning(String tag, String str2, boolean totalEnable) {
        if (logger != null && totalEnable) {
            HonorIdLogger.printLog(4, tag, str2);
            LogRecord logEntry = new LogRecord(4, tag, 0);
            logEntry.message = str2;
            LogEnvelope logMessage = new LogEnvelope(logEntry, (byte) 0);
            LogSink sink = DriveUtils.sharedInstance;
            if (sink != null) {
                sink.writeLine(logMessage.toString());
            }
        }
    }

    public static void reportCancelRestoreDialogClick(String str, boolean z) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("backupId", str, "pageName", "RestoreDataPage");
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "RestoreDataPage_CancelRestoreDialog_Click", mMap);
        mMap.put("dialogName", "CancelRestoreDialog");
        LogUtil2.putWithSource("isCancel", z ? "1" : "0", "source", mMap);

        HiAnalyticsUtil.sendBiEvent("880703080005", mMap);
    }

    public static void reportFailProcessClick(int process, String str) {
        LinkedHashMap mMap = ErrorLogger.mapOfPair("backupId", str);
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "RestoreDataPage_FailProcess_Click", mMap);
        mMap.put("pageName", "RestoreDataPage");
        mMap.put("source", HiAnalyticsUtil.getSdkVersion());
        mMap.put("failProcessType", String.valueOf(process));

        HiAnalyticsUtil.sendBiEvent("880703080009", mMap);
    }

    public static void reportLowLocalSpaceClick(String str, boolean z) {
        LinkedHashMap mMap = ErrorLogger.mapOfPair("backupId", str);
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "RestoreDataPage_LowLocalSpaceDialog_Click", mMap);
        LogUtil2.putWithSource("pageName", "RestoreDataPage", "source", mMap);
        mMap.put("dialogName", "LowLocalSpaceDialog");
        mMap.put("isProcess", z ? "1" : "0");

        HiAnalyticsUtil.sendBiEvent("880703080010", mMap);
    }

    public static void reportNoWlanClick(String str, boolean z) {
        LinkedHashMap mMap = ErrorLogger.mapOfPair("backupId", str);
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "RestoreDataPage_NoWlanDialog_Click", mMap);
        mMap.put("pageName", "RestoreDataPage");
        mMap.put("dialogName", "NoWlanDialog");
        mMap.put("source", HiAnalyticsUtil.getSdkVersion());
        mMap.put("isSetNetwork", z ? "1" : "0");

        HiAnalyticsUtil.sendBiEvent("880703080011", mMap);
    }

    /**
     * String.valueOf turns a null strategyId into the text null, while null string arguments are
     * put unchanged.
     */
    public static void reportCloudCardClick(String channelName, String cardName, long cardId, Number strategyId, String cardPosition, String reason, String action) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("eventName", "click_cloud_card", "srcChannel", channelName);
        mMap.put("cardName", cardName);
        mMap.put("cardId", String.valueOf(cardId));
        mMap.put("strategyId", String.valueOf(strategyId));
        mMap.put("position", cardPosition);
        mMap.put("action", action);
        mMap.put("reason", reason);

        HiAnalyticsUtil.sendBiEvent("880706010001", mMap);
    }

    public static void reportGuideCardClick(String appName, String cardName, long cardId, long cardType, String pageName, String action, String behavior) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("eventName", "click_guide_card", "srcChannel", appName);
        mMap.put("cardName", cardName);
        mMap.put("cardId", String.valueOf(cardId));
        mMap.put("cardType", String.valueOf(cardType));
        mMap.put("pageName", pageName);
        mMap.put("action", action);
        mMap.put("behavior", behavior);
        HiAnalyticsUtil.sendBiEvent("880706010001", mMap);
    }

    public static void reportSwitchClick(String str, String str2, boolean z) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("pageName", str, "eventName", "common_switch_click");
        mMap.put("action", str2);
        mMap.put("switchType", String.valueOf(z ? 1 : 0));
        HiAnalyticsUtil.sendBiEvent("880701100002", mMap);
    }


    /**
     * pageName is added only when non-empty.
     */
    public static void reportDialogClick(String str, String str2, String str3) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("eventName", "Dialog_Common_Click", "dialogName", str2);
        if (!TextUtils.isEmpty(str)) {
            mMap.put("pageName", str);
        }
        mMap.put("action", str3);
        String str4 = "";
        if (!TextUtils.isEmpty(str4)) {
            mMap.put("srcChannel", str4);
        }
        String str5 = "";
        if (!TextUtils.isEmpty(str4)) {
            mMap.put("step", str5);
        }
        HiAnalyticsUtil.sendBiEvent("880701070003", mMap);
    }

    /**
     * The extra map is added last and can replace any earlier key, including eventName.
     */
    public static void reportDialogClickWithLevel(String pageName, String dialogName, String action, String str3, int i, Map hashMap) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("eventName", "Dialog_Common_Click", "dialogName", dialogName);
        if (!TextUtils.isEmpty(pageName)) {
            mMap.put("pageName", pageName);
        }
        mMap.put("action", action);
        mMap.put("levelName", str3);
        mMap.put("frequency", String.valueOf(i));
        if (CollectionUtils.isNotEmpty(hashMap)) {
            mMap.putAll(hashMap);
        }
        HiAnalyticsUtil.sendBiEvent("880701070003", mMap);
    }

    public static void reportDialogClickWithMap(String str, String str2, String str3, LinkedHashMap linkedHashMap) {
        LinkedHashMap mMap = ErrorLogger.mapOfPairs("eventName", "Dialog_Common_Click", "dialogName", str2);
        if (!TextUtils.isEmpty(str)) {
            mMap.put("pageName", str);
        }
        mMap.put("action", str3);
        if (CollectionUtils.isNotEmpty(linkedHashMap)) {
            mMap.putAll(linkedHashMap);
        }
        HiAnalyticsUtil.sendBiEvent("880701070003", mMap);
    }

    /**
     * Appends a Java-style trace of th and, recursively, its causes to linkedList. A null
     * enclosing trace gives a header with no Caused by prefix and omits nothing. Otherwise,
     * trailing frames shared with the enclosing trace are replaced by one summary line. A cause
     * with 10 frames whose last 7 match gives a header, 3 at lines, then a line saying 7 common
     * frames were omitted.
     */
    public static void appendStackTrace(LinkedList linkedList, Throwable th, StackTraceElement[] stackTraceElementArr) {
        StackTraceElement[] stackTrace = th.getStackTrace();
        int i = 0;
        if (stackTraceElementArr != null) {
            int length = stackTrace.length - 1;
            int length2 = stackTraceElementArr.length - 1;
            // count the trailing frames shared with the enclosing trace
            while (length >= 0 && length2 >= 0 && stackTrace[length].equals(stackTraceElementArr[length2])) {
                i++;
                length--;
                length2--;
            }
        }
        String str = stackTraceElementArr != null ? "Caused by: " : "";
        String newString = str.concat(th.getClass().getName());
        if (th.getMessage() != null) {
            newString = CodeUtils.newBuilderPair(newString, ": ").append(th.getMessage()).toString();
        }
        linkedList.add(newString);
        for (int i2 = 0; i2 < stackTrace.length - i; i2++) {
            linkedList.add("\tat " + stackTrace[i2].toString());
        }
        if (i != 0) {
            linkedList.add("\t... " + i + " common frames omitted");
        }
        Throwable cause = th.getCause();
        if (cause != null) {
            appendStackTrace(linkedList, cause, stackTrace);
        }
    }

    /**
     * Maps each non-null bean's appId to 1 if checked and 0 if not, and returns it as a JSON
     * object string. Checked a and unchecked b give {"a":1,"b":0}. A repeated appId keeps its
     * first position but takes the last value.
     */
    public static String buildRestoreSystemData(List list) {
        if (CollectionUtils.isEmpty(list)) {
            ShareCloudTools.logInfo("RestoreDataPageReport", "getRestoreSystemData, list is null.");
            return "";
        }
        Map linkedHashMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RecoverBean recoverBean = (RecoverBean) it.next();
            if (recoverBean != null) {
                linkedHashMap.put(recoverBean.getAppId(), Integer.valueOf(recoverBean.isCheck() ? 1 : 0));
            }
        }
        return new JSONObject(linkedHashMap).toString();
    }

    /**
     * Returns 0 without an activity, a window, attached insets or a cutout. With orientation 1 it
     * uses the top safe inset; otherwise it uses the left inset, or the right inset when the left
     * is 0.
     */
    public static int getCutoutHeight(Activity activity) {
        Window window;
        WindowInsets windowInsets;
        DisplayCutout displayCutout = null;
        if (!(activity == null || (window = activity.getWindow()) == null
                || (windowInsets = window.getDecorView().getRootWindowInsets()) == null)) {
            displayCutout = windowInsets.getDisplayCutout();
        }
        if (displayCutout == null) {
            return 0;
        }
        if (activity.getResources().getConfiguration().orientation == 1) {
            return displayCutout.getSafeInsetTop();
        }
        return displayCutout.getSafeInsetLeft() == 0 ? displayCutout.getSafeInsetRight() : displayCutout.getSafeInsetLeft();
    }

    /**
     * Any non-Activity context, including null, gives false.
     */
    public static boolean isActivityAlive(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return (activity.isFinishing() || activity.isDestroyed()) ? false : true;
    }

    public static void reportClick(String pageName, String dialogName, String action) {
        reportDialogClick(pageName, dialogName, action);
    }

    /** A random value from min (inclusive) to max (exclusive). */
    public static int randomInRange(int min, int max) {
        // Unlike randomBetween, Random.nextInt throws IllegalArgumentException when max is not
        // greater than min.
        return min + new java.util.Random().nextInt(max - min);
    }

    public static void reportEvent(String pageName, String action, Map extPara) {
        reportCommonPageClick(pageName, action, extPara);
    }
}
