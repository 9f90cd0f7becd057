/*
 * Collects static helpers that share no state beyond the Context field and a few constant arrays.
 * Many methods build an ordered LinkedHashMap of analytics parameters, often adding the app id,
 * source channel and previous page. They hand it, with a fixed event code and name, to
 * CommonUtils3.trackPageWithParams. Other groups pick and install a keystore provider by
 * reflection, compute width-w non-adjacent forms for elliptic-curve scalars and cache their tables
 * on the curve, and write include/exclude filter files. The rest resume Kotlin coroutine
 * continuations inline or through their dispatcher.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.hihonor.android.os.Build;
import com.hihonor.hncloud.backup.config.KVConfigProvider;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Provider;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class CommonUtils4 {
    /**
     * Process-wide Context handed out by getContext. It stays null until assigned.
     */
    public static Context context;

    public static final kotlinx.coroutines.internal.Symbol UNDEFINED = new kotlinx.coroutines.internal.Symbol("UNDEFINED");

    public static final kotlinx.coroutines.internal.Symbol REUSABLE_CLAIMED = new kotlinx.coroutines.internal.Symbol("REUSABLE_CLAIMED");

    // Bit-length thresholds that select the wNAF window width
    public static final int[] windowSizeThresholds = {13, 41, 121, 337, 897, 2305};

    /**
     * Shared zero-length results. computeWnaf returns emptyBytes for a zero scalar, so every such
     * call gets the same instance.
     */
    public static final byte[] emptyBytes = new byte[0];

    public static final int[] emptyInts = new int[0];

    public static final CurvePoint[] emptyPoints = new CurvePoint[0];

    public static Context getContext() {
        return context;
    }

    public static void printLog(String tag, String msg) {
        ShareCloudTools.logInfo(tag, msg);
    }

    /**
     * Reads the cellular switch state from the OM config, treating a missing config or a negative
     * value as 0. A positive state shows the re-confirm dialog for running backup over cellular,
     * using the listener's apply as the confirm action, and records a dialog exposure for the
     * page. A state of 0 shows the WLAN error tips dialog instead. Returns whichever DialogHelper
     * was shown.
     */
    public static DialogHelper showCellularPrompt(Context activity, ConfirmListener confirmListener, int dialogType, String pageName, String pageId) {
        int preference;
        OmConfig config = KVConfigProvider.INSTANCE.getOmConfig();
        if (config != null) {
            preference = config.getBrCellularSwitchState();
        } else {
            preference = 0;
        }
        if (preference < 0) {
            preference = 0;
        }
        if (preference > 0) {
            DialogHelper appointmentDialog = DialogUtils.showBackupRunInCellularReConfirmDialog(activity, dialogType, new DispatchCallback(1, pageName, pageId), confirmListener::apply);
            PageTracker.trackDialogExposure(pageName, pageId, "");
            return appointmentDialog;
        }
        return DialogUtils.showNetworkWlanErrorTipsDialog(activity, new SwitchingCallback(activity, 5));
    }

    /**
     * Copies extInfo first, so the fixed keys written after it win on a name clash. srcChannel and
     * cid come from the shared UriParamParser.params bundle, each defaulting to empty text when
     * absent. cid is passed to LogUtil2.putEntries as the channelId value together with the map,
     * and the map is then sent under event 880702010005.
     */
    public static void trackPurchaseDialogClick(String pageName, String action, String dialogName, LinkedHashMap<String, String> extInfo, String prePage) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (extInfo != null) {
            params.putAll(extInfo);
        }
        params.put("action", action);
        params.put("dialogName", dialogName);
        params.put("prePage", prePage);
        params.put("marketingTracking", HiAnalyticsUtil.getAppId());
        BaseBundle baseBundle = UriParamParser.params;
        String srcChannel = baseBundle.getString("srcChannel");
        if (srcChannel == null) {
            srcChannel = "";
        }
        params.put("srcChannel", srcChannel);
        String cid = baseBundle.getString("cid");
        LogUtil2.putEntries("channelId", cid != null ? cid : "", "source", params);
        CommonUtils3.trackPageWithParams(pageName, "880702010005", "Purchase_Dialog_Click", params);
    }

    /**
     * Builds the same parameters as trackPurchaseDialogClick except for the action key, and sends
     * them under event 880702010004.
     */
    public static void trackPurchaseDialogExposure(String pageName, String dialogName, String prePage, LinkedHashMap<String, String> extInfo) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (extInfo != null) {
            params.putAll(extInfo);
        }
        params.put("dialogName", dialogName);
        params.put("prePage", prePage);
        params.put("marketingTracking", HiAnalyticsUtil.getAppId());
        BaseBundle baseBundle = UriParamParser.params;
        String srcChannel = baseBundle.getString("srcChannel");
        if (srcChannel == null) {
            srcChannel = "";
        }
        params.put("srcChannel", srcChannel);
        String cid = baseBundle.getString("cid");
        LogUtil2.putEntries("channelId", cid != null ? cid : "", "source", params);
        CommonUtils3.trackPageWithParams(pageName, "880702010004", "Purchase_Dialog_Exposure", params);
    }

    /**
     * The product id is recorded under the key "level".
     */
    public static void trackPlanTabClick(int productId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("level", String.valueOf(productId));
        CommonUtils3.trackPageWithParams("UpgradeCloudStorageActivity", "880702070007", "PlanTab_Click", params);
    }

    public static void trackPlanClick(int productId, int planId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("level", String.valueOf(productId));
        params.put("planId", String.valueOf(planId));
        CommonUtils3.trackPageWithParams("UpgradeCloudStorageActivity", "880702070008", "Plan_Click", params);
    }

    /**
     * Starts from a map holding the productId argument under "prePage". extInfo is merged after
     * marketingTracking, so its entries can replace both of those keys. srcChannel is written last
     * and cannot be overridden.
     */
    public static void trackPaySuccessOk(String pageName, String productId, LinkedHashMap<String, String> extInfo) {
        LinkedHashMap<String, String> params = StringBuilderHelper.newMapWith("prePage", productId);
        params.put("marketingTracking", HiAnalyticsUtil.getAppId());
        if (extInfo != null && !extInfo.isEmpty()) {
            params.putAll(extInfo);
        }
        BaseBundle baseBundle = UriParamParser.params;
        String srcChannel = baseBundle.getString("srcChannel");
        if (srcChannel == null) {
            srcChannel = "";
        }
        params.put("srcChannel", srcChannel);
        String cid = baseBundle.getString("cid");
        LogUtil2.putEntries("channelId", cid != null ? cid : "", "source", params);
        CommonUtils3.trackPageWithParams(pageName, "880702070013", "PaySuccessDialog_OK_Click", params);
    }

    public static void trackRedeemSuccessClick(int couponType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("couponType", String.valueOf(couponType));
        CommonUtils3.trackPageWithParams("UpgradeCloudStorageActivity", "880702120005", "UpgradeCloudSpace_Space_Redeem_Success_Click", params);
    }

    public static void trackSpaceCardRedeemResult(String result) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("retCode", result);
        CommonUtils3.trackPageWithParams("SpaceCardActivity", "880702120004", "SpaceCard_Space_Redeem_Result", params);
    }

    /**
     * Here extInfo goes in first, so errorType, errorCode and errorMsg always hold this call's
     * arguments.
     */
    public static void trackCollectCouponFail(String result, String errorCode, String errorMsg, LinkedHashMap<String, String> extInfo) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (extInfo != null && !extInfo.isEmpty()) {
            params.putAll(extInfo);
        }
        params.put("errorType", result);
        params.put("errorCode", errorCode);
        params.put("errorMsg", errorMsg);
        CommonUtils3.trackPageWithParams("NewRewardActivity", "880702070033", "CollectCouponFail_Exposure", params);
    }

    /**
     * The errorType argument is stored as "prePage". A non-empty extInfo merged afterwards
     * overrides prePage or marketingTracking if it carries those keys.
     */
    public static void trackEnterPayPage(String pageName, String errorType, LinkedHashMap<String, String> extInfo) {
        LinkedHashMap<String, String> params = StringBuilderHelper.newMapWith("prePage", errorType);
        params.put("marketingTracking", HiAnalyticsUtil.getAppId());
        if (extInfo != null && !extInfo.isEmpty()) {
            params.putAll(extInfo);
        }
        CommonUtils3.trackPageWithParams(pageName, "880702070030", "EnterPayPage_Click", params);
    }

    /**
     * Passes extInfo through unchanged as the parameter map.
     */
    public static void trackNetServerError(LinkedHashMap<String, String> extInfo) {
        CommonUtils3.trackPageWithParams("UpgradeCloudStorageActivity", "880702070026", "NetServerError_Exposure", extInfo);
    }

    /**
     * Copies mtrlobjid, which must be non-null because the LinkedHashMap copy constructor rejects
     * null. Keys take their values from the arguments as written: productId holds couponType, and
     * planId holds cardId only when it is non-zero. cardId holds strategyId and strategyId holds
     * productId, the last two only when non-empty. The errorType map is merged after planId, so it
     * can replace prePage, productId and planId but not the later card and strategy keys.
     */
    public static void trackPayFailExposureWithMap(String pageName, LinkedHashMap<String, String> mtrlobjid, LinkedHashMap<String, String> errorType, String prePage, int couponType, int cardId, String strategyId, String productId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>(mtrlobjid);
        params.put("prePage", prePage);
        params.put("marketingTracking", HiAnalyticsUtil.getAppId());
        params.put("productId", String.valueOf(couponType));
        if (cardId != 0) {
            params.put("planId", String.valueOf(cardId));
        }
        if (errorType != null && !errorType.isEmpty()) {
            params.putAll(errorType);
        }
        if (!TextUtils.isEmpty(strategyId)) {
            params.put("cardId", strategyId);
        }
        if (!TextUtils.isEmpty(productId)) {
            params.put("strategyId", productId);
        }
        CommonUtils3.trackPageWithParams(pageName, "880702070020", "PayFail_Exposure", params);
    }

    /**
     * Stores command as "payType" and cardId as "prePage". extInfo is merged first, so these fixed
     * keys win over same-named entries.
     */
    public static void trackCreateOrderClick(String pageName, String command, String cardId, LinkedHashMap<String, String> extInfo) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (extInfo != null && !extInfo.isEmpty()) {
            params.putAll(extInfo);
        }
        params.put("payType", command);
        params.put("prePage", cardId);
        params.put("marketingTracking", HiAnalyticsUtil.getAppId());
        CommonUtils3.trackPageWithParams(pageName, "880702010001", "CreateOrder_Click", params);
    }

    // Picks the keystore provider class by the device's MAGIC_SDK_INT, installs it and returns an instance
    public static Provider createUniversalKeyStoreProvider() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Stays false unless the VERSION class exposes MAGIC_SDK_INT with a value of at least 33.
        boolean isNewKeyStoreSupport = false;
        Class<?> cls = null;
        try {
            // Scans Build's nested classes for a static one named VERSION. If there is none, the
            // flag stays false.
            Class<?>[] classes = Build.class.getDeclaredClasses();
            int length = classes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                Class<?> cls2 = classes[i];
                if (cls2.getSimpleName().equals("VERSION") && Modifier.isStatic(cls2.getModifiers())) {
                    cls = cls2;
                    break;
                }
                i++;
            }
            if (cls != null) {
                // Looked up only for its exception: a missing field throws NoSuchFieldException,
                // which skips the version check.
                cls.getDeclaredField("MAGIC_SDK_INT");
                if (Build.VERSION.MAGIC_SDK_INT >= 33) {
                    isNewKeyStoreSupport = true;
                }
            }
        } catch (NoSuchFieldException e) {
            // Without MAGIC_SDK_INT the legacy provider is used
        }
        // A version of 33 or later loads the provider from the newer package; anything else loads
        // it from the legacy one.
        Class clazz = Class.forName(isNewKeyStoreSupport ? "com.hihonor.android.security.keystore.HwUniversalKeyStoreProvider" : "com.hihonor.security.keystore.HwUniversalKeyStoreProvider");
        // The static no-argument install method must run before an instance is returned.
        // Reflection failures propagate through the declared exceptions.
        Method install = clazz.getMethod("install", new Class[0]);
        install.setAccessible(true);
        install.invoke(null, new Object[0]);
        // Requires a public no-argument constructor on the provider class.
        return (Provider) clazz.newInstance();
    }

    /**
     * Maps pay result codes: 4000 to ServerError, 40000 to NetworkUnavailable, 40003 to PayCancel,
     * 23002 to CreateOrderLimit and 23003 to RepeatPurchase. 23001, 23004 and 23005 all map to
     * CreateOrderError, and anything else to PayFail.
     */
    public static String payErrorName(int result) {
        return result != 4000 ? result != 40000 ? result != 40003 ? result != 23001 ? result != 23002 ? result != 23003 ? result != 23004 ? result != 23005 ? "PayFail" : "CreateOrderError" : "CreateOrderError" : "RepeatPurchase" : "CreateOrderLimit" : "CreateOrderError" : "PayCancel" : "NetworkUnavailable" : "ServerError";
    }

    /**
     * The negative codes -1 to -4 get names. Any other value, such as 5, comes back as its decimal
     * text "5".
     */
    public static String pmsErrorName(int resultCode) {
        switch (resultCode) {
            case -4:
                return "PMS_REPEATED_CMD";
            case -3:
                return "PMS_UNSUPPORTED";
            case -2:
                return "PMS_PERMISSION_DENIED";
            case -1:
                return "PMS_INVOKE_FAILED";
            default:
                return Integer.toString(resultCode);
        }
    }

    /**
     * Counts the nonzero digits of the non-adjacent form; the set bits of 3k XOR k mark those
     * positions. For k = 7, 3k = 10101b XOR 00111b = 10010b gives 2, matching 7 = 8 - 1.
     */
    public static int nafWeight(BigInteger bigInteger) {
        if (bigInteger.signum() == 0) {
            return 0;
        }
        return bigInteger.shiftLeft(1).add(bigInteger).xor(bigInteger).bitCount();
    }

    /**
     * Counts how many of the ascending thresholds the bit length reaches, adds 2 and clamps the
     * result to [2, second argument]. With windowSizeThresholds and 256 bits, 13, 41 and 121 are
     * reached but 337 is not, so the width is 3 + 2 = 5.
     */
    public static int windowSizeFor(int i, int i2, int[] iArr) {
        int w = 0;
        while (w < iArr.length && i >= iArr[w]) {
            w++;
        }
        return Math.max(2, Math.min(i2, w + 2));
    }

    // Width-w non-adjacent form of the given number; width 2 uses the plain NAF shortcut
    public static byte[] computeWnaf(int i, BigInteger bigInteger) {
        BigInteger bigInteger2;
        // For width 2, the bits of 3k XOR k at positions 1 to bitLength(3k) - 2 mark the nonzero
        // digits, stored one position lower. A digit is -1 when k has that bit set, else 1. The
        // next position is skipped because nonzero digits are never adjacent, and the top digit is
        // always 1. For k = 7, 3k = 21 has 5 bits, and the XOR 10010b sets bit 1, where k's bit is
        // set. That gives [-1, 0, 0, 1], which is 8 - 1.
        if (i == 2) {
            if (bigInteger.signum() == 0) {
                return emptyBytes;
            }
            int bitLength = bigInteger.shiftLeft(1).add(bigInteger).bitLength();
            byte[] bArr = new byte[(bitLength - 1)];
            BigInteger xor = bigInteger.shiftLeft(1).add(bigInteger).xor(bigInteger);
            int i2 = 1;
            while (i2 < bitLength - 1) {
                if (xor.testBit(i2)) {
                    bArr[i2 - 1] = (byte) (bigInteger.testBit(i2) ? -1 : 1);
                    i2++;
                }
                i2++;
            }
            bArr[bitLength - 2] = 1;
            return bArr;
        } else if (i >= 2 && i <= 8) {
            if (bigInteger.signum() == 0) {
                return emptyBytes;
            }
            // The result needs at most bitLength + 1 digits; slots that are never written stay 0.
            byte[] bArr2 = new byte[(bigInteger.bitLength() + 1)];
            // i3 is 2^w and i4 masks the low w bits. i5 is 2^(w-1), the point at or above which a
            // digit turns negative.
            int i3 = 1 << i;
            int i4 = i3 - 1;
            int i5 = i3 >>> 1;
            int i6 = 0;
            // z is the carry from a negative digit. Bits equal to the carry are skipped as zero
            // digits.
            boolean z = false;
            int i7 = 0;
            // For k = 7 and w = 3, the low bits 7 reach 4, so the first digit is -1 with a carry.
            // The shifted value 0 plus the carry then gives 1 at index 3, yielding [-1, 0, 0, 1].
            while (i7 <= bigInteger.bitLength()) {
                if (bigInteger.testBit(i7) == z) {
                    i7++;
                } else {
                    // Drops the scanned bits and takes the low w bits plus the carry. If bit w-1
                    // is set, it subtracts 2^w and sets the carry, so every digit is odd with
                    // magnitude below 2^(w-1).
                    bigInteger = bigInteger.shiftRight(i7);
                    int intValue = bigInteger.intValue() & i4;
                    if (z) {
                        intValue++;
                    }
                    if ((intValue & i5) != 0) {
                        bigInteger2 = bigInteger;
                        z = true;
                    } else {
                        bigInteger2 = bigInteger;
                        z = false;
                    }
                    if (z) {
                        intValue -= i3;
                    }
                    // After the first digit, i6 already points one past it, so the offset is
                    // reduced by one; the new index is the previous digit's index plus the bits
                    // skipped. Scanning then resumes w bits further on, leaving at least w - 1
                    // zeros between nonzero digits.
                    if (i6 > 0) {
                        i7--;
                    }
                    int i8 = i6 + i7;
                    int i9 = i8 + 1;
                    bArr2[i8] = (byte) intValue;
                    bigInteger = bigInteger2;
                    i6 = i9;
                    i7 = i;
                }
            }
            // Trims the array to the digits written; the top digit sits at i6 - 1.
            if (i6 < bArr2.length) {
                byte[] bArr3 = new byte[i6];
                System.arraycopy(bArr2, 0, bArr3, 0, i6);
                return bArr3;
            }
            return bArr2;
        } else {
            throw new IllegalArgumentException("'width' must be in the range [2, 8]");
        }
    }

    /**
     * Chooses a table width from the bit length of the curve order, or from field size + 1 when
     * the order is null. It adds 3, caps the result at 16 and stores the table under the curve's
     * "bc_wnaf" key via getOrCreate. With a 256-bit order, windowSizeFor gives 5, so the width is
     * 8. A point without a curve is left alone.
     */
    public static void preparePointWnaf(CurvePoint curveValue) {
        Curve curve = curveValue.curve;
        if (curve == null) {
            return;
        }
        BigInteger bigInteger = curve.order;
        int windowSize = Math.min(16, windowSizeFor(bigInteger == null ? curve.getFieldSize() + 1 : bigInteger.bitLength(), 16, windowSizeThresholds) + 3);
        curve.getOrCreate(curveValue, "bc_wnaf", new GradientColorParser(windowSize, 4));
    }

    /**
     * Fetches or creates the entry under the same "bc_wnaf" key for this point, passing offset,
     * point and curve to the creator. Unlike preparePointWnaf, the point must have a curve. The
     * stored value must also be an IndexedItemState, or the cast fails.
     */
    public static IndexedItemState getWnafTable(CurvePoint curveValue, int offset) {
        Curve curveValue2 = curveValue.curve;
        return (IndexedItemState) curveValue2.getOrCreate(curveValue, "bc_wnaf", new ETagDownloadInBatchMonitor(offset, curveValue, curveValue2));
    }

    /**
     * Returns a lazy iterator from Kotlin's sequence builder; the suspending function runs only as
     * elements are requested.
     */
    public static java.util.Iterator newStateFrom(kotlin.jvm.functions.Function2 function) {
        return kotlin.sequences.SequencesKt.iterator(function);
    }

    /**
     * Deletes any existing file and creates the parent folders so that createNewFile can succeed;
     * if it still returns false, an IOException is thrown. Each include path is written, then each
     * exclude path if CollectionUtils.isNotEmpty accepts that list, one UTF-8 line each. For
     * example, include ["/a"] and exclude ["/a/b"] give "[include]/a" and "[exclude]/a/b". The
     * stream closes even when a write fails.
     */
    public static void writeFilterFile(String fileAbsPath, List<String> includePathList, List<String> excludePathList) throws IOException {
        File file = new File(fileAbsPath);
        Files.deleteIfExists(file.toPath());
        org.apache.commons.io.FileUtils.forceMkdir(file.getParentFile());
        if (file.createNewFile()) {
            try (FileOutputStream os = new FileOutputStream(file)) {
                for (String str : includePathList) {
                    ShareCloudTools.logInfo("PmsSessionManager", "generateFilterFile includePath:" + str);
                    os.write(("[include]" + str + "\n").getBytes(StandardCharsets.UTF_8));
                }
                if (CollectionUtils.isNotEmpty(excludePathList)) {
                    for (String str2 : excludePathList) {
                        ShareCloudTools.logInfo("PmsSessionManager", "generateFilterFile excludePath:" + str2);
                        os.write(("[exclude]" + str2 + "\n").getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } else {
            throw new IOException("filterFile create error");
        }
    }

    /**
     * Captures the printStackTrace output, including causes, as a string. The flush moves anything
     * the PrintWriter buffered into the StringWriter before it is read.
     */
    public static String stackTraceToString(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String stringWriter = result.toString();
        Intrinsics.checkNotNullExpressionValue(stringWriter, "toString(...)");
        return stringWriter;
    }

    /**
     * Nulls the indices from fromIndex up to but excluding toIndex. Nothing happens when fromIndex
     * >= toIndex, and indices outside the array throw.
     */
    public static final void clearRange(Object[] objArr, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        while (fromIndex < toIndex) {
            objArr[fromIndex] = null;
            fromIndex++;
        }
    }

    /**
     * Resumes a continuation with a result. Plain continuations get resumeWith directly;
     * dispatched ones go to the dispatcher, the thread's unconfined loop or inline execution.
     */
    public static final void resumeDispatched(kotlin.coroutines.Continuation continuation, Object result) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            Object newState = kotlinx.coroutines.CompletionStateKt.toState(result);
            // If the dispatcher needs to run it, the result is stored as state with resume mode 1
            // and handed to the dispatcher, which resumes it later.
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched._state = newState;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
                return;
            }
            kotlinx.coroutines.EventLoop eventLoop = kotlinx.coroutines.ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            // If an unconfined loop is already running on this thread, the task is queued on that
            // loop instead of being resumed in a nested call.
            if (eventLoop.isUnconfinedLoopActive()) {
                dispatched._state = newState;
                dispatched.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatched);
                return;
            }
            // Otherwise the continuation runs here. The use count marks the loop as busy and is
            // decremented exactly once on every path below.
            eventLoop.incrementUseCount(true);
            try {
                kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) dispatched.getContext().get(kotlinx.coroutines.Job.Key);
                // A missing or active job resumes normally with the continuation's thread-context
                // elements installed. They are restored afterwards unless the undispatched
                // completion's clearThreadContext returns false.
                if (job == null || job.isActive()) {
                    kotlin.coroutines.Continuation<Object> continuation2 = dispatched.continuation;
                    Object obj = dispatched.countOrElement;
                    kotlin.coroutines.CoroutineContext fp = continuation2.getContext();
                    Object obj2 = ThreadContextKt.updateThreadContext(fp, obj);
                    kotlinx.coroutines.UndispatchedCoroutine contextState = null;
                    if (obj2 != ThreadContextKt.NO_THREAD_ELEMENTS) {
                        contextState = kotlinx.coroutines.CoroutineContextKt.updateUndispatchedCompletion(continuation2, fp, obj2);
                    }
                    try {
                        dispatched.continuation.resumeWith(result);
                    } finally {
                        if (contextState == null || contextState.clearThreadContext()) {
                            ThreadContextKt.restoreThreadContext(fp, obj2);
                        }
                    }
                } else {
                    // A cancelled job turns the result into a failure carrying the job's
                    // cancellation exception.
                    CancellationException cause = job.getCancellationException();
                    dispatched.cancelCompletedResult$kotlinx_coroutines_core(newState, cause);
                    dispatched.resumeWith(kotlin.ResultKt.createFailure(cause));
                }
                // Drains any unconfined tasks queued during the resume before the loop is
                // released.
                do {
                } while (eventLoop.processUnconfinedEvent());
            } catch (Throwable th) {
                try {
                    // Any throwable from resuming or draining goes to handleFatalException. If
                    // that throws too, the count is released before the throwable is rethrown.
                    dispatched.handleFatalException$kotlinx_coroutines_core(th);
                } catch (Throwable th2) {
                    eventLoop.decrementUseCount(true);
                    throw th2;
                }
            }
            eventLoop.decrementUseCount(true);
        } else {
            continuation.resumeWith(result);
        }
    }

    /**
     * Formats length elements starting at offset as "[a, b]", presized at three characters per
     * element plus the brackets. An element that is the collection itself prints as "(this
     * Collection)", so the collection's own toString is not re-entered. A length of zero gives
     * "[]".
     */
    public static final String arrayToString(Object[] arr, int offset, int length, java.util.Collection<?> thisCollection) {
        StringBuilder sb = new StringBuilder((length * 3) + 2);
        sb.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object e = arr[offset + i];
            if (e == thisCollection) {
                sb.append("(this Collection)");
            } else {
                sb.append(e);
            }
        }
        sb.append("]");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    /**
     * Does nothing when both throwables are the same object, since a throwable cannot suppress
     * itself. An unknown SDK version, or 19 and above, calls addSuppressed directly; older
     * versions use the reflective method when one is available. Anything thrown, including
     * reflection errors, is rethrown unchecked.
     */
    public static void addSuppressedException(Throwable th, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(th, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            if (th == exception) {
                return;
            }
            Integer sdkVersion = SdkVersionHolder.sdkVersion;
            if (sdkVersion == null || sdkVersion.intValue() >= 19) {
                th.addSuppressed(exception);
                return;
            }
            // Before API 19 addSuppressed is reached through reflection
            Method method = ThrowableSuppression.ADD_SUPPRESSED_METHOD;
            if (method != null) {
                method.invoke(th, exception);
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    /**
     * The fixed keys are written after pageTrackedInfo and override it. planId is added only when
     * non-zero, and cardId and strategyId only when non-empty, so null and "" leave them out. This
     * shares event 880702070020 with trackPayFailExposureWithMap.
     */
    public static void trackPayFailExposure(String pageName, String errorType, LinkedHashMap<String, String> pageTrackedInfo, String prePage, int productId, int planId, String cardId, String strategyId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (pageTrackedInfo != null && !pageTrackedInfo.isEmpty()) {
            params.putAll(pageTrackedInfo);
        }
        params.put("errorType", errorType);
        params.put("marketingTracking", HiAnalyticsUtil.getAppId());
        params.put("prePage", prePage);
        params.put("productId", String.valueOf(productId));
        if (planId != 0) {
            params.put("planId", String.valueOf(planId));
        }
        if (!TextUtils.isEmpty(cardId)) {
            params.put("cardId", cardId);
        }
        if (!TextUtils.isEmpty(strategyId)) {
            params.put("strategyId", strategyId);
        }
        CommonUtils3.trackPageWithParams(pageName, "880702070020", "PayFail_Exposure", params);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so any throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrow(e); no value is ever returned.
        throw (T) thrown;
    }
}
