/*
 * Collects static helpers for an Android app, plus three abstract accessors for subclasses:
 * storage-space checks, package and device queries, analytics click reports, a service-URL lookup,
 * string and color helpers, and combinatorial counting. Most of the code computes modular inverses
 * of multi-word integers. The 32-bit words are unpacked into signed 30-bit limbs, and batches of
 * 30 division steps build a 2x2 matrix. montgomeryMulAdd applies that matrix to the coefficients d
 * and e, and montgomeryReduce applies it to f and g. addBigInt, negateBigInt and repackTo32Bit
 * then normalise the answer and return it. The storage checks share getAvailableStorage, which
 * reads the files directory of CommonUtils4.context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Xml;

import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsBaseInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceUtils {
    /**
     * Shared region source; isNaRegion compares its getUiVersion value with "NA".
     */
    public static final ComponentCallbacks regionInfo = new ComponentCallbacks(17);

    public static boolean isSpaceSufficient(long sizeInBytes) {
        // Passes only when free space is strictly more than twice the request plus a 500 MiB
        // reserve (524288000 = 500 × 1024 × 1024). A 1 GiB request therefore needs more than
        // 2,671,771,648 free bytes, and an unreadable volume (0) always fails.
        return getAvailableStorage() > (sizeInBytes * 2) + 524288000;
    }

    /**
     * Newton iteration for the inverse of an odd number modulo 2^32. Any odd x has x·x ≡ 1 mod 8,
     * so x is already correct to 3 bits, and each (2 − x·y)·y step doubles that to 6, 12, 24 and
     * then 48 bits. For x = 3 the first step gives −21, and 3·−21 = −63 ≡ 1 mod 64. The int
     * wrap-around is the arithmetic mod 2^32.
     */
    public static int inverseMod32(int input) {
        int result = (2 - (input * input)) * input;
        int result2 = (2 - (input * result)) * result;
        int result3 = (2 - (input * result2)) * result2;
        return (2 - (input * result3)) * result3;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or an empty name counts as not installed without asking the package
        // manager.
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNaRegion() {
        return regionInfo.getUiVersion().equals("NA");
    }

    /**
     * Fixed-work inverse in which the first array is the modulus and the second is the value. It
     * writes value⁻¹ mod modulus into result and returns −1 when the inverse exists, 0 otherwise,
     * which invertOrThrow relies on. The batch count depends only on the bit length, never on the
     * values.
     */
    public static int computeModInverse(int[] input, int[] moduli, int[] result) {
        int length = input.length;
        // Bit length of the modulus: 32 per word minus the leading zeros of the top word, so eight
        // words with the top bit set give 256.
        int bits = (length << 5) - Integer.numberOfLeadingZeros(input[length - 1]);
        // Limb count rounded up: 256 bits need (256 + 29) / 30 = 9 limbs of 30 bits.
        int limbs = (bits + 29) / 30;
        int[] d = new int[limbs];
        int[] e = new int[limbs];
        int[] f = new int[limbs];
        int[] g = new int[limbs];
        int[] modulus = new int[limbs];
        // d = 0 and e = 1 are the coefficients paired with f (the modulus) and g (the value). The
        // same matrices are applied to both pairs, so the final d yields the inverse.
        e[0] = 1;
        unpackTo30Bit(bits, moduli, g);
        unpackTo30Bit(bits, input, modulus);
        System.arraycopy(modulus, 0, f, 0, limbs);
        // The low-limb inverse lets montgomeryMulAdd choose modulus multiples that clear 30 low
        // bits; this needs an odd modulus.
        int modulusInverse = inverseMod32(modulus[0]);
        // Step bound for this bit length: 256 bits give (12544 + 47) / 17 = 740, run as 25 batches
        // of 30, or 750 steps. Inputs under 46 bits add 80 instead of 47.
        int maxDivsteps = (bits * 49 + (bits < 46 ? 80 : 47)) / 17;
        int eta = 0;
        for (int step = 0; step < maxDivsteps; step += 30) {
            int fLow = f[0];
            int gLow = g[0];
            int v = 0;
            int q = 0;
            // The diagonal starts at 2^30 so that q and r can be halved 30 times without losing
            // bits. The finished matrix carries a factor of 2^30, which the update routines remove
            // by writing every limb one position lower.
            int r = 1073741824;
            int u = 1073741824;
            // Constant-time batch of 30 division steps on the low words
            for (int k = 0; k < 30; k++) {
                // signMask is all ones when eta is negative, and oddMask is all ones when g is
                // odd; with them each step runs without branches.
                int signMask = eta >> 31;
                int oddMask = -(gLow & 1);
                int newG = gLow - ((fLow ^ signMask) & oddMask);
                int newQ = q - ((u ^ signMask) & oddMask);
                int newR = r - ((v ^ signMask) & oddMask);
                // A swap happens only when g is odd and eta is not negative. eta then becomes 1 −
                // eta, otherwise eta + 1, so from 0 both cases give 1.
                int swapMask = oddMask & ~signMask;
                eta = (eta ^ swapMask) - (swapMask - 1);
                // On a swap newG = g − f, so adding it to f leaves f equal to the old g; u and v
                // follow in the same way.
                fLow += newG & swapMask;
                u += newQ & swapMask;
                v += swapMask & newR;
                gLow = newG >> 1;
                q = newQ >> 1;
                r = newR >> 1;
            }
            // The matrix updates d and e modulo the modulus, then f and g, each divided by 2^30.
            int[] matrix = {u, v, q, r};
            montgomeryMulAdd(limbs, modulusInverse, d, e, matrix, modulus);
            montgomeryReduce(limbs, f, g, matrix);
        }
        int gBits = 0;
        int last = limbs - 1;
        // Normalisation: if f ended negative, f and d are negated so that f is nonnegative. d is
        // lifted by the modulus when negative both before and after that negation, which leaves it
        // in [0, modulus).
        int signF = f[last] >> 31;
        int carryF = 0;
        for (int k = 0; k < last; k++) {
            // (x ^ s) − s negates x when s = −1 and keeps it when s = 0; the carry is propagated
            // limb by limb.
            int sum = (f[k] ^ signF) - signF + carryF;
            f[k] = sum & 0x3fffffff;
            carryF = sum >> 30;
        }
        f[last] = (f[last] ^ signF) - signF + carryF;
        int signD = d[last] >> 31;
        int carryD = 0;
        for (int k = 0; k < last; k++) {
            int sum = ((d[k] + (modulus[k] & signD)) ^ signF) - signF + carryD;
            d[k] = sum & 0x3fffffff;
            carryD = sum >> 30;
        }
        int signResult = (d[last] = ((d[last] + (signD & modulus[last])) ^ signF) - signF + carryD) >> 31;
        int carryResult = 0;
        for (int k = 0; k < last; k++) {
            int sum = d[k] + (modulus[k] & signResult) + carryResult;
            d[k] = sum & 0x3fffffff;
            carryResult = sum >> 30;
        }
        d[last] = d[last] + (signResult & modulus[last]) + carryResult;
        // The limbs are packed back into 32-bit words even when no inverse exists, so result only
        // matters when the return value is −1.
        repackTo32Bit(bits, d, result);
        // fNotOne is zero only when f equals exactly 1.
        int fNotOne = f[0] ^ 1;
        for (int k = 1; k < limbs; k++) {
            fNotOne |= f[k];
        }
        // ((x & 1) | (x >>> 1)) − 1 has its sign bit set only when x is 0, because for any other x
        // the or-term is positive. The final >> 31 spreads that sign bit into −1 or 0.
        int fIsOne = ((fNotOne & 1) | (fNotOne >>> 1)) - 1;
        for (int k = 0; k < limbs; k++) {
            gBits |= g[k];
        }
        // -1 when f == 1 and g == 0, otherwise 0
        return (fIsOne & (((gBits >>> 1) | (gBits & 1)) - 1)) >> 31;
    }

    /**
     * Variable-time inverse of value modulo modulus. It returns true and fills result when the gcd
     * is 1. It returns false, leaving result untouched, when g does not reach zero within the step
     * bound or f ends other than 1. Runs of zero bits are skipped, and f and g lose limbs as they
     * shrink, so the work depends on the values.
     */
    public static boolean tryModInverse(int[] modulus, int[] value, int[] result) {
        int length = modulus.length;
        int bits = (length << 5) - Integer.numberOfLeadingZeros(modulus[length - 1]);
        int limbs = (bits + 29) / 30;
        int[] d = new int[limbs];
        int[] e = new int[limbs];
        int[] f = new int[limbs];
        int[] g = new int[limbs];
        int[] m = new int[limbs];
        int q = 0;
        e[0] = 1;
        unpackTo30Bit(bits, value, g);
        unpackTo30Bit(bits, modulus, m);
        System.arraycopy(m, 0, f, 0, limbs);
        int last = limbs - 1;
        // eta starts from how many leading bits of g's top limb are unused compared with the
        // modulus bit length.
        int eta = -1 - (Integer.numberOfLeadingZeros(g[last] | 1) - (limbs * 30 + 2 - bits));
        int modulusInverse = inverseMod32(m[0]);
        int maxDivsteps = (bits * 49 + (bits < 46 ? 80 : 47)) / 17;
        int fgLength = limbs;
        int divsteps = 0;
        // Each outer pass runs 30 division steps. When g reaches zero, f holds plus or minus the
        // gcd.
        while (!BigIntMath.isZeroWords(fgLength, g)) {
            if (divsteps >= maxDivsteps) {
                return false;
            }
            divsteps += 30;
            int fLow = f[0];
            int gLow = g[0];
            int remaining = 30;
            int v = 0;
            // Unlike the fixed-work version, the matrix starts as the identity. The 2^30 scale
            // builds up as u and v are doubled for each zero bit skipped.
            int r = 1;
            int u = 1;
            // Variable-time division steps, skipping runs of trailing zeros
            while (true) {
                // OR-ing ones from bit `remaining` upward caps the count at the steps left. With
                // remaining = 30 and gLow = 12 it finds 2 zeros; with gLow = 0 and remaining = 5
                // it stops at 5.
                int zeros = Integer.numberOfTrailingZeros(gLow | (-1 << remaining));
                int gShifted = gLow >> zeros;
                u <<= zeros;
                v <<= zeros;
                eta -= zeros;
                remaining -= zeros;
                // Once all 30 steps are used, the matrix is applied and q is cleared. u, v and r
                // are reset at the top of the next pass.
                if (remaining <= 0) {
                    int[] matrix = {u, v, q, r};
                    montgomeryMulAdd(limbs, modulusInverse, d, e, matrix, m);
                    montgomeryReduce(fgLength, f, g, matrix);
                    int top = fgLength - 1;
                    int fTop = f[top];
                    int gTop = g[top];
                    int belowTop = fgLength - 2;
                    // Drop the top word when both f and g fit in one word less
                    if (((belowTop >> 31) | ((fTop >> 31) ^ fTop) | ((gTop >> 31) ^ gTop)) == 0) {
                        // A top limb that is only sign (0 or −1) can be shifted by 30 and or-ed
                        // into the 30-bit limb below without loss. The belowTop check keeps at
                        // least one limb.
                        f[belowTop] = (fTop << 30) | f[belowTop];
                        g[belowTop] = (gTop << 30) | g[belowTop];
                        fgLength--;
                    }
                    q = 0;
                    break;
                }
                int w;
                // A negative eta swaps f and g with the new g negated, swaps the matrix rows the
                // same way, and makes eta positive.
                if (eta < 0) {
                    eta = -eta;
                    int negF = -fLow;
                    int negV = -v;
                    int negU = -u;
                    // limit is how many low bits this step clears: at most eta + 1 and at most the
                    // steps left in the batch.
                    int limit = eta + 1;
                    if (limit > remaining) {
                        limit = remaining;
                    }
                    // For odd x, x·(x·x − 2) ≡ −1/x mod 64, so w ≡ −g/f mod 2^limit, using the
                    // post-swap f and g and capped at 6 bits. As a result g + w·f below ends in
                    // limit zero bits.
                    w = ((gShifted * gShifted - 2) * (gShifted * negF)) & ((-1 >>> (32 - limit)) & 0x3f);
                    v = r;
                    r = negV;
                    fLow = gShifted;
                    gShifted = negF;
                    u = q;
                    q = negU;
                } else {
                    int limit = eta + 1;
                    if (limit > remaining) {
                        limit = remaining;
                    }
                    // −(f + ((f + 1) & 4)·2) is −1/f mod 16 for odd f. For f = 3 it gives −11 ≡ 5,
                    // and 3·5 = 15 ≡ −1. So w ≡ −g/f mod 2^limit, capped at 4 bits.
                    w = (-(fLow + (((fLow + 1) & 4) << 1)) * gShifted) & ((-1 >>> (32 - limit)) & 0xf);
                }
                gLow = fLow * w + gShifted;
                q = u * w + q;
                r += w * v;
            }
        }
        // f may be shorter than d by now, so its sign is read at fgLength while d keeps every
        // limb.
        int signF = f[fgLength - 1] >> 31;
        int signD = d[last] >> 31;
        if (signD < 0) {
            signD = addBigInt(limbs, d, m);
        }
        if (signF < 0) {
            signD = negateBigInt(limbs, d);
            negateBigInt(fgLength, f);
        }
        // f must equal 1 after the sign correction, which means gcd(value, modulus) = 1.
        if (BigIntMath.isOneWords(fgLength, f)) {
            if (signD < 0) {
                addBigInt(limbs, d, m);
            }
            repackTo32Bit(bits, d, result);
            return true;
        }
        return false;
    }

    /**
     * Negates a number held in signed 30-bit limbs, in place. Each low limb keeps 30 bits and the
     * borrow moves by arithmetic shift, while the top limb holds the full signed value. For a top
     * limb within ±2^30 the returned top >> 30 is −1 when it is negative and 0 otherwise.
     */
    public static int negateBigInt(int length, int[] values) {
        int last = length - 1;
        int carry = 0;
        for (int k = 0; k < last; k++) {
            int difference = carry - values[k];
            values[k] = difference & 0x3fffffff;
            carry = difference >> 30;
        }
        int top = carry - values[last];
        values[last] = top;
        return top >> 30;
    }

    /**
     * Writes the id into the CONFIG_CLIENT_ID field of a new LockObject through reflection, after
     * making the field accessible. A value equal to the placeholder is skipped, and any failure is
     * logged through ExceptionLogger instead of being thrown.
     */
    public static void setConfigClientId(String configClientId) {
        ShareCloudTools.logInfo("BuildConfigUtils", "setFiledConfigClientId oldValue: YOUR_CLIENT_ID newValue: ".concat(configClientId));
        if (configClientId.equals("YOUR_CLIENT_ID")) {
            return;
        }
        ShareCloudTools.logInfo("BuildConfigUtils", "setFiledConfigClientId update before: YOUR_CLIENT_ID");
        try {
            ShareCloudTools.logInfo("BuildConfigUtils", "setBuildConfigFiled filedName: CONFIG_CLIENT_ID value: ".concat(configClientId));
            LockObject lockObject = new LockObject(0);
            Field declaredField = LockObject.class.getDeclaredField("CONFIG_CLIENT_ID");
            declaredField.setAccessible(true);
            declaredField.set(lockObject, configClientId);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("setBuildConfigFiled exc: "), "BuildConfigUtils");
        }
        ShareCloudTools.logInfo("BuildConfigUtils", "setFiledConfigClientId update after: YOUR_CLIENT_ID");
    }

    /**
     * Applies the batch matrix to d and e and divides both by 2^30 modulo the modulus. Each gets a
     * multiple of the modulus, md or me, chosen so its low 30 bits become zero, and then every
     * limb is written one position lower. This keeps d and e bounded as batches repeat.
     */
    public static void montgomeryMulAdd(int length, int inverse, int[] dValues, int[] eValues, int[] matrix, int[] modulus) {
        int u = matrix[0];
        int v = matrix[1];
        int q = matrix[2];
        int r = matrix[3];
        int last = length - 1;
        int signD = dValues[last] >> 31;
        int signE = eValues[last] >> 31;
        // When d or e is negative, the matching matrix entries are added to the modulus multiple
        // before the low-bit correction.
        int md = (u & signD) + (v & signE);
        int me = (signD & q) + (signE & r);
        int modulusLow = modulus[0];
        int dLow = dValues[0];
        int eLow = eValues[0];
        long uLong = u;
        long dLong = dLow;
        long vLong = v;
        long eLong = eLow;
        long cd = vLong * eLong + uLong * dLong;
        long qLong = q;
        long rLong = r;
        long ce = rLong * eLong + dLong * qLong;
        long modulusLong = modulusLow;
        // Choose multiples of the modulus so the low 30 bits cancel out
        long mdLong = md - (((int) cd * inverse + md) & 0x3fffffff);
        long meLong = me - (((int) ce * inverse + me) & 0x3fffffff);
        // Since inverse·modulus ≡ 1 mod 2^32, cd + modulus·md ≡ 0 mod 2^30. The shift by 30
        // therefore drops only zero bits and leaves the carry into limb 1.
        long carryD = (modulusLong * mdLong + cd) >> 30;
        long carryE = (modulusLong * meLong + ce) >> 30;
        // The remaining limbs follow the same pattern with a running carry, and each is stored one
        // limb lower.
        for (int k = 1; k < length; k++) {
            int modulusWord = modulus[k];
            int dWord = dValues[k];
            int eWord = eValues[k];
            long dWordLong = dWord;
            long eWordLong = eWord;
            long modulusWordLong = modulusWord;
            long sumD = LogUtil2.multiplyAdd(modulusWordLong, mdLong, vLong * eWordLong + uLong * dWordLong, carryD);
            long sumE = LogUtil2.multiplyAdd(modulusWordLong, meLong, eWordLong * rLong + qLong * dWordLong, carryE);
            int previous = k - 1;
            dValues[previous] = (int) sumD & 0x3fffffff;
            carryD = sumD >> 30;
            eValues[previous] = (int) sumE & 0x3fffffff;
            carryE = sumE >> 30;
        }
        dValues[last] = (int) carryD;
        eValues[last] = (int) carryE;
    }

    /**
     * Sets f to (u·f + v·g) / 2^30 and g to (q·f + r·g) / 2^30, writing every limb one position
     * lower. The divisions are exact because the division steps zeroed both combinations' low 30
     * bits. length can be below the full limb count once tryModInverse has shrunk f and g.
     */
    public static void montgomeryReduce(int length, int[] f, int[] g, int[] matrix) {
        int u = matrix[0];
        int v = matrix[1];
        int q = matrix[2];
        int r = matrix[3];
        int fLow = f[0];
        int gLow = g[0];
        long uLong = u;
        long fLong = fLow;
        long vLong = v;
        long gLong = gLow;
        long qLong = q;
        long rLong = r;
        long carryG = (gLong * rLong + fLong * qLong) >> 30;
        long carryF = (vLong * gLong + uLong * fLong) >> 30;
        for (int k = 1; k < length; k++) {
            int fWord = f[k];
            int gWord = g[k];
            long fWordLong = fWord;
            long gWordLong = gWord;
            long sumF = LogUtil2.multiplyAdd(vLong, gWordLong, uLong * fWordLong, carryF);
            long sumG = LogUtil2.multiplyAdd(rLong, gWordLong, qLong * fWordLong, carryG);
            int previous = k - 1;
            f[previous] = (int) sumF & 0x3fffffff;
            carryF = sumF >> 30;
            g[previous] = (int) sumG & 0x3fffffff;
            carryG = sumG >> 30;
        }
        int last = length - 1;
        f[last] = (int) carryF;
        g[last] = (int) carryG;
    }

    public static float srgbToLinear(float f) {
        // sRGB decoding: linear below 0.04045 and a 2.4 power above it, so 0.5 maps to about
        // 0.214.
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    public static float linearToSrgb(float f) {
        // Inverse of srgbToLinear, using a 1/2.4 exponent above 0.0031308, so about 0.214 maps
        // back to 0.5.
        return f <= 0.0031308f ? f * 12.92f : (float) ((Math.pow(f, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    /**
     * Raises each character code of the fixed literal by two. The result is rebuilt on every call.
     */
    public static String shiftChars() {
        if (TextUtils.isEmpty("mgsI")) {
            return "";
        }
        char[] charArray = "mgsI".toCharArray();
        char[] shifted = new char[charArray.length];
        int i = 0;
        for (char ch : charArray) {
            shifted[i] = (char) (ch + 2);
            i++;
        }
        return new String(shifted);
    }

    /**
     * Blocking service-URL lookup that throws IllegalThreadStateException on the main thread.
     * Device and app details go into a GrsBaseInfo, and a whitespace-stripped copy initialises
     * GrsApi. The URL is then fetched synchronously, and an empty answer becomes "".
     */
    public static String getGrsUrl(Context context, String serCountry) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("must not be called on the UI thread");
        }
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAndroidVersion(Build.VERSION.RELEASE);
        grsBaseInfo.setDeviceModel(Build.MODEL);
        grsBaseInfo.setRomVersion(Build.DISPLAY);
        grsBaseInfo.setAppName("idHonor");
        // An empty service country defaults to "CN".
        grsBaseInfo.setSerCountry(TextUtils.isEmpty(serCountry) ? "CN" : serCountry);
        PackageManager packageManager = context.getPackageManager();
        String str = "";
        String versionName;
        // A missing package manager, missing package info or null versionName all fall back to an
        // empty version name.
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                    if (versionName == null) {
                        versionName = "";
                    }
                } else {
                    versionName = "";
                }
            } catch (PackageManager.NameNotFoundException e) {
                CloudAppUtils.logError("PackageUtils", "An error occurred" + e.getMessage());
                versionName = "";
            }
        } else {
            versionName = "";
        }
        grsBaseInfo.setVersionName(versionName);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("must not be called on the UI thread");
        }
        if (TextUtils.isEmpty(grsBaseInfo.getAppName())) {
            grsBaseInfo.setAppName("idHonor");
        }
        // Each string field is copied with all whitespace removed, and any null field becomes ""
        // through stripWhitespace.
        GrsBaseInfo strippedInfo = new GrsBaseInfo();
        strippedInfo.setAndroidVersion(stripWhitespace(grsBaseInfo.getAndroidVersion()));
        strippedInfo.setAppName(stripWhitespace(grsBaseInfo.getAppName()));
        strippedInfo.setDeviceModel(stripWhitespace(grsBaseInfo.getDeviceModel()));
        strippedInfo.setIssueCountry(stripWhitespace(grsBaseInfo.getIssueCountry()));
        strippedInfo.setRegCountry(stripWhitespace(grsBaseInfo.getRegCountry()));
        strippedInfo.setRomVersion(stripWhitespace(grsBaseInfo.getRomVersion()));
        strippedInfo.setSerCountry(stripWhitespace(grsBaseInfo.getSerCountry()));
        strippedInfo.setUid(stripWhitespace(grsBaseInfo.getUid()));
        strippedInfo.setVersionName(stripWhitespace(grsBaseInfo.getVersionName()));
        GrsApi.grsSdkInit(context, strippedInfo);
        String synGetGrsUrl = GrsApi.synGetGrsUrl("com.dorbebex.cloud.hianalytics", "ROOT");
        return !TextUtils.isEmpty(synGetGrsUrl) ? synGetGrsUrl : str;
    }

    public static String stripWhitespace(String original) {
        // \s covers spaces, tabs and line breaks, so "a b\tc" becomes "abc"; null becomes "".
        return original != null ? original.replaceAll("\\s", "") : "";
    }

    /**
     * Tests whether an XML serializer accepts id as text. If it rejects the characters with
     * IllegalArgumentException, id is replaced by a prefix picked by the name code ("7", "4", "22"
     * or anything else) plus six random digits. Other exceptions, an empty id or a name that
     * ToastUtils2.isValidChannel rejects leave id unchanged.
     */
    public static String sanitizeThirdPartyId(String id, String name) {
        if (!TextUtils.isEmpty(id) && ToastUtils2.isValidChannel(name)) {
            try {
                Xml.newSerializer().text(id);
            } catch (IllegalArgumentException e) {
                CloudAppUtils.logInfo("StringUtil", "IllegalArgumentException ");
                id = "7".equals(name) ? new StringBuffer("QQ").append(generateRandomDigits()).toString() : "4".equals(name) ? new StringBuffer("Sina").append(generateRandomDigits()).toString() : "22".equals(name) ? new StringBuffer("Weixin").append(generateRandomDigits()).toString() : new StringBuffer("ThirdName").append(generateRandomDigits()).toString();
            } catch (IllegalStateException e) {
                CloudAppUtils.logInfo("StringUtil", "IllegalStateException  ");
            } catch (IOException e) {
                CloudAppUtils.logInfo("StringUtil", "IOException ");
            } catch (Exception e) {
                CloudAppUtils.logInfo("StringUtil", "Exception  ");
            }
        }
        return id;
    }

    public static String getJsonStringOrEmpty(JSONObject jsonObject, String name) throws JSONException {
        // An absent key yields "" instead of the JSONException getString would throw.
        return jsonObject.has(name) ? jsonObject.getString(name) : "";
    }

    /**
     * Always six characters, each a digit 0–9 from CloudUtils.createStrongSecureRandom, so leading
     * zeros such as "042917" are kept.
     */
    public static String generateRandomDigits() {
        Random random = CloudUtils.createStrongSecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * Adds addend into values limb by limb in signed 30-bit form, carrying by arithmetic shift.
     * The top limb keeps the full sum, and top >> 30 gives its sign for sums within ±2^30.
     */
    public static int addBigInt(int length, int[] values, int[] addend) {
        int last = length - 1;
        int carry = 0;
        for (int k = 0; k < last; k++) {
            int sum = values[k] + addend[k] + carry;
            values[k] = 0x3fffffff & sum;
            carry = sum >> 30;
        }
        int top = values[last] + addend[last] + carry;
        values[last] = top;
        return top >> 30;
    }

    public static boolean equalsOrBothBlank(String first, String second) {
        if (first == null && second == null) {
            return true;
        }
        // When one side is null, the pair is equal only if the other side is blank after trim, so
        // null matches " ". Two non-null strings use exact equals, so "" and " " differ.
        return (first == null || second == null) ? first == null ? second.trim().length() == 0 : first.trim().length() == 0 : first.equals(second);
    }

    public static boolean hasSpaceForFiles(long sizeInBytes) {
        try {
            // Needs more than 1.1 times the size in the app files directory, so 1,000,000 bytes
            // needs over 1,100,000 free. A path that cannot be canonicalised counts as no space.
            return getAvailableSize(CommonUtils4.context.getFilesDir().getCanonicalPath()) > (long) (sizeInBytes * 1.1);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean checkLocalSize2(long needSpace) {
        long availableStorage = getAvailableStorage();
        ShareCloudTools.logInfo("StorageUtil", StringUtils2.buildMessage(availableStorage, "checkLocalSize() localAvailableSize: ", ", needSpace ").append(needSpace).toString());
        // Float comparison with a 5% margin: a need of 100,000,000 bytes requires at least
        // 105,000,000 available.
        return ((float) availableStorage) >= ((float) needSpace) * 1.05f;
    }

    public static void invertOrThrow(int[] modulus, int[] value, int[] result) {
        // computeModInverse returns 0 when no inverse exists; its first array is the modulus.
        if (computeModInverse(modulus, value, result) == 0) {
            throw new ArithmeticException("Inverse does not exist.");
        }
    }

    public static void reportDeleteBackupClick(String backupDeviceId, boolean isDeleteBackup) {
        // The LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> createParamMap = StringBuilderHelper.createParamMap("backupDeviceId", backupDeviceId);
        LogUtil2.addEventBase("timestamp", "eventName", "DeviceBackupDetailDataPage_DeleteBackupDialog_Click", createParamMap);
        createParamMap.put("pageName", "DeviceBackupDetailDataPage");
        createParamMap.put("dialogName", "DeleteBackupDialog");
        createParamMap.put("source", HiAnalyticsUtil.getSdkVersion());
        createParamMap.put("isDeleteBackup", isDeleteBackup ? "1" : "0");
        String srcChannel = HiAnalyticsUtil.srcChannel;
        // Channel fields are added only when set, so no empty keys are sent.
        if (!TextUtils.isEmpty(srcChannel)) {
            createParamMap.put("srcChannel", srcChannel);
        }
        String channelId = HiAnalyticsUtil.channelId;
        if (!TextUtils.isEmpty(channelId)) {
            createParamMap.put("channelId", channelId);
        }
        HiAnalyticsUtil.sendBiEvent("880703080015", createParamMap);
    }

    /**
     * Same layout as reportDeleteBackupClick but for the verification dialog. isConfirm is passed
     * as "1" or "0" through LogUtil2.addEventParams, and the event ID differs.
     */
    public static void reportVerifyAccountClick(String backupDeviceId, boolean isConfirm) {
        LinkedHashMap<String, String> createParamMap = StringBuilderHelper.createParamMap("backupDeviceId", backupDeviceId);
        LogUtil2.addEventBase("timestamp", "eventName", "DeviceBackupDetailDataPage_VerifyAccountDialog_Click", createParamMap);
        createParamMap.put("pageName", "DeviceBackupDetailDataPage");
        createParamMap.put("dialogName", "VerifyAccountDialog");
        LogUtil2.addEventParams("isConfirm", isConfirm ? "1" : "0", "source", createParamMap);
        String srcChannel = HiAnalyticsUtil.srcChannel;
        if (!TextUtils.isEmpty(srcChannel)) {
            createParamMap.put("srcChannel", srcChannel);
        }
        String channelId = HiAnalyticsUtil.channelId;
        if (!TextUtils.isEmpty(channelId)) {
            createParamMap.put("channelId", channelId);
        }
        HiAnalyticsUtil.sendBiEvent("880703080016", createParamMap);
    }

    /**
     * Computes C(n, k) by multiplying n, n − 1, and so on down to the larger of k and n − k,
     * dividing by 1, 2, and so on as it goes. After i products and i divisions the value is C(n,
     * i), so each division is exact. For n = 5, k = 2: 5 / 1 = 5, then 5·4 / 2 = 10.
     */
    public static int binomial(int n, int k) {
        int larger = n - k;
        int smaller = k;
        if (larger <= smaller) {
            smaller = larger;
            larger = k;
        }
        int result = 1;
        int divisor = 1;
        while (n > larger) {
            result = result * n;
            n--;
            if (divisor <= smaller) {
                result /= divisor;
                divisor++;
            }
        }
        while (divisor <= smaller) {
            result /= divisor;
            divisor++;
        }
        return result;
    }

    /**
     * Inverse of unpackTo30Bit: collects 30-bit limbs in a 64-bit buffer and emits its low 32 bits
     * for each output word until bitsRequired bits are written. For 256 bits it reads 9 limbs and
     * writes 8 words.
     */
    public static void repackTo32Bit(int bitsRequired, int[] input, int[] output) {
        long buffer = 0;
        int outIndex = 0;
        int bufferedBits = 0;
        int inIndex = 0;
        while (bitsRequired > 0) {
            int min = Math.min(32, bitsRequired);
            while (bufferedBits < min) {
                // The buffer is refilled only while it holds fewer than 32 bits, so it stays under
                // 62 bits.
                buffer |= (long) input[inIndex] << bufferedBits;
                bufferedBits += 30;
                inIndex++;
            }
            output[outIndex] = (int) buffer;
            buffer >>>= 32;
            bufferedBits -= 32;
            bitsRequired -= 32;
            outIndex++;
        }
    }

    /**
     * Splits 32-bit words, read as unsigned, into 30-bit limbs; one new word per step is enough
     * because 32 > 30. For 256 bits it fills 9 limbs from 8 words, so output needs (bits + 29) /
     * 30 entries.
     */
    public static void unpackTo30Bit(int bitsRequired, int[] input, int[] output) {
        int bufferedBits = 0;
        long buffer = 0;
        int inIndex = 0;
        int outIndex = 0;
        while (bitsRequired > 0) {
            if (bufferedBits < Math.min(30, bitsRequired)) {
                // The 0xffffffffL mask stops a word with its top bit set from sign-extending over
                // the buffer.
                buffer |= (input[inIndex] & 0xffffffffL) << bufferedBits;
                bufferedBits += 32;
                inIndex++;
            }
            int nextIndex = outIndex + 1;
            output[outIndex] = (int) buffer & 0x3fffffff;
            buffer >>>= 30;
            bufferedBits -= 30;
            bitsRequired -= 30;
            outIndex = nextIndex;
        }
    }

    /**
     * Blends two ARGB colors: red, green and blue are interpolated in linear light and converted
     * back to sRGB, while alpha is interpolated directly. Equal colors or an amount ≤ 0 return
     * color1, and an amount ≥ 1 returns color2.
     */
    public static int blendColor(float blendAmount, int color1, int color2) {
        if (color1 == color2 || blendAmount <= 0.0f) {
            return color1;
        }
        if (blendAmount >= 1.0f) {
            return color2;
        }
        float startAlpha = ((color1 >> 24) & 255) / 255.0f;
        float startRed = srgbToLinear(((color1 >> 16) & 255) / 255.0f);
        float startGreen = srgbToLinear(((color1 >> 8) & 255) / 255.0f);
        float startBlue = srgbToLinear((color1 & 255) / 255.0f);
        float endRed = srgbToLinear(((color2 >> 16) & 255) / 255.0f);
        float endGreen = srgbToLinear(((color2 >> 8) & 255) / 255.0f);
        float endBlue = srgbToLinear((color2 & 255) / 255.0f);
        float alpha = ExceptionLogger.lerp(((color2 >> 24) & 255) / 255.0f, startAlpha, blendAmount, startAlpha);
        float red = ExceptionLogger.lerp(endRed, startRed, blendAmount, startRed);
        float green = ExceptionLogger.lerp(endGreen, startGreen, blendAmount, startGreen);
        float blue = ExceptionLogger.lerp(endBlue, startBlue, blendAmount, startBlue);
        float redValue = linearToSrgb(red) * 255.0f;
        float greenValue = linearToSrgb(green) * 255.0f;
        float blueValue = linearToSrgb(blue) * 255.0f;
        // Each channel is rounded to the nearest integer and packed as alpha << 24 | red << 16 |
        // green << 8 | blue.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int colorBits = Math.round(redValue) << 16 | alphaBits | Math.round(greenValue) << 8;
        return Math.round(blueValue) | colorBits;
    }

    /**
     * Any failure, including a null context, is logged and returns "".
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("VersionInfo", "Exception", e);
            return "";
        }
    }

    public static String getCallingPackageName(Activity activity) {
        String str = "";
        try {
            Uri referrer = activity.getReferrer();
            if (CollectionUtils.isNotEmpty(referrer)) {
                str = referrer.toString();
                if (str.startsWith("android-app://")) {
                    return str.substring(14);
                }
            }
            return str;
        } catch (Exception e) {
            ShareCloudTools.logWarning("PackageUtil", "getCallingPackageName fail:" + e.getMessage());
            return str;
        }
    }

    public static String getDeviceName(Context context) {
        // A missing device_name gives "unknown"; otherwise the name is URL-encoded, so "My Phone"
        // becomes "My+Phone".
        String string = Settings.Global.getString(context.getContentResolver(), "device_name");
        if (string == null) {
            return "unknown";
        }
        try {
            return URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Bytes available to the app on the volume that holds dirPath: available blocks times block
     * size.
     */
    public static long getAvailableSize(String dirPath) {
        StatFs statFs = new StatFs(dirPath);
        long availableSize = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        ShareCloudTools.logDebug("StorageUtil", "getFileDirAvailableSize: " + availableSize);
        return availableSize;
    }

    /**
     * Same calculation for the app files directory. A failed path lookup falls back to "", and any
     * StatFs failure returns 0, which isSpaceSufficient and hasSpaceForFiles-style checks read as
     * no free space.
     */
    public static long getAvailableStorage() {
        String str;
        try {
            str = CommonUtils4.context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            ShareCloudTools.logErrorWithThrowable("StorageUtil", "backupSpaceCheck cloneDir e ", e);
            str = "";
        }
        try {
            StatFs statFs = new StatFs(str);
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            ShareCloudTools.logError("StorageUtil", "illegal argument" + str);
            return 0L;
        } catch (Exception e) {
            ShareCloudTools.logError("StorageUtil", "Error path=" + str);
            return 0L;
        }
    }

    public static Boolean isFileManagerAvailable(Context context) {
        // The property defaults to 0 when absent, so such devices never qualify. Level 38 or above
        // and the named package being installed are both required.
        int intProperty = SystemPropertyReader.getIntProperty("ro.build.magic_api_level", 0);
        LogUtil2.logIntValue(intProperty, "magicSdkInt ", "PackageUtil");
        return Boolean.valueOf(intProperty >= 38 && isPackageInstalled(context, "com.hihonor.filemanager"));
    }

    /**
     * Ranks points, a composition into positive parts, by counting compositions with the same
     * total and length that come earlier in lexicographic order. At each position except the last,
     * every smaller value leaves remaining to split over left − 1 parts, which gives C(remaining −
     * 1, left − 2) ways. For {2, 1}, value 1 gives C(1, 0) = 1, so the result is 1.
     */
    public static int countWays(int[] points, int end, boolean isCycle) {
        int total = 0;
        for (int point : points) {
            total += point;
        }
        int length = points.length;
        int index = 0;
        int ways = 0;
        int usedMask = 0;
        while (true) {
            int lastIndex = length - 1;
            if (index >= lastIndex) {
                return ways;
            }
            int bit = 1 << index;
            usedMask |= bit;
            int value = 1;
            while (value < points[index]) {
                int remaining = total - value;
                int left = length - index;
                int k = left - 2;
                int count = binomial(remaining - 1, k);
                if (isCycle && usedMask == 0) {
                    int others = left - 1;
                    if (remaining - others >= others) {
                        count -= binomial(remaining - left, k);
                    }
                }
                if (left - 1 > 1) {
                    int excess = 0;
                    // j runs from the largest possible single part, remaining − k, down to just
                    // above end. Each term counts the fillings of the other parts once one part
                    // equals j, and the total is subtracted once per part still to place.
                    for (int j = remaining - k; j > end; j--) {
                        excess += binomial(remaining - j - 1, left - 3);
                    }
                    count -= (lastIndex - index) * excess;
                } else if (remaining > end) {
                    // With one part left, that part equals remaining, so the single filling is
                    // dropped when it exceeds end.
                    count--;
                }
                ways += count;
                value++;
                usedMask &= ~bit;
            }
            // For positive parts, value ends equal to points[index], so total becomes the sum of
            // the parts still to rank.
            total -= value;
            index++;
        }
    }

    public abstract int getSupportLevel();

    public abstract CurvePoint getEntryAt(int index);

    public abstract CurvePoint getEntryByKey(int key);

    /** The page is drawn under a transparent status bar. */
    public static void setStatusBarStyle(Activity activity) {
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /** The page is drawn under a transparent navigation bar. */
    public static void setNavigationBarStyle(Activity activity) {
        activity.getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
    }

    /** This process's name, stored with each analytics event. */
    public static String getProcessName() {
        // Application.getProcessName exists only from API level 28.
        return android.app.Application.getProcessName();
    }

    /** The device facts uploaded as its configuration once the service is activated. */
    public static java.util.Map<String, Object> getDeviceInfo(Context context) {
        // Insertion-ordered map. deviceAliasName comes from getDeviceName, so it is URL-encoded or
        // "unknown". androidVer is the numeric API level as text.
        java.util.Map<String, Object> map = new LinkedHashMap<>();
        map.put("terminalType", Build.MODEL);
        map.put("deviceAliasName", getDeviceName(context));
        map.put("androidVer", String.valueOf(Build.VERSION.SDK_INT));
        map.put("romVer", Build.DISPLAY);
        return map;
    }
}
