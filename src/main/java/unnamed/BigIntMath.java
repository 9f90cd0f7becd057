/*
 * Unsigned multi-word arithmetic on int arrays of 32-bit words stored least significant first,
 * alongside unrelated app helpers. The arithmetic helpers take explicit lengths and return the
 * carry or borrow out of the top word. The four-word modular routines (addMod, subtractMod,
 * multiplyAndReduce, squareWords, squareRepeated) fold that overflow back in modulo PRIME through
 * reduceWide, addCarryReduce and subtractPrime. The other methods lazily create two shared thread
 * pools under the class lock, resolve drawables with fallbacks, and write pop-up dialog settings
 * to the "active_dialog" preferences. They also build and send analytics events.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类：32 位整数数组表示的大整数运算（加减、移位、比较、模约简），
 * 以及线程池、Drawable 加载、弹窗配置存储和埋点上报等辅助方法。
 */
public abstract class BigIntMath {
    /**
     * Created lazily by getCachedExecutor under the class lock and null until that first call.
     */
    public static ThreadPoolExecutor cachedExecutor;
    /**
     * Created lazily by getLogExecutor under the class lock.
     */
    public static ThreadPoolExecutor logExecutor;
    /**
     * Cleared for the rest of the process once AppCompat classes fail to load in
     * getDrawableCompat; it is volatile so other threads see the change.
     */
    public static volatile boolean appCompatEnabled = true;
    public static Context context;
    /**
     * Four words, least significant first; by the subtractPrime note, 2^128 ≡ 2^97 + 1 modulo this
     * value, and the reduction routines use that rule to fold overflow back in.
     */
    public static final int[] PRIME = {-1, -1, -1, -3};
    public static final int[] DOUBLE_WIDTH_VALUE = {1, 0, 0, 4, -2, -1, 3, -4};
    public static final int[] DOUBLE_WIDTH_NEGATED = {-1, -1, -1, -5, 1, 0, -4, 3};

    /**
     * Adds one starting at word offset and stops at the first word that does not wrap to zero.
     * Returns 1 only when every word from offset to size - 1 overflowed: {0xFFFFFFFF, 0xFFFFFFFF}
     * with offset 0 becomes {0, 0} and returns 1. An offset of at least size returns 1 at once.
     */
    public static int incrementWithCarry(int size, int offset, int[] z) {
        while (offset < size) {
            int i = offset + 1;
            z[offset] = z[offset] + 1;
            if (z[offset] != 0) {
                return 0;
            }
            offset = i;
        }
        return 1;
    }

    /**
     * Follows the same carry walk as incrementWithCarry, returning 0 as soon as a word stays
     * non-zero and 1 when the carry leaves the top.
     */
    public static int incrementLimbs(int size, int i, int[] iArr) {
        int i2;
        while (i < size) {
            i2 = i + 1;
            iArr[i] = iArr[i] + 1;
            if (iArr[i] != 0) {
                return 0;
            }
            i = i2;
        }
        return 1;
    }

    public static boolean isGalleryType(String str) {
        return "gallery".equals(str) || "testgallery".equals(str);
    }

