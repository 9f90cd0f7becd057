/*
 * Gathers unrelated static helpers that share a few static fields. Arithmetic modulo the 160-bit
 * prime P works on five-word little-endian int arrays: multiplication and squaring build a
 * ten-word product, and reduceFieldWide folds it back below P. The logging helpers do nothing
 * until initAnalytics has set analyticsAgent. addNetworkListener and removeNetworkListener share
 * one broadcast receiver, which stays registered only while a weakly held listener is alive.
 * reportAutoEvent throttles automatic analytics reports across calls using lastEventTime,
 * eventSequence and reportCount. The other methods route deep-link bundles by routerPath, build
 * per-user drive paths, classify the network, build Huffman decoding tables and map Java class
 * names to Kotlin ones.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.hm.h5.container.utils.NetworkUtils;
import com.hihonor.hm.h5.container.utils.NetworkUtils.NetworkChangedReceiver;
import com.hihonor.hm.h5.container.utils.NetworkUtils.NetworkType;
import com.hihonor.hncloud.activity.FreezeActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat160;

public abstract class CloudAppUtils {
    /**
     * Holds the network receiver reference; removeNetworkListener sets it to null when the last
     * live listener goes and the receiver is unregistered. It is volatile, so a write on one
     * thread is seen by readers on others.
     */
    public static volatile NetworkChangedReceiver networkReceiver;
    /**
     * Set only by initAnalytics; every log helper here checks it for null and does nothing until
     * it is set.
     */
    public static AnalyticsAgent analyticsAgent;
    /**
     * Wall-clock time in milliseconds of the last type-7 report that reportAutoEvent let through.
     * The starting −1 makes the first elapsed time huge, so the first such call is never
     * throttled.
     */
    public static long lastEventTime = -1L;
    /**
     * Counts consecutive throttled type-7 reports since the last one let through; its value modulo
     * 10 picks the log level, so only some repeats log loudly.
     */
    public static int eventSequence;
    /**
     * Counts consecutive throttled reports of the other report types. It is reset to 0 when a
     * report goes through, and only the first two throttled calls log at warning level.
     */
    public static int reportCount;
    // Field prime p = 2^160 - 2^32 - 21389 as little-endian 32-bit words
    public static final int[] P = {-21389, -2, -1, -1, -1};
    /**
     * Ten-word bound used by finalizeFieldElement: when its ten-word accumulator overflows or
     * reaches this value, P_EXT_INV is added to it.
     */
    public static final int[] P_EXT = {457489321, 42778, 1, 0, 0, -42778, -3, -1, -1, -1};
    /**
     * Seven-word addend that finalizeFieldElement adds to the low words of an accumulator that
     * overflowed or reached P_EXT; a carry out of those seven words is pushed upward with incAt.
     */
    public static final int[] P_EXT_INV = {-457489321, -42779, -2, -1, -1, 42777, 2};

    /**
     * Reads a long from a JVM system property and checks it against an inclusive range. A missing
     * property returns defaultValue without any range check. A value that does not parse, or one
     * outside minValue..maxValue, raises IllegalStateException naming the property and the value.
     * Example: min 1, max 10 and the property "12" throws, while "7" returns 7.
     */
    public static final long getLongSystemProperty(long defaultValue, long minValue, long maxValue, String propertyName) {
        int cpuCount = CpuInfo.CPU_COUNT;
        String value = null;
        try {
            value = System.getProperty(propertyName);
        }
        catch(SecurityException e) {
        }

        // A SecurityException from the lookup leaves value null, so a hidden property is treated
        // like an absent one and falls back to the default.
        if(value == null) {
            return defaultValue;
        }

        Long parsed = NumberParser.parseLongOrNull(value);
        if(parsed == null) {
            throw new IllegalStateException(("System property \'" + propertyName + "\' has unrecognized value \'" + value + '\'').toString());
        }

        long longValue = parsed.longValue();
        if(minValue > longValue || longValue > maxValue) {
            StringBuilder builder = MessageFormatter.formatRangeMessage("System property \'", propertyName, "\' should be in range ", minValue);
            StringBuilderHelper.appendRange(builder, "..", maxValue, ", but is \'");
            throw new IllegalStateException(builder.append(longValue).append('\'').toString().toString());
        }

        return longValue;
    }

    /**
     * Int variant of getLongSystemProperty with a lower bound fixed at 1. Bit 8 of flags raises
     * the upper bound from 2097150 to Integer.MAX_VALUE; other bits are ignored. Example: with
     * flags 0 the property "3000000" throws because it exceeds 2097150, while flags 8 accepts it.
     * Both bounds lie within int range, so the narrowing cast keeps every accepted value intact.
     */
    public static int getIntSystemProperty(int defaultValue, int flags, String propertyName) {
        long maxValue = (flags & 8) != 0 ? ((long)Integer.MAX_VALUE) : ((long)2097150);
        return ((int)CloudAppUtils.getLongSystemProperty(((long)defaultValue), 1, maxValue, propertyName));
    }

    /**
     * Computes z = x − y modulo P. Nat160.sub returns a nonzero borrow when y > x. Subtracting
     * 2^32 + 21389 from the wrapped result then equals adding P back modulo 2^160. Example: x = 0,
     * y = 1 wraps to 2^160 − 1, and subtracting 2^32 + 21389 leaves P − 1.
     */
    public static void verifyFieldProduct(int[] x, int[] y, int[] z) {
        if(Nat160.sub(x, y, z) != 0) {
            Nat.sub33From(5, 21389, z);
        }
    }

    /**
     * Reduces a ten-word product xx (up to 320 bits) to a five-word value below P. Since 2^160 ≡
     * 2^32 + 21389 mod P, each high word xx[5+i] is added into word i times 21389 and into word
     * i+1 once; that is why s1 reuses x5, s2 reuses x6 and so on. Example: with xx[5..9] all zero,
     * z is just xx[0..4] and only the final check applies.
     */
    public static void reduceFieldWide(int[] xx, int[] z) {
        long pInv = 21389 & 0xffffffffL;
        long x5 = xx[5] & 0xffffffffL;
        long s0 = pInv * x5 + (xx[0] & 0xffffffffL);
        int z0 = z[0] = (int) s0;
        long x6 = xx[6] & 0xffffffffL;
        long s1 = pInv * x6 + x5 + (xx[1] & 0xffffffffL) + (s0 >>> 32);
        int z1 = z[1] = (int) s1;
        long x7 = xx[7] & 0xffffffffL;
        long s2 = pInv * x7 + x6 + (xx[2] & 0xffffffffL) + (s1 >>> 32);
        int z2 = z[2] = (int) s2;
        long x8 = xx[8] & 0xffffffffL;
        long s3 = pInv * x8 + x7 + (xx[3] & 0xffffffffL) + (s2 >>> 32);
        int z3 = z[3] = (int) s3;
        long x9 = xx[9] & 0xffffffffL;
        long s4 = pInv * x9 + x8 + (xx[4] & 0xffffffffL) + (s3 >>> 32);
        z[4] = (int) s4;
        // Everything at or above 2^160: the carry out of word 4 plus x9, whose single copy belongs
        // in word 5. It is folded in again with the same 21389-and-next-word split. carryLow and
        // carryHigh are handled separately because carry can exceed 32 bits.
        long carry = (s4 >>> 32) + x9;
        long carryLow = carry & 0xffffffffL;
        long t0 = pInv * carryLow + (z0 & 0xffffffffL);
        z[0] = (int) t0;
        long carryHigh = carry >>> 32;
        long t1 = pInv * carryHigh + carryLow + (z1 & 0xffffffffL) + (t0 >>> 32);
        z[1] = (int) t1;
        long t2 = carryHigh + (z2 & 0xffffffffL) + (t1 >>> 32);
        z[2] = (int) t2;
        long t3 = (t2 >>> 32) + (z3 & 0xffffffffL);
        z[3] = (int) t3;
        // z ≥ P is possible only when the top word is all ones, because P's top three words are
        // all ones, so z[4] != −1 skips the full comparison. If the carry ripples out of word 4,
        // or z reaches P, adding 2^32 + 21389 and dropping the overflow subtracts P once.
        if((t3 >>> 32 == 0L ? 0 : Nat.incAt(5, z, 4)) == 0 && (z[4] != -1 || !Nat160.gte(z, CloudAppUtils.P))) {
            return;
        }

        Nat.add33To(5, 21389, z);
    }

    /**
     * z = x·y mod P. The full 320-bit product goes into a fresh ten-word buffer, then
     * reduceFieldWide folds it back into five words. Both inputs are consumed into that buffer
     * before z is written, so z may be the same array as x or y.
     */
    public static void multiplyFieldElements(int[] x, int[] y, int[] z) {
        int[] product = new int[10];
        Nat160.mul(x, y, product);
        CloudAppUtils.reduceFieldWide(product, z);
    }

    /**
     * z = x² mod P, using the squaring routine for the ten-word product and the same wide
     * reduction.
     */
    public static void squareFieldElement(int[] x, int[] z) {
        int[] product = new int[10];
        Nat160.square(x, product);
        CloudAppUtils.reduceFieldWide(product, z);
    }

    /**
     * Squares x repeatedly, times squarings in all, leaving x^(2^times) mod P in z. The count is
     * checked only after the first pass, so times of 0 or less still squares once. Example: times
     * = 3 squares x, then z, then z again, and returns after the third reduction. One ten-word
     * buffer is reused on every pass.
     */
    public static void squareFieldRepeated(int times, int[] x, int[] z) {
        int[] product = new int[10];
        Nat160.square(x, product);
        while(true) {
            CloudAppUtils.reduceFieldWide(product, z);
            if(--times <= 0) {
                return;
            }

            Nat160.square(z, product);
        }
    }

    /**
     * Computes z = 2x mod P. shiftUpBit doubles x into z and returns the bit shifted out of the
     * top. That bit, or a doubled value at or above P, triggers one subtraction of P by adding
     * 2^32 + 21389 modulo 2^160. Example: x = P − 1 doubles past 2^160, and the correction leaves
     * P − 2.
     */
    public static void reduceFieldElement(int[] x, int[] z) {
        if(Nat.shiftUpBit(5, x, 0, z) == 0 && (z[4] != -1 || !Nat160.gte(z, CloudAppUtils.P))) {
            return;
        }

        Nat.add33To(5, 21389, z);
    }

    /**
     * Adds the product x·y into the ten-word accumulator zz. The fix-up runs when the addition
     * carries out of the top word, or when zz reaches P_EXT; the full comparison is made only when
     * the top word is all ones. The fix-up adds P_EXT_INV to the low seven words and pushes any
     * carry into words 7 to 9.
     */
    public static void finalizeFieldElement(int[] x, int[] y, int[] zz) {
        if((Nat160.mulAddTo(x, y, zz) != 0 || zz[9] == -1 && Nat.gte(10, zz, CloudAppUtils.P_EXT)) && Nat.addTo(7, CloudAppUtils.P_EXT_INV, zz) != 0) {
            Nat.incAt(10, zz, 7);
        }
    }

    /**
     * Folds an extra top word x, standing for x·2^160, into z by adding x·(2^32 + 21389): 21389·x
     * goes into word 0, x into word 1, and carries move upward. If the carry leaves word 4, P is
     * subtracted once and the method returns. Otherwise, and also when x is 0, z gets one more
     * subtraction if it reached P. Example: x = 1 and z = 0 gives z = 2^32 + 21389.
     */
    public static void scalarMultiplyField(int x, int[] z) {
        if(x != 0) {
            long xValue = x & 0xffffffffL;
            long c0 = (21389 & 0xffffffffL) * xValue + (z[0] & 0xffffffffL);
            z[0] = (int) c0;
            long c1 = xValue + (z[1] & 0xffffffffL) + (c0 >>> 32);
            z[1] = (int) c1;
            long c2 = (c1 >>> 32) + (0xffffffffL & z[2]);
            z[2] = (int) c2;
            if((c2 >>> 32 != 0L ? Nat.incAt(5, z, 3) : 0) != 0) {
                Nat.add33To(5, 21389, z);
                return;
            }
        }

        if(z[4] != -1 || !Nat160.gte(z, CloudAppUtils.P)) {
            return;
        }

        Nat.add33To(5, 21389, z);
    }

    // Builds a Huffman lookup table (root table plus second-level tables) from per-symbol code lengths
    public static void buildInflateTable(int[] table, int offset, int rootBits, int[] codeLengths, int codeLengthsSize) {
        // Each entry has the form (bits << 16) | value. In the root table, value is either a
        // symbol whose code fits in rootBits bits or the offset to a second-level table; bits is
        // then the total the root and that table consume. codeLengths values must be 0 to 15, with
        // zero meaning unused. table needs room for the 1 << rootBits root entries plus every
        // second-level table placed after them.
        int[] sorted = new int[codeLengthsSize];
        int[] count = new int[16];
        int[] offsets = new int[16];
        int symbol = 0;
        // Counts how many symbols use each code length; count[0] tallies unused symbols and is
        // never read again.
        for(int i = 0; i < codeLengthsSize; i++) {
            count[codeLengths[i]]++;
        }

        // offsets[len] becomes the first slot in sorted for symbols of that length, a running sum
        // of the counts of shorter lengths. Example: one symbol of length 1 and two of length 2
        // give offsets[1] = 0, offsets[2] = 1, offsets[3] = 3.
        offsets[1] = 0;
        int next;
        for(int len = 1; len < 15; len = next) {
            next = len + 1;
            offsets[next] = offsets[len] + count[len];
        }

        // Orders used symbols by code length and, within a length, by symbol index, which is the
        // order in which canonical codes are assigned. Each offsets[len] ends one past its last
        // slot, so offsets[15] ends as the total number of used symbols.
        for(int i = 0; i < codeLengthsSize; i++) {
            int len = codeLengths[i];
            if(len != 0) {
                sorted[offsets[len]++] = i;
            }
        }

        int tableSize = 1 << rootBits;
        // With a single used symbol, every root entry holds that symbol with a bit length of 0, so
        // decoding it consumes no input bits.
        if(offsets[15] == 1) {
            for(int i = 0; i < tableSize; i++) {
                table[offset + i] = sorted[0];
            }
        }
        else {
            // key is the next canonical code stored bit-reversed, because table indexes take the
            // low bits first. step is 2^len, the spacing at which a len-bit code repeats across
            // the root table.
            int secondStep = 2;
            int step = 2;
            int key = 0;
            int len = 1;
            // Example: codeLengths {1, 2, 2} and rootBits 2. Symbol 0 (length 1) fills indices 2
            // and 0, and key steps to 1. Symbol 1 (length 2) fills index 1, and key steps to 3.
            // Symbol 2 fills index 3. The table reads s0, s1, s0, s2, each stored with its length.
            while(len <= rootBits) {
                while(count[len] > 0) {
                    int base = offset + key;
                    int nextSymbol = symbol + 1;
                    int code = len << 16 | sorted[symbol];
                    int fillIndex = tableSize;
                    // Writes the entry at base + tableSize − step, then every step entries down to
                    // base, covering every index whose low len bits equal key.
                    do {
                        fillIndex -= step;
                        table[base + fillIndex] = code;
                    }
                    while(fillIndex > 0);

                    int bit;
                    // Finds the highest clear bit of key below 2^len, scanning down from the top.
                    for(bit = 1 << len - 1; (key & bit) != 0; bit >>= 1) {
                    }

                    // Clears the bits above the found bit and sets it, which adds one to the code
                    // in reversed bit order. Example with len 2: key 1 (binary 01) finds bit 2,
                    // giving 3 (binary 11).
                    key = (key & bit - 1) + bit;
                    count[len]--;
                    symbol = nextSymbol;
                }

                len++;
                step <<= 1;
            }

            // Codes longer than rootBits share a root entry when their low rootBits bits agree,
            // and mask extracts those bits. low remembers the root index of the current
            // second-level table, so a new table starts only when it changes.
            int mask = tableSize - 1;
            int bits = rootBits + 1;
            int low = -1;
            int currentTable = offset;
            while(bits <= 15) {
                while(count[bits] > 0) {
                    int lowKey = key & mask;
                    if(lowKey != low) {
                        // The new second-level table starts right after the previous table, whose
                        // size is still in tableSize; the first time, that previous table is the
                        // root table itself.
                        currentTable += tableSize;
                        // Sizes the new table. left is the number of free slots at the current
                        // depth, and each length's codes use some up. While slots remain, the
                        // table grows by one bit and the remainder doubles. Example: rootBits 8
                        // and two 9-bit codes give left 2 − 2 = 0, so the table has 2^1 entries.
                        int left = 1 << bits - rootBits;
                        int tableLength = bits;
                        while(tableLength < 15) {
                            int remaining = left - count[tableLength];
                            if(remaining <= 0) {
                                break;
                            }

                            tableLength++;
                            left = remaining << 1;
                        }

                        int tableBits = tableLength - rootBits;
                        tableSize = 1 << tableBits;
                        // Points the root entry at this table: the high half holds the total bits
                        // to consume, the low half the distance from the root entry to the table
                        // start.
                        table[offset + lowKey] = tableBits + rootBits << 16 | currentTable - offset - lowKey;
                    }
                    else {
                        // Same table as the previous code, so low stays unchanged for the next
                        // iteration.
                        lowKey = low;
                    }

                    // The bits of key above rootBits index within the second-level table.
                    // secondStep = 2^(bits − rootBits) spaces the copies as in the root pass.
                    int base = currentTable + (key >> rootBits);
                    int nextSymbol = symbol + 1;
                    // Second-level entries store only the bits consumed after the root lookup.
                    int code = bits - rootBits << 16 | sorted[symbol];
                    int fillIndex = tableSize;
                    do {
                        fillIndex -= secondStep;
                        table[base + fillIndex] = code;
                    }
                    while(fillIndex > 0);

                    int bit;
                    for(bit = 1 << bits - 1; (key & bit) != 0; bit >>= 1) {
                    }

                    key = (bit - 1 & key) + bit;
                    count[bits]--;
                    low = lowKey;
                    symbol = nextSymbol;
                }

                bits++;
                secondStep <<= 1;
            }
        }
    }

    /**
     * Routes a deep link by its "routerPath" bundle extra and returns whether a page was opened or
     * the request was otherwise handled. A path is tried against two switches in turn. An empty or
     * unknown path returns false, and so does a known path missing its required id or URL. A null
     * bundle yields no path and so returns false.
     */
    public static boolean dispatchSchemePage(Context context, Bundle bundle) {
        Preconditions2.checkNotNullParam(context, "context");
        String url = null;
        String routerPath = bundle != null ? bundle.getString("routerPath") : null;
        LogUtil2.logValue("dispatchSchemePage routerPath=", routerPath, "ActivityRouter");
        // A launcher-shortcut start always sends the click event. If activities are already on the
        // stack and the home module is ready, the flag is cleared so a later dispatch of the same
        // bundle skips this, and true is returned without routing. Otherwise routing continues as
        // for any link.
        if(Preconditions2.areEqual(bundle != null ? Boolean.valueOf(bundle.getBoolean("from_shortcut", false)) : null, Boolean.TRUE)) {
            LinkedHashMap eventParams = new LinkedHashMap<>();
            eventParams.put("eventName", "Shortcut_Launcher_Click");
            HiAnalyticsUtil.sendBiEvent("880701080001", eventParams);
            if(ActivityStackManager.INSTANCE.mActivities.size() > 0 && HomeModuleProxy.INSTANCE.isModuleReady()) {
                bundle.putBoolean("from_shortcut", false);
                return true;
            }
        }

        // A non-empty routerPath can only come from a non-null bundle, so the cases below read the
        // bundle without a null check.
        if(!TextUtils.isEmpty(routerPath)) {
            if(routerPath != null) {
                switch(routerPath) {
                    // The coupon-type code is written into the bundle before the id check, so it
                    // stays there even when a missing "wid" makes this return false.
                    case "discountActivities": {
                        String wid = bundle.getString("wid");
                        bundle.putInt("key_coupon_type", 6);
                        if(TextUtils.isEmpty(wid)) {
                            return false;
                        }

                        ActivityRouter.INSTANCE.openCouponPage(context, bundle);
                        return true;
                    }
                    case "freePurchase": {
                        bundle.putInt("key_coupon_type", 0);
                        ActivityRouter.INSTANCE.openCouponPage(context, bundle);
                        return true;
                    }
                    case "coupon": {
                        String batchId = bundle.getString("batchId");
                        bundle.putInt("key_coupon_type", 1);
                        if(TextUtils.isEmpty(batchId)) {
                            return false;
                        }

                        ActivityRouter.INSTANCE.openCouponPage(context, bundle);
                        return true;
                    }
                    // Opens the freeze screen with an explicit intent; none of the bundle extras
                    // are passed on.
                    case "freeze": {
                        ShareCloudTools.logInfo("DomesticActions", "jumpToFreezeActivity");
                        ActivityLauncher.startActivity(context, new Intent(context, FreezeActivity.class));
                        return true;
                    }
                    case "thirdShare": {
                        ThirdShareRouter.INSTANCE.openThirdShare(context);
                        return true;
                    }
                    case "freeActivities": {
                        String wid = bundle.getString("wid");
                        bundle.putInt("key_coupon_type", 5);
                        if(TextUtils.isEmpty(wid)) {
                            return false;
                        }

                        ActivityRouter.INSTANCE.openCouponPage(context, bundle);
                        return true;
                    }
                    case "switchgallery": {
                        SyncManager.INSTANCE.openSwitchGallery(context, bundle);
                        return true;
                    }
                    // Channels listed in fileManagerAppList get the channel-specific VIP page; any
                    // other srcChannel gets the standard one.
                    case "vipmain": {
                        String srcChannel = bundle.getString("srcChannel");
                        StringBuilderHelper.logWithPrefix("jumpToUpgradeCloudStorageActivity srcChannel: ", srcChannel, "DomesticActions");
                        if(CloneAppLists.fileManagerAppList.contains(srcChannel)) {
                            ActivityRouter router = ActivityRouter.INSTANCE;
                            ActivityRouter.openVipPageForChannel(context, bundle, true);
                            return true;
                        }

                        ActivityRouter.INSTANCE.openVipPage(context, bundle, true);
                        return true;
                    }
                    case "spaceshare": {
                        ActivityRouter.INSTANCE.openSpaceShare(context, false);
                        return true;
                    }
                    // Only a non-empty "url" opens a web page. A missing or empty URL returns
                    // false here, without trying the second switch.
                    case "marketingWebview": {
                        String pageUrl = bundle.getString("url");
                        if(pageUrl != null) {
                            if(pageUrl.length() > 0) {
                                url = pageUrl;
                            }

                            if(url != null) {
                                ActivityLauncher.startWebPage(context, url, "");
                                return true;
                            }
                        }

                        return false;
                    }
                    case "renewalManagement": {
                        ActivityRouter.INSTANCE.openRenewalManagement(context);
                        return true;
                    }
                    // Both couponCenter here and redemption below open the coupon center.
                    case "couponCenter": {
                        ActivityRouter.INSTANCE.openCouponCenter(context);
                        return true;
                    }
                    case "activities": {
                        String planId = bundle.getString("planId");
                        bundle.putInt("key_coupon_type", 4);
                        if(TextUtils.isEmpty(planId)) {
                            return false;
                        }

                        ActivityRouter.INSTANCE.openCouponPage(context, bundle);
                        return true;
                    }
                    case "redemption": {
                        ActivityRouter.INSTANCE.openCouponCenter(context);
                        return true;
                    }
                    default:
                        break;
                }
            }

            // Paths the first switch did not handle are tried against a second set of pages;
            // routerPath is read from the bundle again rather than reused.
            String appRouterPath = bundle != null ? bundle.getString("routerPath") : null;
            ShareCloudTools.logInfo("ActivityRouter", "dispatchSchemePage routerPath=" + appRouterPath);
            if(!TextUtils.isEmpty(appRouterPath) && appRouterPath != null) {
                switch(appRouterPath) {
                    case "drivemain": {
                        ShareCloudTools.logInfo("Actions_App", "jumpToDriveMainActivity");
                        ThirdShareRouter.INSTANCE.openDriveMain(context);
                        return true;
                    }
                    case "hnmain": {
                        // "is_check_login" defaults to true when the extra is absent.
                        CommonUtil.openHnMain(context, bundle.getBoolean("is_check_login", true));
                        return true;
                    }
                    case "increaseentry": {
                        SyncManager.INSTANCE.openIncreaseEntry(context, bundle);
                        return true;
                    }
                    case "manageCloudData": {
                        SpaceUpgradeDelegate.INSTANCE.handleUpgrade(context, null);
                        return true;
                    }
                    // A missing or empty URL breaks out of the switch and ends in false.
                    case "web": {
                        String pageUrl = bundle.getString("url");
                        if(pageUrl != null) {
                            if(pageUrl.length() > 0) {
                                url = pageUrl;
                            }

                            if(url != null) {
                                CommonUtil.openWebPage(context, url, 0, 0, bundle.getString("srcChannel"));
                                return true;
                            }
                        }

                        break;
                    }
                    case "syncmain": {
                        String appName = bundle.getString("app_name");
                        LogUtil2.logValue("jumpToSyncMainActivity appName: ", appName, "Actions_App");
                        SyncManager.INSTANCE.openSyncMain(context, appName, true);
                        return true;
                    }
                    default:
                        break;
                }
            }
        }

        // Reached when no case handled the path, including an empty path and a "web" link without
        // a URL.
        return false;
    }

    /**
     * Debug-level message (Android log priority 3), sent through AnalyticsAgent only once
     * initAnalytics has run. Unlike the info, warn and error helpers, it writes nothing to the
     * shared LogSink.
     */
    public static void logDebug(String tag, String message) {
        if(CloudAppUtils.analyticsAgent != null) {
            AnalyticsAgent.logMessage(3, tag, message);
        }
    }

    /**
     * Info-level (priority 4) message. It goes to AnalyticsAgent and, if
     * CryptoUtils2.sharedInstance is set, also to that sink as one line built from a LogRecord
     * wrapped in a LogEnvelope. Nothing happens before initAnalytics.
     */
    public static void logInfo(String tag, String message) {
        if(CloudAppUtils.analyticsAgent != null) {
            AnalyticsAgent.logMessage(4, tag, message);
            LogRecord record = new LogRecord(4, tag, 1);
            record.message = message;
            LogEnvelope envelope = new LogEnvelope(record, (byte) 0);
            LogSink sink = CryptoUtils2.sharedInstance;
            if(sink != null) {
                sink.writeLine(envelope.toString());
            }
        }
    }

    /**
     * Same as logInfo, except the caller's enabled flag can suppress the message.
     */
    public static void logInfoIfEnabled(String tag, String message, boolean enabled) {
        if(CloudAppUtils.analyticsAgent != null && enabled) {
            AnalyticsAgent.logMessage(4, tag, message);
            LogRecord record = new LogRecord(4, tag, 1);
            record.message = message;
            LogEnvelope envelope = new LogEnvelope(record, (byte) 0);
            LogSink sink = CryptoUtils2.sharedInstance;
            if(sink != null) {
                sink.writeLine(envelope.toString());
            }
        }
    }

    /**
     * Error-level (priority 6) counterpart of logInfo, written to the same two places under the
     * same conditions.
     */
    public static void logError(String tag, String message) {
        if(CloudAppUtils.analyticsAgent != null) {
            AnalyticsAgent.logMessage(6, tag, message);
            LogRecord record = new LogRecord(6, tag, 1);
            record.message = message;
            LogEnvelope envelope = new LogEnvelope(record, (byte) 0);
            LogSink sink = CryptoUtils2.sharedInstance;
            if(sink != null) {
                sink.writeLine(envelope.toString());
            }
        }
    }

    /**
     * Builds "/drive/<userId>/cloudDisk/<directoryId>/<fileId>" with forward slashes whatever the
     * platform separator. Example: "u1", 5, 7 gives "/drive/u1/cloudDisk/5/7". A null fileId is
     * concatenated as the text "null". userId must be non-null.
     */
    public static String buildCloudDiskPath(String userId, long directoryId, Long fileId) {
        Preconditions2.checkNotNullParam(userId, "userId");
        return "/drive" + '/' + userId + "/cloudDisk" + '/' + directoryId + '/' + fileId;
    }

    /**
     * Upload cache folder: the getDriveRootPath result followed by the "cache" and "upload"
     * segments, joined with the platform separator.
     */
    public static String getUploadCachePath() {
        String rootPath = CloudAppUtils.getDriveRootPath();
        String separator = File.separator;
        return StringUtils2.joinPath(StringUtils2.joinPath(rootPath, "cache", separator), "upload", separator);
    }

    /**
     * Download cache location for one file: the "cache" and "Download" segments under the drive
     * root, with fileId appended directly. A null fileId becomes the text "null".
     */
    public static String getDownloadCachePath(Long fileId) {
        String rootPath = CloudAppUtils.getDriveRootPath();
        String separator = File.separator;
        return StringUtils2.joinPath(StringUtils2.joinPath(rootPath, "cache", separator), "Download", separator) + fileId;
    }

    /**
     * Per-user root under the app's private files directory, "<filesDir>/drive/<userId>/". It ends
     * with a separator, so callers such as getOpFileDir append a name directly. The user id is
     * read from the account preference "headerUserId" through CommonUtils4.context, which must
     * already be set.
     */
    public static String getDriveRootPath() {
        AccountLoginManager accountManager = AccountLoginState.manager;
        String userId = com.hihonor.hncloud.base.common.AccountSpUtil.getString(CommonUtils4.context, "headerUserId");
        String filesDir = CommonUtils4.context.getFilesDir().toString();
        String separator = File.separator;
        return filesDir + separator + "drive" + separator + userId + separator;
    }

    /**
     * The same user's upload cache path relative to the files directory, "<userId>/cache/upload/",
     * with no files-directory prefix.
     */
    public static String getRelativeUploadPath() {
        AccountLoginManager accountManager = AccountLoginState.manager;
        String userId = com.hihonor.hncloud.base.common.AccountSpUtil.getString(CommonUtils4.context, "headerUserId");
        String separator = File.separator;
        return userId + separator + "cache" + separator + "upload" + separator;
    }

    /**
     * Builds a per-user cache folder on external storage, "<external>/HnCloud/Drive/<64 lowercase
     * hex digits>/.cache/", named after the SHA-256 of the user id. The raw user id therefore does
     * not appear in the path. Any exception, checked or not, propagates unchanged through
     * rethrowUnchecked.
     */
    public static String getHnCloudDrivePath() {
        try {
            AccountLoginManager accountManager = AccountLoginState.manager;
            String userId = com.hihonor.hncloud.base.common.AccountSpUtil.getString(CommonUtils4.context, "headerUserId");
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            Preconditions2.checkNotNull(userId);
            byte[] bytes = userId.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            Preconditions2.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] hash = digest.digest(bytes);
            Preconditions2.checkNotNullExpressionValue(hash, "digest(...)");
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int count = 0;
            for(byte value : hash) {
                if(++count > 1) {
                    builder.append("");
                }

                // Each byte becomes two lowercase hex digits. %x on a Byte formats the unsigned
                // value, so negative bytes show no sign extension. Example: byte −1 formats as
                // "ff".
                builder.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1)));
            }

            builder.append("");
            String hashHex = builder.toString();
            String path = Environment.getExternalStorageDirectory().getPath();
            String separator = File.separator;
            return path + separator + "HnCloud/Drive/" + hashHex + separator + ".cache" + separator;
        }
        catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Classifies the current connection. A connected or connecting Ethernet network (type 9) wins
     * outright. Otherwise the active network decides: Wi-Fi (type 1), mobile (type 0) sorted by
     * subtype into 2G to 5G, any other available type UNKNOWN. No network, an unavailable network
     * or a null context gives NETWORK_NO. Lookup failures fall through rather than throw.
     */
    public static NetworkType getNetworkType(Context context) {
        checkEthernet: {
            if(context != null) {
                try {
                    ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                    if(manager == null) {
                        break checkEthernet;
                    }

                    NetworkInfo ethernetInfo = manager.getNetworkInfo(9);
                    if(ethernetInfo == null) {
                        break checkEthernet;
                    }

                    NetworkInfo.State state = ethernetInfo.getState();
                    if(state == null) {
                        break checkEthernet;
                    }

                    if(state != NetworkInfo.State.CONNECTED && state != NetworkInfo.State.CONNECTING) {
                        break checkEthernet;
                    }
                }
                catch(Exception e) {
                    break checkEthernet;
                }

                return NetworkType.NETWORK_ETHERNET;
            }
        }

        NetworkInfo info = null;
        if(context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                if(manager != null) {
                    info = manager.getActiveNetworkInfo();
                }
            }
            catch(Exception e) {
            }
        }

        if(info != null && info.isAvailable()) {
            if(info.getType() == 1) {
                return NetworkType.NETWORK_WIFI;
            }

            if(info.getType() == 0) {
                switch(info.getSubtype()) {
                    // Subtypes follow the TelephonyManager network-type numbers: GPRS, EDGE, CDMA,
                    // 1xRTT, iDEN and GSM count as 2G.
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return NetworkType.NETWORK_2G;
                    // UMTS, the EVDO revisions, HSDPA, HSUPA, HSPA, eHRPD, HSPA+ and TD-SCDMA
                    // count as 3G.
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return NetworkType.NETWORK_3G;
                    // LTE (13) and IWLAN (18) count as 4G, and NR (20) as 5G.
                    case 13:
                    case 18:
                        return NetworkType.NETWORK_4G;
                    case 20:
                        return NetworkType.NETWORK_5G;
                    // An unlisted subtype number still counts as 3G when its name matches one of
                    // the three 3G standards, ignoring case; anything else is UNKNOWN.
                    default: {
                        String subtypeName = info.getSubtypeName();
                        if(!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA") && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                            return NetworkType.NETWORK_UNKNOWN;
                        }

                        return NetworkType.NETWORK_3G;
                    }
                }
            }

            return NetworkType.NETWORK_UNKNOWN;
        }

        return NetworkType.NETWORK_NO;
    }

    /**
     * True only when the active network reports capability 16, the flag Android sets once it has
     * validated internet access. A null context, no ConnectivityManager, no capabilities for the
     * active network, or any exception returns false.
     */
    public static boolean isNetworkValidated(Context context) {
        boolean validated = false;
        if(context == null) {
            return false;
        }

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
            if(manager == null) {
                return false;
            }

            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if(capabilities != null && capabilities.hasCapability(16)) {
                validated = true;
            }

            return validated;
        }
        catch(Exception e) {
            e.toString();
            return false;
        }
    }

    /**
     * Decides whether an automatic analytics report may go out now or is throttled, and records
     * the outcome either way. Report type 7 is throttled against the in-memory lastEventTime;
     * other types against the stored last report time for the tag and its type name. A throttled
     * call bumps a counter, logs and records code 40100. An allowed call logs, resets the counter,
     * stamps the time and records the report.
     */
    public static void reportAutoEvent(String tag, int type, int reportType) {
        long currentTime = System.currentTimeMillis();
        String typeName = ListUtils2.typeName(type);
        boolean tagEmpty = TextUtils.isEmpty(tag);
        long interval = 30000L;
        // The type-7 interval is 30 s unless the progress config supplies intervalSeconds.
        if(reportType == 7) {
            ProgressState progressState = ConfigManager.getConfigCache().getProgressState();
            long intervalSeconds = progressState == null ? -1 : progressState.intervalSeconds;
            if(intervalSeconds != -1L) {
                interval = intervalSeconds * 1000L;
            }

            AppRecordCache recordCache = SingletonHolder.getAppRecordCache();
            int maxFailCount;
            // Takes the highest failCount among the cached app records, skipping the hianalytics
            // entry; an empty cache gives 0.
            synchronized(recordCache) {
                if(recordCache.records.isEmpty()) {
                    maxFailCount = 0;
                }
                else {
                    ArrayList records = recordCache.records;
                    int size = records.size();
                    maxFailCount = 0;
                    int index = 0;
                    while(index < size) {
                        Object item = records.get(index);
                        index++;
                        AppEventRecord record = (AppEventRecord) item;
                        if(TextUtils.equals(record.appId, "com.hihonor.hianalytics")) {
                            continue;
                        }

                        int failCount = record.failCount;
                        if(failCount > maxFailCount) {
                            maxFailCount = failCount;
                        }
                    }
                }
            }

            long failCountValue = maxFailCount;
            // The interval backs off with failures: it is multiplied by 1 plus the failure count
            // capped at 4. Example: a 30 s interval with maxFailCount 6 gives 30000 × 5 = 150000
            // ms. With no failures it stays 30000 ms.
            long threshold = interval * (failCountValue > 0L ? 1L + Math.min(failCountValue, 4L) : 1L);
            long elapsed = currentTime - CloudAppUtils.lastEventTime;
            // An elapsed time more than 5 minutes negative, as when the clock has moved back,
            // counts as due and is not throttled.
            if(elapsed <= threshold && elapsed >= -300000L) {
                int sequence = CloudAppUtils.eventSequence + 1;
                CloudAppUtils.eventSequence = sequence;
                // Among throttled calls, sequence 1, 11, … logs at warning and 6, 16, … at info;
                // all the others log at debug.
                int phase = sequence % 10;
                AppLogger.logWithLevel(phase == 1 ? 5 : phase == 6 ? 4 : 3, "HiAnalyticsEventManager", new ReportDelayLog(tag, type, elapsed, threshold, reportType, sequence, 0));
                ConfigManager.getEventRecorder().record(type, reportType, 40100, tag);
                return;
            }

            AppLogger.logDetail("HiAnalyticsEventManager", new ReportLogMessage(type, tag, elapsed, threshold, reportType, 0));
            CloudAppUtils.eventSequence = 0;
            CloudAppUtils.lastEventTime = currentTime;
            ConfigManager.getReportCache().recordLastReport(type, reportType, tag);
            return;
        }

        // An empty tag, or no stored entry for the tag and type, gives 0, which later lets the
        // report through unthrottled.
        long lastReportTime;
        if(!tagEmpty) {
            PrioritizedItem entry = BackupUtils2.getConfigWithType(tag, typeName);
            if(entry != null) {
                lastReportTime = entry.timestamp;
            }
            else {
                AppLogger.logInfo("InstanceDataAccess", "getLastAutoReportTime tag=" + tag + ",type=" + typeName + " not exist");
                lastReportTime = 0L;
            }
        }
        else {
            lastReportTime = 0L;
        }

        long sinceLast = currentTime - lastReportTime;
        ConfigCache configCache = ConfigManager.getConfigCache();
        configCache.load();
        ConfigEntry configEntry = (ConfigEntry) configCache.configMap.get(tag);
        long minInterval;
        int reportIntervalSeconds;
        // A configured per-tag interval counts only within 0 to 1800 seconds; outside that range,
        // or with no config entry, the 30 s default applies. A configured 0 throttles only reports
        // no later than the last one.
        if(configEntry != null && (reportIntervalSeconds = configEntry.reportIntervalSeconds) <= 1800 && reportIntervalSeconds >= 0) {
            minInterval = reportIntervalSeconds * 1000L;
        }
        else {
            minInterval = -1L;
        }

        if(minInterval == -1L) {
            minInterval = 30000L;
        }

        // When exactly one id is registered for this type and tag, pending work for that id can
        // lengthen the wait. The later of its timeout and delay deadlines, measured from now,
        // replaces the interval if it is longer. Example: a timeout due in 45 s with a 30 s
        // interval makes the interval 45000 ms.
        ArrayList idList = IdAttrRegistry.lookupList(IdAttrRegistry.buildKey(type, tag));
        if(idList != null && idList.size() == 1) {
            TimeoutCache timeoutCache = ConfigManager.getTimeoutCache();
            String key = (String) idList.get(0);
            long remaining;
            synchronized(timeoutCache) {
                if(TextUtils.isEmpty(key)) {
                    remaining = 0L;
                }
                else {
                    long now = System.currentTimeMillis();
                    Pair timeout = (Pair) timeoutCache.pendingTimeouts.get(key);
                    // An absent or expired timeout contributes 0; a delay counts only when it ends
                    // after the timeout.
                    if(timeout == null || (remaining = (Long) timeout.second - now) <= 0L) {
                        remaining = 0L;
                    }

                    Pair delay = (Pair) timeoutCache.pendingDelays.get(key);
                    if(delay != null) {
                        long delayRemaining = (Long) delay.second - now;
                        if(delayRemaining > remaining) {
                            remaining = delayRemaining;
                        }
                    }
                }
            }

            minInterval = Math.max(remaining, minInterval);
        }

        // Every condition must hold for the report to be throttled. A first report (lastReportTime
        // 0) or an empty tag always goes through, as does a clock jump back of more than 5
        // minutes.
        if(!tagEmpty && lastReportTime != 0L && sinceLast <= minInterval && sinceLast >= -300000L) {
            int count = CloudAppUtils.reportCount + 1;
            CloudAppUtils.reportCount = count;
            // The first two consecutive throttled calls log at warning; later ones log at debug.
            AppLogger.logWithLevel(count > 2 ? 3 : 5, "HiAnalyticsEventManager", new ReportDelayLog(tag, type, sinceLast, minInterval, reportType, count, 1));
            ConfigManager.getEventRecorder().record(type, reportType, 40100, tag);
            return;
        }

        AppLogger.logDetail("HiAnalyticsEventManager", new ReportLogMessage(type, tag, sinceLast, minInterval, reportType, 1));
        CloudAppUtils.reportCount = 0;
        if(!tagEmpty) {
            // The default tag stamps all four of its type entries (oper, maint, preins,
            // diffprivacy) at once; missing entries are only logged at debug.
            if(!TextUtils.isEmpty(tag) && tag.equals("_default_config_tag")) {
                PrioritizedItem operEntry = BackupUtils2.getConfigWithType("_default_config_tag", "oper");
                PrioritizedItem maintEntry = BackupUtils2.getConfigWithType("_default_config_tag", "maint");
                PrioritizedItem preinsEntry = BackupUtils2.getConfigWithType("_default_config_tag", "preins");
                PrioritizedItem diffPrivacyEntry = BackupUtils2.getConfigWithType("_default_config_tag", "diffprivacy");
                if(operEntry != null) {
                    operEntry.timestamp = currentTime;
                }
                else {
                    AppLogger.logDebug("InstanceDataAccess", "setLastAutoReportTimeOfSingleInstance defaultOper null");
                }

                if(maintEntry != null) {
                    maintEntry.timestamp = currentTime;
                }
                else {
                    AppLogger.logDebug("InstanceDataAccess", "setLastAutoReportTimeOfSingleInstance defaultMaint null");
                }

                if(preinsEntry != null) {
                    preinsEntry.timestamp = currentTime;
                }
                else {
                    AppLogger.logDebug("InstanceDataAccess", "setLastAutoReportTimeOfSingleInstance defaultPre null");
                }

                if(diffPrivacyEntry != null) {
                    diffPrivacyEntry.timestamp = currentTime;
                }
                else {
                    AppLogger.logDebug("InstanceDataAccess", "setLastAutoReportTimeOfSingleInstance defaultDiff null");
                }
            }
            else {
                // Any other tag stamps just its entry for this type; a missing entry is logged and
                // skipped.
                PrioritizedItem entry = BackupUtils2.getConfigWithType(tag, typeName);
                if(entry == null) {
                    AppLogger.logInfo("InstanceDataAccess", "setLastAutoReportTime tag=" + tag + ",type=" + typeName + " not exist");
                }
                else {
                    entry.timestamp = currentTime;
                }
            }
        }

        // Runs for every report let through, including one with an empty tag, which stamps no
        // entry.
        ConfigManager.getReportCache().recordLastReport(type, reportType, tag);
    }

    /**
     * Removes every registry entry whose tag equals tag and whose type equals type, holding the
     * lock on IdAttrRegistry.class. An empty or null tag removes nothing. The log message is built
     * only when logging is enabled.
     */
    public static void removeIdAttrsByTagAndType(int type, String tag) {
        if(AppLogger.isEnabled()) {
            AppLogger.logger.write(3, "HiAnalyticsEventManager", ExceptionLogger.formatIntMessage("notifyIdAttrsChange tag=", type, tag, "type=", ",newMode=true"));
        }

        RegistryLock registryLock = IdAttrRegistry.lock;
        synchronized(IdAttrRegistry.class) {
            if(!TextUtils.isEmpty(tag)) {
                // Walks backwards so that removing an entry never shifts an index still to be
                // visited.
                for(int index = IdAttrRegistry.entries.size() - 1; index >= 0; index--) {
                    LinkedList entries = IdAttrRegistry.entries;
                    TagTypeInfo info = ((IdAttrEntry) entries.get(index)).tagInfo;
                    if(tag.equals(info.tag) && type == info.type) {
                        entries.remove(index);
                    }
                }

                return;
            }
        }
    }

    /**
     * Same removal as removeIdAttrsByTagAndType, but it matches the tag alone and drops entries of
     * every type.
     */
    public static void removeIdAttrsByTag(String tag) {
        if(AppLogger.isEnabled()) {
            AppLogger.logger.write(3, "HiAnalyticsEventManager", "notifyIdAttrsChange tag=" + tag + ",newMode=true");
        }

        RegistryLock registryLock = IdAttrRegistry.lock;
        synchronized(IdAttrRegistry.class) {
            if(!TextUtils.isEmpty(tag)) {
                for(int index = IdAttrRegistry.entries.size() - 1; index >= 0; index--) {
                    LinkedList entries = IdAttrRegistry.entries;
                    if(tag.equals(((IdAttrEntry) entries.get(index)).tagInfo.tag)) {
                        entries.remove(index);
                    }
                }

                return;
            }
        }
    }

    /**
     * Looks up a string resource by its resource name in the app's own package. An empty name
     * returns "". A name with no matching resource (identifier 0), or a lookup that throws,
     * returns the name itself. CommonUtils4.context must be set.
     */
    public static String getStringByName(String name) {
        if(TextUtils.isEmpty(name)) {
            return "";
        }

        Context context = CommonUtils4.context;
        int identifier = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if(identifier != 0) {
            try {
                return context.getString(identifier);
            }
            catch(Exception e) {
                ShareCloudTools.logErrorWithThrowable("ResourceUtils", "getStringById error", e);
                return name;
            }
        }

        return name;
    }

    /**
     * Maps a JVM class name or primitive name to its Kotlin fully qualified name. A primitive and
     * its boxed class map alike, and kotlin.jvm.functions.FunctionN maps to kotlin.FunctionN for N
     * from 0 to 22. Example: "int" and "java.lang.Integer" both give "kotlin.Int". Unknown names
     * return null, and a null className throws NullPointerException from the String switch.
     */
    public static String mapJavaToKotlinClass(String className) {
        switch(className) {
            case "boolean":
            case "java.lang.Boolean":
                return "kotlin.Boolean";
            case "byte":
            case "java.lang.Byte":
                return "kotlin.Byte";
            case "char":
            case "java.lang.Character":
                return "kotlin.Char";
            case "double":
            case "java.lang.Double":
                return "kotlin.Double";
            case "float":
            case "java.lang.Float":
                return "kotlin.Float";
            case "int":
            case "java.lang.Integer":
                return "kotlin.Int";
            case "long":
            case "java.lang.Long":
                return "kotlin.Long";
            case "short":
            case "java.lang.Short":
                return "kotlin.Short";
            case "java.lang.Comparable":
                return "kotlin.Comparable";
            case "java.lang.Object":
                return "kotlin.Any";
            case "java.lang.Cloneable":
                return "kotlin.Cloneable";
            case "java.lang.Number":
                return "kotlin.Number";
            case "java.lang.CharSequence":
                return "kotlin.CharSequence";
            case "java.lang.String":
                return "kotlin.String";
            case "java.lang.Throwable":
                return "kotlin.Throwable";
            case "java.lang.Iterable":
                return "kotlin.collections.Iterable";
            case "java.util.Iterator":
                return "kotlin.collections.Iterator";
            case "java.util.Collection":
                return "kotlin.collections.Collection";
            case "java.util.List":
                return "kotlin.collections.List";
            case "java.util.Set":
                return "kotlin.collections.Set";
            case "java.util.ListIterator":
                return "kotlin.collections.ListIterator";
            case "java.util.Map":
                return "kotlin.collections.Map";
            case "java.util.Map$Entry":
                return "kotlin.collections.Map.Entry";
            case "java.lang.annotation.Annotation":
                return "kotlin.Annotation";
            case "java.lang.Enum":
                return "kotlin.Enum";
            case "kotlin.jvm.functions.Function0":
                return "kotlin.Function0";
            case "kotlin.jvm.functions.Function1":
                return "kotlin.Function1";
            case "kotlin.jvm.functions.Function2":
                return "kotlin.Function2";
            case "kotlin.jvm.functions.Function3":
                return "kotlin.Function3";
            case "kotlin.jvm.functions.Function4":
                return "kotlin.Function4";
            case "kotlin.jvm.functions.Function5":
                return "kotlin.Function5";
            case "kotlin.jvm.functions.Function6":
                return "kotlin.Function6";
            case "kotlin.jvm.functions.Function7":
                return "kotlin.Function7";
            case "kotlin.jvm.functions.Function8":
                return "kotlin.Function8";
            case "kotlin.jvm.functions.Function9":
                return "kotlin.Function9";
            case "kotlin.jvm.functions.Function10":
                return "kotlin.Function10";
            case "kotlin.jvm.functions.Function11":
                return "kotlin.Function11";
            case "kotlin.jvm.functions.Function12":
                return "kotlin.Function12";
            case "kotlin.jvm.functions.Function13":
                return "kotlin.Function13";
            case "kotlin.jvm.functions.Function14":
                return "kotlin.Function14";
            case "kotlin.jvm.functions.Function15":
                return "kotlin.Function15";
            case "kotlin.jvm.functions.Function16":
                return "kotlin.Function16";
            case "kotlin.jvm.functions.Function17":
                return "kotlin.Function17";
            case "kotlin.jvm.functions.Function18":
                return "kotlin.Function18";
            case "kotlin.jvm.functions.Function19":
                return "kotlin.Function19";
            case "kotlin.jvm.functions.Function20":
                return "kotlin.Function20";
            case "kotlin.jvm.functions.Function21":
                return "kotlin.Function21";
            case "kotlin.jvm.functions.Function22":
                return "kotlin.Function22";
            // Each companion-object holder class maps to the Companion nested in the matching
            // Kotlin type, such as kotlin.Int.Companion.
            case "kotlin.jvm.internal.BooleanCompanionObject":
                return "kotlin.Boolean.Companion";
            case "kotlin.jvm.internal.ByteCompanionObject":
                return "kotlin.Byte.Companion";
            case "kotlin.jvm.internal.CharCompanionObject":
                return "kotlin.Char.Companion";
            case "kotlin.jvm.internal.DoubleCompanionObject":
                return "kotlin.Double.Companion";
            case "kotlin.jvm.internal.FloatCompanionObject":
                return "kotlin.Float.Companion";
            case "kotlin.jvm.internal.IntCompanionObject":
                return "kotlin.Int.Companion";
            case "kotlin.jvm.internal.LongCompanionObject":
                return "kotlin.Long.Companion";
            case "kotlin.jvm.internal.ShortCompanionObject":
                return "kotlin.Short.Companion";
            case "kotlin.jvm.internal.StringCompanionObject":
                return "kotlin.String.Companion";
            case "kotlin.jvm.internal.EnumCompanionObject":
                return "kotlin.Enum.Companion";
            default:
                return null;
        }
    }

    /**
     * Simple-name counterpart of mapJavaToKotlinClass over the same inputs: it returns the last
     * segment of the Kotlin name. So "java.util.Map$Entry" gives "Entry" and every companion
     * holder gives "Companion". Unknown names return null, and a null input throws.
     */
    public static String mapToSimpleKotlinName(String className) {
        switch(className) {
            case "boolean":
            case "java.lang.Boolean":
                return "Boolean";
            case "byte":
            case "java.lang.Byte":
                return "Byte";
            case "char":
            case "java.lang.Character":
                return "Char";
            case "double":
            case "java.lang.Double":
                return "Double";
            case "float":
            case "java.lang.Float":
                return "Float";
            case "int":
            case "java.lang.Integer":
                return "Int";
            case "long":
            case "java.lang.Long":
                return "Long";
            case "short":
            case "java.lang.Short":
                return "Short";
            case "java.lang.Comparable":
                return "Comparable";
            case "java.lang.Object":
                return "Any";
            case "java.lang.Cloneable":
                return "Cloneable";
            case "java.lang.Number":
                return "Number";
            case "java.lang.CharSequence":
                return "CharSequence";
            case "java.lang.String":
                return "String";
            case "java.lang.Throwable":
                return "Throwable";
            case "java.lang.Iterable":
                return "Iterable";
            case "java.util.Iterator":
                return "Iterator";
            case "java.util.Collection":
                return "Collection";
            case "java.util.List":
                return "List";
            case "java.util.Set":
                return "Set";
            case "java.util.ListIterator":
                return "ListIterator";
            case "java.util.Map":
                return "Map";
            case "java.util.Map$Entry":
                return "Entry";
            case "java.lang.annotation.Annotation":
                return "Annotation";
            case "java.lang.Enum":
                return "Enum";
            case "kotlin.jvm.functions.Function0":
                return "Function0";
            case "kotlin.jvm.functions.Function1":
                return "Function1";
            case "kotlin.jvm.functions.Function2":
                return "Function2";
            case "kotlin.jvm.functions.Function3":
                return "Function3";
            case "kotlin.jvm.functions.Function4":
                return "Function4";
            case "kotlin.jvm.functions.Function5":
                return "Function5";
            case "kotlin.jvm.functions.Function6":
                return "Function6";
            case "kotlin.jvm.functions.Function7":
                return "Function7";
            case "kotlin.jvm.functions.Function8":
                return "Function8";
            case "kotlin.jvm.functions.Function9":
                return "Function9";
            case "kotlin.jvm.functions.Function10":
                return "Function10";
            case "kotlin.jvm.functions.Function11":
                return "Function11";
            case "kotlin.jvm.functions.Function12":
                return "Function12";
            case "kotlin.jvm.functions.Function13":
                return "Function13";
            case "kotlin.jvm.functions.Function14":
                return "Function14";
            case "kotlin.jvm.functions.Function15":
                return "Function15";
            case "kotlin.jvm.functions.Function16":
                return "Function16";
            case "kotlin.jvm.functions.Function17":
                return "Function17";
            case "kotlin.jvm.functions.Function18":
                return "Function18";
            case "kotlin.jvm.functions.Function19":
                return "Function19";
            case "kotlin.jvm.functions.Function20":
                return "Function20";
            case "kotlin.jvm.functions.Function21":
                return "Function21";
            case "kotlin.jvm.functions.Function22":
                return "Function22";
            case "kotlin.jvm.internal.BooleanCompanionObject":
            case "kotlin.jvm.internal.ByteCompanionObject":
            case "kotlin.jvm.internal.CharCompanionObject":
            case "kotlin.jvm.internal.DoubleCompanionObject":
            case "kotlin.jvm.internal.FloatCompanionObject":
            case "kotlin.jvm.internal.IntCompanionObject":
            case "kotlin.jvm.internal.LongCompanionObject":
            case "kotlin.jvm.internal.ShortCompanionObject":
            case "kotlin.jvm.internal.StringCompanionObject":
            case "kotlin.jvm.internal.EnumCompanionObject":
                return "Companion";
            default:
                return null;
        }
    }

    /**
     * Adds listener to the shared receiver's weak-reference list unless it is null or already
     * there. The first listener added while the receiver is unregistered records the current
     * network type and registers the receiver on the application context for CONNECTIVITY_CHANGE.
     * Later additions reuse that registration. All of this runs under the receiver's own lock,
     * which removeNetworkListener also takes.
     */
    public static void addNetworkListener(Context context, NetworkUtils.NetworkStateListener listener) {
        NetworkChangedReceiver receiver = NetworkChangedReceiver.getInstance();
        synchronized(receiver) {
            Iterator iterator = receiver.listeners.iterator();
            Reference reference;
            // Stops with reference null when no entry holds listener, or with the entry whose
            // referent is listener; cleared entries are skipped.
            do {
                if(!iterator.hasNext()) {
                    reference = null;
                    break;
                }

                reference = (WeakReference) iterator.next();
            }
            while(reference == null || reference.get() != listener);

            if(listener != null && (reference == null || reference.get() != listener)) {
                receiver.listeners.add(new WeakReference<>(listener));
                // The registered flag makes registration happen only once; removeNetworkListener
                // clears it when it unregisters.
                if(!receiver.registered) {
                    receiver.networkType = CloudAppUtils.getNetworkType(context);
                    IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    context.getApplicationContext().registerReceiver(NetworkChangedReceiver.getInstance(), filter);
                    receiver.registered = true;
                }

                return;
            }

            return;
        }
    }

    /**
     * Removes listener's weak reference. If no remaining entry holds a live listener, it
     * unregisters the shared receiver and resets its state, so entries whose listener has been
     * collected do not keep it registered. A null listener does nothing. A failure to unregister
     * is swallowed, and the state is reset anyway.
     */
    public static void removeNetworkListener(Context context, NetworkUtils.NetworkStateListener listener) {
        NetworkChangedReceiver receiver = NetworkChangedReceiver.getInstance();
        synchronized(receiver) {
            if(listener != null) {
                Iterator iterator = receiver.listeners.iterator();
                Reference reference;
                do {
                    if(!iterator.hasNext()) {
                        reference = null;
                        break;
                    }

                    reference = (WeakReference) iterator.next();
                }
                while(reference == null || reference.get() != listener);

                // When listener was not found, reference is null here.
                receiver.listeners.remove(reference);
                // Keep the receiver registered while any listener is still alive
                checkAlive: {
                    // The first live referent found returns at once and leaves the receiver
                    // registered. Reaching the end of the list, or an empty list, falls through to
                    // unregistering.
                    if(!receiver.listeners.isEmpty()) {
                        Iterator aliveIterator = receiver.listeners.iterator();
                        Reference aliveReference;
                        do {
                            if(!aliveIterator.hasNext()) {
                                break checkAlive;
                            }

                            aliveReference = (WeakReference) aliveIterator.next();
                        }
                        while(aliveReference == null || aliveReference.get() == null);

                        return;
                    }
                }

                if(receiver.registered) {
                    try {
                        context.getApplicationContext().unregisterReceiver(NetworkChangedReceiver.getInstance());
                    }
                    catch(Exception e) {
                        e.toString();
                    }

                    // Clears the static networkReceiver reference together with the registered
                    // flag, so the next addNetworkListener registers again.
                    CloudAppUtils.networkReceiver = null;
                    receiver.registered = false;
                }

                return;
            }
        }
    }

    /**
     * Creates the analytics agent that every log helper checks for; until this runs they do
     * nothing. It is synchronized on the class, so concurrent calls run one at a time, and a
     * second call replaces the agent.
     */
    public static synchronized void initAnalytics(Context context) {
        CloudAppUtils.analyticsAgent = AnalyticsAgent.create(context);
    }

    /**
     * Throws thrown unchanged, without wrapping. The cast to T is erased, so a checked exception
     * passes through a method that declares none. It never returns; the RuntimeException return
     * type only lets callers write "throw rethrowUnchecked(e)" so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Warning-level (priority 5) counterpart of logInfo, with the same two destinations and the
     * same need for initAnalytics.
     */
    public static void logWarn(String tag, String message) {
        if(CloudAppUtils.analyticsAgent != null) {
            AnalyticsAgent.logMessage(5, tag, message);
            LogRecord record = new LogRecord(5, tag, 1);
            record.message = message;
            LogSink sink = CryptoUtils2.sharedInstance;
            if(sink != null) {
                sink.writeLine(new LogEnvelope(record, (byte) 0).toString());
            }
        }
    }

    /** Folder under the drive root holding the per-localId copies of files being operated on. */
    public static String getOpFileDir() {
        // Relies on getDriveRootPath ending with a separator, giving
        // "<filesDir>/drive/<userId>/opFile/".
        return getDriveRootPath() + "opFile" + File.separator;
    }
}