    /**
     * Requires words[0] to be 1 and every higher word below length to be zero.
     */
    public static boolean isOneWords(int length, int[] words) {
        if (words[0] != 1) {
            return false;
        }
        for (int i = 1; i < length; i++) {
            if (words[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty range (length 0) counts as zero.
     */
    public static boolean isZeroWords(int length, int[] words) {
        for (int i = 0; i < length; i++) {
            if (words[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the full subtraction a − b but stores nothing, so only the final borrow comes back: -1
     * when a < b unsigned, else 0, because the arithmetic shift keeps the sign of each negative
     * step.
     */
    public static int subtractWordsHigh(int length, int[] a, int[] b) {
        long zz = 0L;
        for (int i = 0; i < length; i++) {
            zz += (a[i] & 0xFFFFFFFFL) - (0xFFFFFFFFL & b[i]);
            zz >>= 32;
        }
        return (int) zz;
    }

    /**
     * With a theme, the context is wrapped so attribute references in the drawable resolve against
     * that theme and its resources' configuration; a null theme leaves the context's own theme in
     * effect.
     */
    public static Drawable getThemedDrawable(Context context, int i, Resources.Theme theme) {
        if (theme != null) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, theme);
            contextThemeWrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = contextThemeWrapper;
        }
        return AppCompatResources.getDrawable(context, i);
    }

    /**
     * Adds x × value into target from offset and returns the final carry word. The do-while
     * processes x[0] even when length is 0. Each step fits in 64 bits, because (2^32−1)^2 + 2 ×
     * (2^32−1) = 2^64 − 1.
     */
    public static int mulAddWords(int length, int value, int[] x, int[] target, int offset) {
        long k = 0L;
        long b = value & 0xFFFFFFFFL;
        int i = 0;
        do {
            k += (x[i] & 0xFFFFFFFFL) * b + (0xFFFFFFFFL & target[offset + i]);
            target[offset + i] = (int) k;
            k >>>= 32;
        } while (++i < length);
        return (int) k;
    }

    /**
     * Builds the full eight-word product of two four-word values in a scratch array, then folds it
     * back to four words modulo PRIME with reduceWide.
     */
    public static void multiplyAndReduce(int[] a, int[] b, int[] z) {
        int[] temp = new int[8];
        CommonUtils3.multiplyInts(a, b, temp);
        reduceWide(temp, z);
    }

    // Folds the upper four words of an eight-word value into the lower four.
    public static void reduceWide(int[] source, int[] target) {
        long c0 = source[0] & 0xFFFFFFFFL;
        long c1 = source[1] & 0xFFFFFFFFL;
        long c2 = source[2] & 0xFFFFFFFFL;
        long c3 = source[3] & 0xFFFFFFFFL;
        long c4 = source[4] & 0xFFFFFFFFL;
        long c5 = source[5] & 0xFFFFFFFFL;
        long c6 = source[6] & 0xFFFFFFFFL;
        long c7 = source[7] & 0xFFFFFFFFL;

        // Uses 2^128 ≡ 2^97 + 1: word k ≥ 4 is added once to word k − 4 and, doubled, to word k −
        // 1. The updates run from c7 downward so each high word already includes the doubled share
        // from the word above it.
        c6 += (c7 << 1);
        c5 += (c6 << 1);
        c4 += (c5 << 1);
        c0 += c4;
        target[0] = (int) c0;

        c1 += c5 + (c0 >>> 32);
        target[1] = (int) c1;

        c2 += c6 + (c1 >>> 32);
        target[2] = (int) c2;

        // Word 3 receives c7 directly and twice the updated c4, following the same rule.
        c3 += c7 + (c4 << 1) + (c2 >>> 32);
        target[3] = (int) c3;
        // Anything carried past word 3 is still worth 2^128 per unit, so addCarryReduce folds it
        // again.
        int n = (int) (c3 >>> 32);
        addCarryReduce(n, target);
    }

    /**
     * Folds a carry worth carry × 2^128 into z by adding carry × (2^97 + 1), repeating while word
     * 3 overflows again. It then subtracts PRIME once if z has reached it. The test on z[3] >>> 1
     * skips the full comparison unless z[3] is at least 0xFFFFFFFC.
     */
    public static void addCarryReduce(int carry, int[] z) {
        while (carry != 0) {
            long c = carry & 0xFFFFFFFFL;
            long d = (z[0] & 0xFFFFFFFFL) + c;
            z[0] = (int) d;
            d >>= 32;
            // Words 1 and 2 change only when adding the carry to word 0 overflowed.
            if (d != 0) {
                d += z[1] & 0xFFFFFFFFL;
                z[1] = (int) d;
                d >>= 32;
                d += z[2] & 0xFFFFFFFFL;
                z[2] = (int) d;
                d >>= 32;
            }
            // c << 1 placed at word 3 is the 2^97 part of the fold.
            d += (z[3] & 0xFFFFFFFFL) + (c << 1);
            z[3] = (int) d;
            carry = (int) (d >> 32);
        }
        int msw = z[3] >>> 1;
        if (msw >= 2147483646 && CommonUtils3.isNotLessThan(z, PRIME)) {
            subtractPrime(z);
        }
    }

    /**
     * Stores the time under active_dialog_start_time in the active_dialog preferences and does
     * nothing when the application context holder is empty.
     */
    public static void setActiveDialogStartTime(long startTime) {
        LogUtil.logValue(startTime, "setActiveDialogStartTime: ", "ActiveDialogSpUtil");
        Context appContext = ContextHolder.appContext;
        if (appContext == null) {
            return;
        }
        SpUtils.putLong(startTime, appContext, "active_dialog", "active_dialog_start_time");
    }

    /**
     * Keys are built from position: position "home" is stored under "home_id". The per-position
     * setters below use the _latest_show_time and _total_count suffixes.
     */
    public static void setCurrentPositionId(String position, String id) {
        LogHelper.logJoined("setCurrentPositionId position: ", position, ", positionId: ", id, "ActiveDialogSpUtil");
        SpUtils.putString(ContextHolder.appContext, "active_dialog", position + "_id", id);
    }

    public static void setCurrentPositionLatestShowTime(long showTime, String position) {
        ShareCloudTools.logInfo("ActiveDialogSpUtil", "setCurrentPositionLatestShowTime position: " + position + ", time: " + showTime);
        SpUtils.putLong(showTime, ContextHolder.appContext, "active_dialog", StringUtils2.appendSuffix(position, "_latest_show_time"));
    }

    public static void setCurrentPositionTotalCount(int i, String position) {
        LogHelper.logWithInt("setCurrentPositionTotalCount position: ", i, position, ", count: ", "ActiveDialogSpUtil");
        SpUtils.putInt(ContextHolder.appContext, i, "active_dialog", position + "_total_count");
    }

    public static void setVisitAppCountOfDay(int i) {
        LogHelper.logInt(i, "setVisitAppCountOfDay count: ", "ActiveDialogSpUtil");
        SpUtils.putInt(ContextHolder.appContext, i, "active_dialog", "visit_app_count_of_day");
    }

    /**
     * Shifts count words left by one bit into target, feeding bit 0 of word 0 from the top bit of
     * startValue, and returns the bit pushed out of the top. For example, array {0x80000000, 1}
     * with startValue 0 gives target {0, 3} and returns 0.
     */
    public static int shiftLeftOne(int count, int startValue, int[] array, int[] target) {
        int i = startValue;
        int index = 0;
        while (index < count) {
            int val = array[index];
            target[index] = (val << 1) | (i >>> 31);
            index++;
            i = val;
        }
        return i >>> 31;
    }

    /**
     * Shifts n left two bits in place. Java masks shift distances to five bits, so >>> -2 is >>>
     * 30 and moves the previous word's top two bits into the low bits. Returns the two bits
     * shifted out of the top word.
     */
    public static int shiftLeftTwo(int count, int[] n) {
        int value = 0;
        int i = 0;
        while (i < count) {
            int t = n[i];
            n[i] = (t << 2) | (value >>> (-2));
            value = t;
            i++;
        }
        return value >>> (-2);
    }

    /**
     * Works like shiftLeftTwo with three bits (>>> -3 is >>> 29); source and result may be the
     * same array, because each word is read before it is overwritten.
     */
    public static int shiftLeftThree(int count, int[] source, int[] result) {
        int carry = 0;
        for (int i = 0; i < count; i++) {
            int val = source[i];
            result[i] = (val << 3) | (carry >>> (-3));
            carry = val;
        }
        return carry >>> (-3);
    }

    /**
     * Squares a four-word value into an eight-word scratch, then reduces it modulo PRIME with
     * reduceWide.
     */
    public static void squareWords(int[] source, int[] result) {
        int[] tmp = new int[8];
        CommonUtils3.squareInts(source, tmp);
        reduceWide(tmp, result);
    }

    /**
     * Squares and reduces loops times in total, leaving source raised to 2^loops in target; loops
     * 3 gives source^8. The first squaring runs before the loop test, so loops of 1 or less still
     * square once.
     */
    public static void squareRepeated(int loops, int[] source, int[] target) {
        int[] tmp = new int[8];
        CommonUtils3.squareInts(source, tmp);
        int i = 0;
        while (true) {
            reduceWide(tmp, target);
            i++;
            if (i < loops) {
                CommonUtils3.squareInts(target, tmp);
            } else {
                return;
            }
        }
    }

    /**
     * target = a − b over length words; returns the borrow (0 or -1), since the signed shift
     * carries the sign of a negative difference into the next word.
     */
    public static int subtractInto(int length, int[] a, int[] b, int[] target) {
        long carry = 0L;
        for (int i = 0; i < length; i++) {
            carry += (a[i] & 0xFFFFFFFFL) - (0xFFFFFFFFL & b[i]);
            target[i] = (int) carry;
            carry >>= 32;
        }
        return (int) carry;
    }

    /**
     * Subtracts value from word 0 and 1 from word 1, so value + 2^32 overall. Any remaining borrow
     * walks up from word 2 through decrementWords.
     */
    public static void subtractSmall(int length, int value, int[] z) {
        long x = (z[0] & 0xFFFFFFFFL) - (value & 0xFFFFFFFFL);
        z[0] = (int) x;
        x >>= 32;
        x += (z[1] & 0xFFFFFFFFL) - 1L;
        z[1] = (int) x;
        x >>= 32;
        if (x == 0L) {
            return;
        }
        decrementWords(length, 2, z);
    }

    /**
     * Subtracts z from the window of target that starts at pos and returns the borrow, 0 or -1.
     */
    public static int subtractAtOffset(int length, int pos, int[] z, int[] target) {
        long carry = 0L;
        for (int i = 0; i < length; i++) {
            carry += (target[pos + i] & 0xFFFFFFFFL) - (0xFFFFFFFFL & z[i]);
            target[pos + i] = (int) carry;
            carry >>= 32;
        }
        return (int) carry;
    }

    /**
     * target −= value over length words; the final borrow is dropped, so the result wraps modulo
     * 2^(32·length).
     */
    public static void subtractArrays(int length, int[] value, int[] target) {
        long carry = 0L;
        for (int i = 0; i < length; i++) {
            carry += (target[i] & 0xFFFFFFFFL) - (0xFFFFFFFFL & value[i]);
            target[i] = (int) carry;
            carry >>= 32;
        }
    }

    /**
     * Four-word subtraction modulo PRIME. When x − y borrows, the wrapped result is 2^128 too
     * large. Subtracting 2^97 + 1 (1 from word 0, 2 from word 3) is then the same as adding PRIME
     * modulo 2^128.
     */
    public static void subtractMod(int[] x, int[] y, int[] z) {
        int c = CommonUtils3.subtractInts(x, y, z);
        if (c != 0) {
            long bt = (z[0] & 0xFFFFFFFFL) - 1L;
            z[0] = (int) bt;
            bt >>= 32;
            // Words 1 and 2 are touched only when word 0 borrowed.
            if (bt != 0) {
                bt += (z[1] & 0xFFFFFFFFL);
                z[1] = (int) bt;
                bt >>= 32;
                bt += (z[2] & 0xFFFFFFFFL);
                z[2] = (int) bt;
                bt >>= 32;
            }
            bt += (z[3] & 0xFFFFFFFFL) - 2L;
            z[3] = (int) bt;
        }
    }

    /**
     * Pool with no core threads and at most 20 threads, each idling out after 60 seconds. The
     * SynchronousQueue holds no tasks, so work submitted while all 20 are busy is dropped silently
     * by DiscardPolicy.
     */
    public static synchronized ExecutorService getCachedExecutor() {
        if (cachedExecutor == null) {
            cachedExecutor = new ThreadPoolExecutor(0, 20, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new LogbackThreadFactory("hnid-cached-thread"), new ThreadPoolExecutor.DiscardPolicy());
        }
        return cachedExecutor;
    }

    /**
     * Converts size little-endian words into a non-negative BigInteger. Word i is written at byte
     * offset (size − 1 − i) × 4, putting the most significant word first as BigInteger's
     * big-endian magnitude expects. Zero words are skipped because the byte array starts zeroed.
     */
    public static BigInteger toBigInteger(int size, int[] n) {
        byte[] bs = new byte[size << 2];
        for (int i = 0; i < size; i++) {
            int n_i = n[i];
            if (n_i != 0) {
                Pack.writeInt(n_i, ((size - 1) - i) << 2, bs);
            }
        }
        return new BigInteger(1, bs);
    }

    /**
     * Copies eventParams into a new JSON object, or starts empty when they are null. It adds
     * _event_duration only for "OnPause" and _activity_name in every case. On JSONException it
     * logs and returns what was built so far.
     */
    public static JSONObject buildEventContent(String currentActivityName, long duration, LinkedHashMap eventParams, String eventName) {
        JSONObject jsonObject = eventParams == null ? new JSONObject() : new JSONObject(eventParams);
        try {
            if ("OnPause".equals(eventName)) {
                jsonObject.put("_event_duration", duration);
            }
            jsonObject.put("_activity_name", currentActivityName);
        } catch (JSONException e) {
            AnalyticsLogger.logError("ThreadUtil", "getEventContent(): JSONException");
        }
        return jsonObject;
    }

    /**
     * z = x + y over n words; returns the carry out, 0 or 1.
     */
    public static int addWithCarry(int n, int[] x, int[] y, int[] z) {
        long c = 0L;
        for (int i = 0; i < n; i++) {
            c += (x[i] & 0xFFFFFFFFL) + (0xFFFFFFFFL & y[i]);
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /**
     * Unrolled four-word addition modulo PRIME. PRIME is subtracted once when the sum overflowed
     * 2^128, or when after the quick z[3] check it is not below PRIME. With both inputs below
     * PRIME, the sum is under 2 × PRIME, so one subtraction suffices.
     */
    public static void addMod(int[] x, int[] y, int[] z) {
        long c = (x[0] & 0xFFFFFFFFL) + (y[0] & 0xFFFFFFFFL);
        z[0] = (int) c;
        c >>>= 32;
        c += (x[1] & 0xFFFFFFFFL) + (y[1] & 0xFFFFFFFFL);
        z[1] = (int) c;
        c >>>= 32;
        c += (x[2] & 0xFFFFFFFFL) + (y[2] & 0xFFFFFFFFL);
        z[2] = (int) c;
        c >>>= 32;
        c += (x[3] & 0xFFFFFFFFL) + (y[3] & 0xFFFFFFFFL);
        z[3] = (int) c;
        c >>>= 32;
        if ((((int) c) != 0 || (z[3] >>> 1 >= 2147483646 && CommonUtils3.isNotLessThan(z, PRIME))) ) {
            subtractPrime(z);
        }
    }

    /**
     * Adds value to word 0 and 1 to word 1, so value + 2^32 in total. The carry moves up from word
     * 2 through incrementWithCarry, and a carry out of the top is not reported.
     */
    public static void addSmallValue(int length, int value, int[] z) {
        long c = (z[0] & 0xFFFFFFFFL) + (value & 0xFFFFFFFFL);
        z[0] = (int) c;
        c >>>= 32;
        c += (z[1] & 0xFFFFFFFFL) + 1L;
        z[1] = (int) c;
        c >>>= 32;
        if (c == 0L) {
            return;
        }
        incrementWithCarry(length, 2, z);
    }

    /**
     * result = a + b + result. The carry can reach 2 because three words are summed: three
     * 0xFFFFFFFF words give 0xFFFFFFFD with carry 2.
     */
    public static int addThreeWords(int size, int[] a, int[] b, int[] result) {
        long carry = 0L;
        for (int i = 0; i < size; i++) {
            long x = (a[i] & 0xFFFFFFFFL) + (b[i] & 0xFFFFFFFFL) + (result[i] & 0xFFFFFFFFL);
            result[i] = (int) (x + carry);
            carry = (x + carry) >>> 32;
        }
        return (int) carry;
    }

    // Adds 2^97 + 1, which subtracts PRIME modulo 2^128.
    public static void subtractPrime(int[] n) {
        long x = (n[0] & 0xFFFFFFFFL) + 1L;
        n[0] = (int) x;
        x >>= 32;
        // Words 1 and 2 change only when word 0 wrapped from 0xFFFFFFFF to 0.
        if (x != 0) {
            x += n[1] & 0xFFFFFFFFL;
            n[1] = (int) x;
            x >>= 32;
            x += n[2] & 0xFFFFFFFFL;
            n[2] = (int) x;
            x >>= 32;
        }
        // The 2 at word 3 is the 2^97 term, and a carry out of word 3 is dropped, which is the
        // wrap modulo 2^128.
        x += (n[3] & 0xFFFFFFFFL) + 2L;
        n[3] = (int) x;
    }

    /**
     * target[offset .. offset + count) += a; returns the carry out, 0 or 1.
     */
    public static int addOffsetWords(int count, int offset, int[] a, int[] target) {
        long carry = 0L;
        for (int i = 0; i < count; i++) {
            carry += (a[i] & 0xFFFFFFFFL) + (0xFFFFFFFFL & target[offset + i]);
            target[offset + i] = (int) carry;
            carry >>>= 32;
        }
        return (int) carry;
    }

    /**
     * target += a over length words; returns the carry, 0 or 1.
     */
    public static int addWordsNoOffset(int length, int[] a, int[] target) {
        long carry = 0L;
        for (int i = 0; i < length; i++) {
            carry += (a[i] & 0xFFFFFFFFL) + (0xFFFFFFFFL & target[i]);
            target[i] = (int) carry;
            carry >>>= 32;
        }
        return (int) carry;
    }

    /**
     * Adds value at word index, and only when that word overflowed carries from index + 1 up to
     * length.
     */
    public static void addSmallAtIndex(int length, int value, int index, int[] z) {
        long x = (value & 0xFFFFFFFFL) + (z[index] & 0xFFFFFFFFL);
        z[index] = (int) x;
        x >>>= 32;
        if (x == 0) {
            return;
        }
        incrementWithCarry(length, index + 1, z);
    }

    /**
     * Adds value at word 0 and returns 1 only when the carry ran through all length words.
     */
    public static int addSmallWithCarry(int length, int value, int[] z) {
        long x = (value & 0xFFFFFFFFL) + (z[0] & 0xFFFFFFFFL);
        z[0] = (int) x;
        x >>>= 32;
        if (x == 0) {
            return 0;
        }
        return incrementWithCarry(length, 1, z);
    }

    /**
     * A single thread with an unbounded queue, so logging tasks run one at a time in submission
     * order; DiscardPolicy comes into play only once the pool is shut down.
     */
    public static synchronized ExecutorService getLogExecutor() {
        if (logExecutor == null) {
            logExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new LogbackThreadFactory("hnid-log-thread"), new ThreadPoolExecutor.DiscardPolicy());
        }
        return logExecutor;
    }

    /**
     * Computes z = x + (y when bit 0 of cond is set, else 0) without branching on cond. The mask
     * is all ones or all zeros. Returns the carry.
     */
    public static int addConditional(int len, int cond, int[] x, int[] y, int[] z) {
        long c = 0L;
        long mask = -(cond & 1) & 0xFFFFFFFFL;
        for (int i = 0; i < len; i++) {
            c += (x[i] & 0xFFFFFFFFL) + (y[i] & mask);
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /**
     * Returns quietly when the activity behind weakReference is gone. Otherwise it queries login
     * status with the application context and passes the result to a SpaceInitCallback holding
     * block, viewModel and the same weak reference.
     */
    public static final void initSpaceUserManager(UserSpaceCallback block, SpaceUserListViewModel viewModel, WeakReference weakReference) {
        Preconditions2.checkNotNullParameter(viewModel, "viewModel");
        FragmentActivity activity = (FragmentActivity) weakReference.get();
        if (activity == null) {
            return;
        }
        AccountLoginState.queryLoginStatus(activity.getApplicationContext(), new SpaceInitCallback(block, viewModel, weakReference));
    }

    /**
     * Builds the event map for the manage-space click on HonorCloudPage and sends it under its
     * event id.
     */
    public static void reportManageSpaceClick() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        LogUtil2.putEvent("timestamp", "eventName", "HonorCloudPage_ManageSpace_Click", params);
        LogUtil2.putPage("pageName", "HonorCloudPage", "source", params);
        HiAnalyticsUtil.sendBiEvent("880703010003", params);
    }

    /**
     * Adds the event and page names to the caller's map, changing it in place, then sends it.
     */
    public static void reportActionBarMenuClick(LinkedHashMap params) {
        params.put("eventName", "ActionBarPopupMenu_Click");
        params.put("pageName", "HnCloudMainActivity");
        HiAnalyticsUtil.sendBiEvent("880702070016", params);
    }

    /**
     * Subtracts one from offset upward. Returns 0 once a word does not wrap to 0xFFFFFFFF, or -1
     * when the borrow leaves the top word.
     */
    public static int decrementWords(int length, int offset, int[] z) {
        for (; offset < length; offset++) {
            if (--z[offset] != -1) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Compares the first length words from the top down.
     */
    public static boolean areEqual(int length, int[] x, int[] y) {
        for (int i = length - 1; i >= 0; i--) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    public static void logSecurityError(String tag, String message) {
        Log.e("SecurityComp10105302: ".concat(tag), message);
    }

    /**
     * Splits a non-negative value of at most bits bits into ceil(bits / 32) words, least
     * significant first; bits 129 gives 5 words. Each step keeps the low 32 bits through intValue.
     * Negative or too-wide values throw IllegalArgumentException.
     */
    public static int[] toIntWords(int bits, BigInteger value) {
        if (value.signum() < 0 || value.bitLength() > bits) {
            throw new IllegalArgumentException();
        }
        int size = bits + 31 >> 5;
        int[] words = new int[size];
        for (int i = 0; i < size; i++) {
            words[i] = value.intValue();
            value = value.shiftRight(32);
        }
        return words;
    }

    /**
     * The 64-bit counterpart builds ceil(bits / 64) longs: bits 128 gives 2.
     */
    public static long[] toLongWords(int bits, BigInteger value) {
        if (value.signum() < 0 || value.bitLength() > bits) {
            throw new IllegalArgumentException();
        }
        int size = bits + 63 >> 6;
        long[] words = new long[size];
        for (int i = 0; i < size; i++) {
            words[i] = value.longValue();
            value = value.shiftRight(64);
        }
        return words;
    }

    /**
     * Returns 1 when the value is odd.
     */
    public static int getLowestBit(int[] words) {
        return words[0] & 1;
    }

    /**
     * Takes the AppCompat path while appCompatEnabled holds. A missing AppCompat class turns that
     * path off for good and falls through to ResourcesCompat. An IllegalStateException is rethrown
     * when both contexts share a package, and otherwise ContextCompat loads from targetContext.
     * NotFoundException also ends in the ResourcesCompat fallback, which uses targetContext's
     * theme when none is given.
     */
    public static Drawable getDrawableCompat(Context context, Context targetContext, int id, Resources.Theme theme) {
        try {
            if (appCompatEnabled) {
                return getThemedDrawable(targetContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            appCompatEnabled = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(targetContext, id);
        } catch (Resources.NotFoundException e) {
            // falls back to ResourcesCompat below
        }
        Resources.Theme drawableTheme = theme == null ? targetContext.getTheme() : theme;
        return ResourcesCompat.getDrawable(targetContext.getResources(), id, drawableTheme);
    }

    // Unsigned comparison from the most significant word down.
    public static boolean isGreaterOrEqual(int length, int[] x, int[] y) {
        for (int i = length - 1; i >= 0; i--) {
            // Flipping the sign bit maps unsigned order onto signed order: 0xFFFFFFFF becomes
            // 0x7FFFFFFF, which stays above 1 mapped to 0x80000001.
            int xi = x[i] ^ 0x80000000;
            int yi = 0x80000000 ^ y[i];
            if (xi < yi) {
                return false;
            }
            if (xi > yi) {
                return true;
            }
        }
        // Equal values count as greater-or-equal.
        return true;
    }

    /**
     * target = source + 1. Once a word does not wrap, the remaining words are copied unchanged.
     * Returns 1 only when every word wrapped, leaving target all zero.
     */
    public static int incrementCopy(int length, int[] source, int[] target) {
        int i = 0;
        while (i < length) {
            int value = target[i] = source[i] + 1;
            i++;
            if (value != 0) {
                for (; i < length; i++) {
                    target[i] = source[i];
                }
                return 0;
            }
        }
        return 1;
    }

    /**
     * Fixed-size 16-word increment that returns 1 when all 16 words wrapped to zero.
     */
    public static int incrementSixteenWords(int[] z) {
        for (int i = 0; i < 16; i++) {
            if (++z[i] != 0) {
                return 0;
            }
        }
        return 1;
    }
}
