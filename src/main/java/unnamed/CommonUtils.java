/*
 * Static helpers of three kinds. Fixed-width unsigned arithmetic on 224-bit numbers held as seven
 * 32-bit int limbs, with the least significant limb at index 0 and products and squares spread
 * over fourteen limbs. Text helpers that mask identifiers and format times and durations for logs.
 * App helpers that manage log files, build report maps and keep one account-invalid dialog. The
 * limb routines read and write caller arrays in place, carry or borrow through a long accumulator
 * and return what leaves the top limb, so callers must pass arrays long enough for every index
 * used. Every time formatter ends in formatTimeInZone, and the two dialog methods share the static
 * dialog fields.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.framework.common.ExceptionCode;
import com.hihonor.framework.common.Logger;
import com.hihonor.framework.common.StringUtils;
import com.hihonor.framework.common.hianalytics.LinkedHashMapPack;
import com.hihonor.hncloud.account.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

public abstract class CommonUtils {
    /**
     * Set true whenever the dialog is shown or found already showing, and false by
     * closeAccountDialog; volatile so other threads read the latest value.
     */
    public static volatile boolean isAccountDialogShowing = false;
    /**
     * Dialog shown by showAccountInvalidDialog, reused while it is still showing, and dismissed
     * then cleared by closeAccountDialog.
     */
    public static volatile DialogHelper accountDialog = null;
    public static final TaggedInstance DEFAULT_INSTANCE = new TaggedInstance(17, false);

    /**
     * Example: formatPair("Foo", "bar") gives "(Foo.bar)".
     */
    public static String formatPair(String clsName, String methodName) {
        return "(" + clsName + "." + methodName + ")";
    }

    /**
     * Maps the exact, case-sensitive names SHA-256, SHA-512, SHAKE128 and SHAKE256 to their NIST
     * object identifiers; any other name throws IllegalArgumentException, and a null name throws
     * NullPointerException from equals.
     */
    public static ASN1ObjectIdentifier getDigestOid(String digestName) {
        if (digestName.equals("SHA-256")) {
            return NISTObjectIdentifiers.id_sha256;
        } else if (digestName.equals("SHA-512")) {
            return NISTObjectIdentifiers.id_sha512;
        } else if (digestName.equals("SHAKE128")) {
            return NISTObjectIdentifiers.id_shake128;
        } else if (digestName.equals("SHAKE256")) {
            return NISTObjectIdentifiers.id_shake256;
        } else {
            throw new IllegalArgumentException("unrecognized digest: " + digestName);
        }
    }

    /**
     * Reverse lookup by OID equality; the returned names carry no hyphen, so the SHA-256 OID gives
     * SHA256, and an unknown OID throws IllegalArgumentException.
     */
    public static String getDigestName(ASN1ObjectIdentifier digestOid) {
        if (digestOid.equals(NISTObjectIdentifiers.id_sha256)) {
            return "SHA256";
        } else if (digestOid.equals(NISTObjectIdentifiers.id_sha512)) {
            return "SHA512";
        } else if (digestOid.equals(NISTObjectIdentifiers.id_shake128)) {
            return "SHAKE128";
        } else if (digestOid.equals(NISTObjectIdentifiers.id_shake256)) {
            return "SHAKE256";
        } else {
            throw new IllegalArgumentException(LogUtil2.concat("unrecognized digest OID: ", digestOid));
        }
    }

    // Unsigned comparison of two 7-limb (224-bit) values
    public static boolean isGreaterOrEqual(int[] x, int[] y) {
        // Walks from the most significant limb down and decides at the first limb that differs;
        // equal values fall through to true.
        for (int i = 6; i >= 0; --i) {
            // Flipping the sign bit makes signed int order match unsigned order: 0xFFFFFFFF
            // becomes Integer.MAX_VALUE and 0 becomes Integer.MIN_VALUE.
            int x_i = x[i] ^ 0x80000000;
            int y_i = y[i] ^ 0x80000000;
            if (x_i < y_i)
                return false;
            if (x_i > y_i)
                return true;
        }
        return true;
    }

    /**
     * True only when limb 0 is 1 and limbs 1 to 6 are all zero, that is, the value is exactly one.
     */
    public static boolean isOne(int[] x) {
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < 7; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when all seven limbs are zero; reads indices 0 to 6, so a shorter array throws.
     */
    public static boolean isZero(int[] x) {
        for (int i = 0; i < 7; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Masks every entry with maskPackageName and joins them with single spaces; an empty list
     * gives an empty string, and a null entry stays null and String.join writes it as the text
     * null.
     */
    public static String maskAllAndJoin(List<String> list) {
        ArrayList<String> maskList = new ArrayList<>();
        for (String packageName : list) {
            maskList.add(maskPackageName(packageName));
        }
        return String.join(" ", maskList);
    }

    /**
     * Replaces the second half of the text after the last slash with asterisks, or the second half
     * of the whole text when there is no slash; null or empty input returns null.
     */
    public static String maskSecondHalf(String input) {
        if (input == null || input.length() == 0) {
            return null;
        }
        if (input.contains("/")) {
            int secondSegmentIndex = input.lastIndexOf("/");
            String firstSegment = input.substring(0, secondSegmentIndex);
            // The segment keeps its leading slash, which counts toward its length: for dir/abcd
            // the segment is /abcd, length 5, its first 2 characters stay, and the result is
            // dir/a***.
            String segment = input.substring(secondSegmentIndex);
            int len = segment.length();
            StringBuilder builder = new StringBuilder();
            builder.append(segment.substring(0, len / 2));
            for (int i = len / 2; i < len; i++) {
                builder.append('*');
            }
            segment = builder.toString();
            return firstSegment + segment;
        }

        // Without a slash the first len/2 characters stay: abcdef gives abc***, and an odd length
        // masks the larger half, so abcde gives ab***.
        int len = input.length();
        StringBuilder builder = new StringBuilder();
        builder.append(input.substring(0, len / 2));
        for (int i = len / 2; i < len; i++) {
            builder.append('*');
        }
        input = builder.toString();
        return input;
    }

    // zz = x * y, 7 limbs each, 14-limb result
    public static void multiply(int[] x, int[] y, int[] zz) {
        // Schoolbook product with limbs widened once to unsigned longs. Each step x_i*y_j plus an
        // existing limb plus the carry is at most (2^32-1)^2 + 2(2^32-1) = 2^64-1, so the long
        // never overflows, and >>> moves the high word down as the next carry.
        long y_0 = y[0] & 0xffffffffL;
        long y_1 = y[1] & 0xffffffffL;
        long y_2 = y[2] & 0xffffffffL;
        long y_3 = y[3] & 0xffffffffL;
        long y_4 = y[4] & 0xffffffffL;
        long y_5 = y[5] & 0xffffffffL;
        long y_6 = y[6] & 0xffffffffL;

        {
            // The first row writes zz[0..7] outright, so zz need not be cleared beforehand and its
            // old content is overwritten.
            long c = 0;
            long x_0 = x[0] & 0xffffffffL;
            c += x_0 * y_0;
            zz[0] = (int) c;
            c >>>= 32;
            c += x_0 * y_1;
            zz[1] = (int) c;
            c >>>= 32;
            c += x_0 * y_2;
            zz[2] = (int) c;
            c >>>= 32;
            c += x_0 * y_3;
            zz[3] = (int) c;
            c >>>= 32;
            c += x_0 * y_4;
            zz[4] = (int) c;
            c >>>= 32;
            c += x_0 * y_5;
            zz[5] = (int) c;
            c >>>= 32;
            c += x_0 * y_6;
            zz[6] = (int) c;
            c >>>= 32;
            zz[7] = (int) c;
        }

        // Each later row adds x_i times y into zz[i..i+6] and stores its last carry in zz[i+7], a
        // limb no earlier row has written, so zz must hold at least 14 ints.
        for (int i = 1; i < 7; ++i) {
            long c = 0;
            long x_i = x[i] & 0xffffffffL;
            c += x_i * y_0 + (zz[i + 0] & 0xffffffffL);
            zz[i + 0] = (int) c;
            c >>>= 32;
            c += x_i * y_1 + (zz[i + 1] & 0xffffffffL);
            zz[i + 1] = (int) c;
            c >>>= 32;
            c += x_i * y_2 + (zz[i + 2] & 0xffffffffL);
            zz[i + 2] = (int) c;
            c >>>= 32;
            c += x_i * y_3 + (zz[i + 3] & 0xffffffffL);
            zz[i + 3] = (int) c;
            c >>>= 32;
            c += x_i * y_4 + (zz[i + 4] & 0xffffffffL);
            zz[i + 4] = (int) c;
            c >>>= 32;
            c += x_i * y_5 + (zz[i + 5] & 0xffffffffL);
            zz[i + 5] = (int) c;
            c >>>= 32;
            c += x_i * y_6 + (zz[i + 6] & 0xffffffffL);
            zz[i + 6] = (int) c;
            c >>>= 32;
            zz[i + 7] = (int) c;
        }
    }

    // zz += x * y, returns the final carry
    public static int multiplyAddTo(int[] x, int[] y, int[] zz) {
        // Unlike multiply, every row adds into the existing zz content, including the high limb
        // zz[i+7], so zz must already hold a 14-limb value.
        long y_0 = y[0] & 0xffffffffL;
        long y_1 = y[1] & 0xffffffffL;
        long y_2 = y[2] & 0xffffffffL;
        long y_3 = y[3] & 0xffffffffL;
        long y_4 = y[4] & 0xffffffffL;
        long y_5 = y[5] & 0xffffffffL;
        long y_6 = y[6] & 0xffffffffL;

        // Carry out of zz[i+7] in one row, added to the next row's top limb; after row 6 it is the
        // overflow past zz[13], returned as 0 or 1.
        long zc = 0;
        for (int i = 0; i < 7; ++i) {
            long c = 0;
            long x_i = x[i] & 0xffffffffL;
            c += x_i * y_0 + (zz[i + 0] & 0xffffffffL);
            zz[i + 0] = (int) c;
            c >>>= 32;
            c += x_i * y_1 + (zz[i + 1] & 0xffffffffL);
            zz[i + 1] = (int) c;
            c >>>= 32;
            c += x_i * y_2 + (zz[i + 2] & 0xffffffffL);
            zz[i + 2] = (int) c;
            c >>>= 32;
            c += x_i * y_3 + (zz[i + 3] & 0xffffffffL);
            zz[i + 3] = (int) c;
            c >>>= 32;
            c += x_i * y_4 + (zz[i + 4] & 0xffffffffL);
            zz[i + 4] = (int) c;
            c >>>= 32;
            c += x_i * y_5 + (zz[i + 5] & 0xffffffffL);
            zz[i + 5] = (int) c;
            c >>>= 32;
            c += x_i * y_6 + (zz[i + 6] & 0xffffffffL);
            zz[i + 6] = (int) c;
            c >>>= 32;
            c += (zz[i + 7] & 0xffffffffL) + zc;
            zz[i + 7] = (int) c;
            zc = c >>> 32;
        }

        return (int) zc;
    }

    /**
     * The flag is cleared first, so it reads false even if dismiss throws; in that case the
     * exception is logged and accountDialog keeps its old reference because the null assignment is
     * skipped.
     */
    public static void closeAccountDialog() {
        isAccountDialogShowing = false;
        try {
            if (accountDialog != null) {
                accountDialog.dismiss();
            }
            accountDialog = null;
        } catch (Exception e) {
            ShareCloudTools.logError("AccountDialogUtils", e.getMessage());
        }
    }

    /**
     * Keeps at most one account-invalid dialog in the shared static field; a null activity returns
     * null and leaves the flag and the field unchanged.
     */
    public static DialogHelper showAccountInvalidDialog(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) {
            return null;
        }
        // A dialog that is still showing is returned as it is, so repeated calls do not stack
        // dialogs.
        if (accountDialog != null && accountDialog.isShowing()) {
            ShareCloudTools.logInfo("AccountDialogUtils", "accountDialog is showing");
            isAccountDialogShowing = true;
            return accountDialog;
        }
        // Builds a new dialog with the activity's message and confirm text and a ButtonListener
        // bound to this activity, shows it, then records it so closeAccountDialog can dismiss it.
        DialogHelper c = DialogCreator.create("AccountDialogUtils", "showAccountInvalidTips  showDialog ");
        c.message = fragmentActivity.getString(R.string.account_invalid_tips);
        c.positiveText = fragmentActivity.getString(R.string.account_awareness);
        c.positiveListener = new ButtonListener(fragmentActivity, 2);
        c.show(fragmentActivity, 33947691);
        isAccountDialogShowing = true;
        accountDialog = c;
        return c;
    }

    // zz = x * x, 7 limbs in, 14 limbs out
    public static void square(int[] x, int[] zz) {
        // Squares using the identity: the square is the sum of the diagonal terms x_i^2 plus twice
        // the sum of the cross products x_i*x_j with i > j. The diagonal terms are first stored
        // halved, each cross product is then added once, and the final one-bit left shifts double
        // the total back.
        long x_0 = x[0] & 0xffffffffL;

        // diagonal squares of the high limbs, stored shifted right by one bit
        int i = 6, j = 14;
        // c holds the low bit dropped when each 64-bit square is shifted right by one, so it can
        // be put back as the top bit of the next lower limb.
        int c = 0;
        do {
            long p = x[i] & 0xffffffffL;
            long pp = p * p;
            // For limb i the halved square fills zz[2i] and zz[2i+1], so limb 6 writes zz[12] and
            // zz[13]; limbs 6 down to 1 fill zz[13] down to zz[2].
            zz[--j] = (c << 31) | (int) (pp >>> 33);
            zz[--j] = (int) (pp >>> 1);
            c = (int) pp;
        } while (--i > 0);

        // The low word of x_0 squared goes to zz[0] and bit 32 goes into zz[1]. The rest of the
        // high word, halved and topped with the bit c from limb 1, joins the column sum s1.
        long pp = x_0 * x_0;
        zz[0] = (int) pp;
        long x_1 = x[1] & 0xffffffffL;
        long zz_2 = zz[2] & 0xffffffffL;
        // Each column adds the products of the current limb with every lower limb to the running
        // column sums. The LogUtil2.multiplyAdd results are used with their high 32 bits as the
        // carry into the next column.
        long s1 = x_1 * x_0 + ((pp >>> 33) | ((c << 31) & 0xffffffffL));
        int w1 = (int) s1;
        // Each stored limb is its column word shifted left by one, with the top bit of the
        // previous column word shifted in; this is the doubling step.
        zz[1] = ((int) (pp >>> 32) & 1) | (w1 << 1);

        long x_2 = x[2] & 0xffffffffL;
        long zz_3 = zz[3] & 0xffffffffL;
        int zz_4 = zz[4];
        long s2 = x_2 * x_0 + (zz_2 + (s1 >>> 32));
        int w2 = (int) s2;
        zz[2] = (w2 << 1) | (w1 >>> 31);
        long t2 = LogUtil2.multiplyAdd(x_2, x_1, s2 >>> 32, zz_3);
        long z4 = (zz_4 & 0xffffffffL) + (t2 >>> 32);

        long x_3 = x[3] & 0xffffffffL;
        long z5 = (zz[5] & 0xffffffffL) + (z4 >>> 32);
        long z6 = (zz[6] & 0xffffffffL) + (z5 >>> 32);
        long s3 = x_3 * x_0 + (t2 & 0xffffffffL);
        int w3 = (int) s3;
        zz[3] = (w2 >>> 31) | (w3 << 1);
        long t3 = LogUtil2.multiplyAdd(x_3, x_1, s3 >>> 32, z4 & 0xffffffffL);
        long t4 = LogUtil2.multiplyAdd(x_3, x_2, t3 >>> 32, z5 & 0xffffffffL);
        long z6c = z6 + (t4 >>> 32);

        long x_4 = x[4] & 0xffffffffL;
        long z7 = (zz[7] & 0xffffffffL) + (z6c >>> 32);
        long z8 = (zz[8] & 0xffffffffL) + (z7 >>> 32);
        long s4 = x_4 * x_0 + (t3 & 0xffffffffL);
        int w4 = (int) s4;
        zz[4] = (w3 >>> 31) | (w4 << 1);
        long t5 = LogUtil2.multiplyAdd(x_4, x_1, s4 >>> 32, t4 & 0xffffffffL);
        long t6 = LogUtil2.multiplyAdd(x_4, x_2, t5 >>> 32, z6c & 0xffffffffL);
        long t7 = LogUtil2.multiplyAdd(x_4, x_3, t6 >>> 32, z7 & 0xffffffffL);
        long z8c = z8 + (t7 >>> 32);

        long x_5 = x[5] & 0xffffffffL;
        long z9 = (zz[9] & 0xffffffffL) + (z8c >>> 32);
        long z10 = (zz[10] & 0xffffffffL) + (z9 >>> 32);
        long s5 = x_5 * x_0 + (t5 & 0xffffffffL);
        int w5 = (int) s5;
        zz[5] = (w4 >>> 31) | (w5 << 1);
        long t8 = LogUtil2.multiplyAdd(x_5, x_1, s5 >>> 32, t6 & 0xffffffffL);
        long t9 = LogUtil2.multiplyAdd(x_5, x_2, t8 >>> 32, t7 & 0xffffffffL);
        long t10 = LogUtil2.multiplyAdd(x_5, x_3, t9 >>> 32, z8c & 0xffffffffL);
        long t11 = LogUtil2.multiplyAdd(x_5, x_4, t10 >>> 32, z9 & 0xffffffffL);
        long z10c = z10 + (t11 >>> 32);

        long x_6 = x[6] & 0xffffffffL;
        long z11 = (zz[11] & 0xffffffffL) + (z10c >>> 32);
        long z12 = (zz[12] & 0xffffffffL) + (z11 >>> 32);
        long s6 = x_6 * x_0 + (t8 & 0xffffffffL);
        int w6 = (int) s6;
        zz[6] = (w5 >>> 31) | (w6 << 1);
        long t12 = LogUtil2.multiplyAdd(x_6, x_1, s6 >>> 32, t9 & 0xffffffffL);
        long t13 = LogUtil2.multiplyAdd(x_6, x_2, t12 >>> 32, t10 & 0xffffffffL);
        long t14 = LogUtil2.multiplyAdd(x_6, x_3, t13 >>> 32, t11 & 0xffffffffL);
        long t15 = LogUtil2.multiplyAdd(x_6, x_4, t14 >>> 32, z10c & 0xffffffffL);
        long t16 = LogUtil2.multiplyAdd(x_6, x_5, t15 >>> 32, z11 & 0xffffffffL);
        long z12c = z12 + (t16 >>> 32);

        // The column words w7 to w12 are doubled the same way, each taking the top bit of the word
        // below it.
        int w7 = (int) t12;
        zz[7] = (w7 << 1) | (w6 >>> 31);
        int w8 = (int) t13;
        zz[8] = (w7 >>> 31) | (w8 << 1);
        int w9 = (int) t14;
        zz[9] = (w8 >>> 31) | (w9 << 1);
        int w10 = (int) t15;
        zz[10] = (w9 >>> 31) | (w10 << 1);
        int w11 = (int) t16;
        zz[11] = (w10 >>> 31) | (w11 << 1);
        int w12 = (int) z12c;
        zz[12] = (w11 >>> 31) | (w12 << 1);
        // The top limb adds the last carry before doubling, so a bit shifted out of zz[13] is
        // dropped; the square of a 224-bit value always fits in 448 bits.
        zz[13] = ((zz[13] + (int) (z12c >>> 32)) << 1) | (w12 >>> 31);
    }

    /**
     * Keeps the direction of the given progression and replaces only the step size, so a
     * progression stepping down with withStep(3) gets step -3. A step of zero or less throws
     * IllegalArgumentException.
     */
    public static IntStepSequence withStep(int step, IntInterval range) {
        Preconditions2.checkNotNullParameter(range, "<this>");
        boolean positive = step > 0;
        Integer valueOf = step;
        if (positive) {
            return new IntStepSequence(range.first, range.last, (range.step > 0) ? step : -step);
        } else {
            throw new IllegalArgumentException("Step must be positive, was: " + valueOf + ".");
        }
    }

    /**
     * Computes x minus y over seven limbs; the signed shift c >>= 32 turns a negative partial
     * result into a borrow of -1 for the next limb. Returns 0, or -1 when x < y, in which case z
     * holds x - y + 2^224. Example: limb 0 with x = 0 and y = 1 leaves z[0] = 0xFFFFFFFF and c =
     * -1.
     */
    public static int subtract(int[] x, int[] y, int[] z) {
        long c = 0;
        c += (x[0] & 0xffffffffL) - (y[0] & 0xffffffffL);
        z[0] = (int) c;
        c >>= 32;
        c += (x[1] & 0xffffffffL) - (y[1] & 0xffffffffL);
        z[1] = (int) c;
        c >>= 32;
        c += (x[2] & 0xffffffffL) - (y[2] & 0xffffffffL);
        z[2] = (int) c;
        c >>= 32;
        c += (x[3] & 0xffffffffL) - (y[3] & 0xffffffffL);
        z[3] = (int) c;
        c >>= 32;
        c += (x[4] & 0xffffffffL) - (y[4] & 0xffffffffL);
        z[4] = (int) c;
        c >>= 32;
        c += (x[5] & 0xffffffffL) - (y[5] & 0xffffffffL);
        z[5] = (int) c;
        c >>= 32;
        c += (x[6] & 0xffffffffL) - (y[6] & 0xffffffffL);
        z[6] = (int) c;
        c >>= 32;
        return (int) c;
    }

    /**
     * Same borrow chain as subtract, but reads x and y from the given offsets, always writes
     * z[0..6] and drops the final borrow, so the caller must know which operand is larger.
     */
    public static void subtractAtOffset(int xOff, int yOff, int[] x, int[] y, int[] z) {
        long c = 0;
        c += (x[xOff] & 0xffffffffL) - (y[yOff] & 0xffffffffL);
        z[0] = (int) c;
        c >>= 32;
        c += (x[xOff + 1] & 0xffffffffL) - (y[yOff + 1] & 0xffffffffL);
        z[1] = (int) c;
        c >>= 32;
        c += (x[xOff + 2] & 0xffffffffL) - (y[yOff + 2] & 0xffffffffL);
        z[2] = (int) c;
        c >>= 32;
        c += (x[xOff + 3] & 0xffffffffL) - (y[yOff + 3] & 0xffffffffL);
        z[3] = (int) c;
        c >>= 32;
        c += (x[xOff + 4] & 0xffffffffL) - (y[yOff + 4] & 0xffffffffL);
        z[4] = (int) c;
        c >>= 32;
        c += (x[xOff + 5] & 0xffffffffL) - (y[yOff + 5] & 0xffffffffL);
        z[5] = (int) c;
        c >>= 32;
        c += (x[xOff + 6] & 0xffffffffL) - (y[yOff + 6] & 0xffffffffL);
        z[6] = (int) c;
    }

    /**
     * 对包名进行脱敏，规则：
     * 1、中间位数 total-3-2 = total - 5
     */
    public static String maskPackageName(String packageName) {
        // A null name is returned as null, and a name without the fixed prefix string is returned
        // unchanged.
        if (packageName == null) {
            return packageName;
        }

        String exceptPackageName = "com.hihonor.hncloud";
        int index = packageName.indexOf(exceptPackageName);
        if (index == -1) {
            return packageName;
        }

        // start runs from the beginning of the name through the end of the first occurrence of the
        // prefix, and end is whatever follows it.
        int totalStartLen = index + exceptPackageName.length();
        String start = packageName.substring(0, totalStartLen);
        String end = packageName.substring(totalStartLen);

        // decorate start string
        if (TextUtils.isEmpty(start)) {
            start = "";
        } else {
            // All of start except its first 3 and last 2 characters becomes asterisks, so a
            // 21-character start gets 16 asterisks between them; end is appended unmasked.
            int maskLen = start.length() - 5;
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < maskLen; i++) {
                mask.append("*");
            }
            String startPre = start.substring(0, 3);
            String startPost = start.substring(start.length() - 2);
            start = new StringBuilder(startPre).append(mask.toString()).append(startPost).toString();
        }

        return new StringBuilder().append(start).append(end).toString();
    }

    /**
     * Limb i is written at byte offset (6 - i) * 4, so limb 6 lands at offset 0 and the 28 bytes
     * run most significant first. Zero limbs are skipped because a new array is already all zero.
     */
    public static BigInteger toBigInteger(int[] x) {
        byte[] bs = new byte[28];
        for (int i = 0; i < 7; ++i) {
            int x_i = x[i];
            if (x_i != 0) {
                ByteCodec.intToBigEndian(x_i, (6 - i) << 2, bs);
            }
        }
        // Signum 1 keeps the result non-negative even when the top bit of limb 6 is set.
        return new BigInteger(1, bs);
    }

    /**
     * Gives start through until - 1 with step 1, so untilRange(0, 5) covers 0 to 4. At
     * Integer.MIN_VALUE there is no value below until, and subtracting 1 would wrap, so EMPTY is
     * returned instead.
     */
    public static IntInterval untilRange(int start, int until) {
        return (until <= Integer.MIN_VALUE) ? IntInterval.EMPTY
                : new IntInterval(start, until - 1, 1);
    }

    /**
     * Formats with the default locale and the default time zone.
     */
    public static String formatTime(long timeMillis, String pattern) {
        return formatTimeInZone(pattern, Locale.getDefault(),
                TimeZone.getDefault(), timeMillis);
    }

    /**
     * An empty or null pattern falls back to year-month-day hours:minutes:seconds.milliseconds,
     * and a null locale or zone falls back to the defaults.
     */
    public static String formatTimeInZone(String pattern, Locale locale, TimeZone zone, long timeMillis) {
        String defApp = "yyyy-MM-dd HH:mm:ss.SSS";
        String appStr;

        if (TextUtils.isEmpty(pattern)) {
            appStr = defApp;
        } else {
            appStr = pattern;
        }

        Locale loc;
        if (locale == null) {
            loc = Locale.getDefault();
        } else {
            loc = locale;
        }

        TimeZone tz;
        if (zone == null) {
            tz = TimeZone.getDefault();
        } else {
            tz = zone;
        }

        try {
            // A new SimpleDateFormat is made on every call because instances of that class must
            // not be shared between threads.
            Calendar cal = Calendar.getInstance(tz);
            cal.setTimeInMillis(timeMillis);
            SimpleDateFormat sdf = new SimpleDateFormat(appStr, loc);
            sdf.setTimeZone(tz);

            return sdf.format(cal.getTime());
        } catch (Throwable th) {
            // Any failure, such as a pattern that SimpleDateFormat rejects, is logged, and the
            // caller gets the millisecond value as decimal text instead.
            AnalyticsLogger.log("TimeUtils", "formatTime fail=" + LogSanitizer.describe(th));
        }

        return String.valueOf(timeMillis);
    }

    /**
     * Removes the listed log files from the Log folder under the app's external files directory,
     * and creates that folder first if it is missing.
     */
    public static void deleteOldLogFiles(Context context) {
        StringBuilder value = new StringBuilder();
        boolean canExtendMem;
        canExtendMem = "mounted".equals(Environment.getExternalStorageState());
        String logDir = null;
        String canonicalPath = null;
        // The canonical path is read only when external storage is mounted or not removable; if it
        // cannot be resolved, a warning is reported and canonicalPath stays null.
        if (canExtendMem || !Environment.isExternalStorageRemovable()) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                try {
                    canonicalPath = externalFilesDir.getCanonicalPath();
                } catch (IOException e) {
                    ActivityUtils2.reportWarning("ILogX", "Exception", true);
                }
            }
        }

        final String logPath = value.append(canonicalPath).append("/Log/").toString();
        File file = new File(logPath);
        // logDir is set only when the folder exists or mkdirs succeeds; otherwise nothing is
        // deleted.
        if (file.exists() || file.mkdirs()) {
            logDir = logPath;
        }

        if (!TextUtils.isEmpty(logDir)) {
            ActivityUtils2.reportWarning("ILogX", "deleteOldLogFiles File", true);
            File delFile = new File(logDir);
            if (delFile.exists() && delFile.isDirectory()) {
                // Only direct children are inspected; listFiles returns null on an I/O error, and
                // then the loop is skipped.
                File[] files = delFile.listFiles();
                if (files != null) {
                    for (File delItem : files) {
                        // Matching uses contains rather than equality, so a name with extra text
                        // around a marker is deleted too. A failed delete is logged and the loop
                        // goes on.
                        if (delItem.getName().contains("apphnid.txt")) {
                            if (!delItem.delete()) {
                                Log.i("deleteDirInnerPicFile", "delete file fail");
                            }
                        } else if (delItem.getName().contains("apphnid.txt.bak")){
                            if (!delItem.delete()) {
                                Log.i("deleteDirInnerPicFile", "delete file fail");
                            }
                        } else if (delItem.getName().contains("honorid_advanced_log.txt")) {
                            if (!delItem.delete()) {
                                Log.i("deleteDirInnerPicFile", "delete file fail");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the report map for one request. With an exception, the error code comes from it and
     * its simple class name and anonymized message are added. Without one, the stored error code
     * and exception name are used and no message is added.
     */
    public static LinkedHashMap buildHaReportParams(HttpReportData data) {
        LinkedHashMapPack pack = new LinkedHashMapPack();
        IOException exception = data.exception;
        if (exception != null) {
            pack.put("error_code", ExceptionCode.getErrorCodeFromException(exception));
            pack.put("exception_name", exception.getClass().getSimpleName());
            String anonymizedMessage = StringUtils.anonymizeMessage(exception.getMessage());
            pack.put("message", anonymizedMessage);
        } else {
            pack.put("error_code", data.errorCode);
            pack.put("exception_name", data.exceptionName);
        }
        try {
            // Only the host part of the URL is reported. A malformed URL is logged and leaves the
            // domain key out, while the time fields are still added.
            pack.put("domain", new URL(data.url).getHost());
        } catch (MalformedURLException e) {
            Logger.w("HaReportHelper", "report host MalformedURLException", e);
        }
        pack.put("req_start_time", data.startTime);
        pack.put("req_end_time", data.endTime);
        pack.put("req_total_time", data.totalTime);
        return pack.getAll();
    }

    /**
     * Adds x and y into z; the unsigned shift moves each limb's carry, at most 1, into the next
     * limb, and the return value is the carry out of limb 6. z may be the same array as x or y,
     * because each limb is read before it is written.
     */
    public static int add(int[] x, int[] y, int[] z) {
        long c = 0;
        c += (x[0] & 0xffffffffL) + (y[0] & 0xffffffffL);
        z[0] = (int) c;
        c >>>= 32;
        c += (x[1] & 0xffffffffL) + (y[1] & 0xffffffffL);
        z[1] = (int) c;
        c >>>= 32;
        c += (x[2] & 0xffffffffL) + (y[2] & 0xffffffffL);
        z[2] = (int) c;
        c >>>= 32;
        c += (x[3] & 0xffffffffL) + (y[3] & 0xffffffffL);
        z[3] = (int) c;
        c >>>= 32;
        c += (x[4] & 0xffffffffL) + (y[4] & 0xffffffffL);
        z[4] = (int) c;
        c >>>= 32;
        c += (x[5] & 0xffffffffL) + (y[5] & 0xffffffffL);
        z[5] = (int) c;
        c >>>= 32;
        c += (x[6] & 0xffffffffL) + (y[6] & 0xffffffffL);
        z[6] = (int) c;
        c >>>= 32;
        return (int) c;
    }

    /**
     * Adds x and y into z, so z is both an input and the output. Per limb, three words plus the
     * carry stay below 2^34, and the returned carry is 0, 1 or 2.
     */
    public static int addThree(int[] x, int[] y, int[] z) {
        long c = 0;
        c += (x[0] & 0xffffffffL) + (y[0] & 0xffffffffL) + (z[0] & 0xffffffffL);
        z[0] = (int) c;
        c >>= 32;
        c += (x[1] & 0xffffffffL) + (y[1] & 0xffffffffL) + (z[1] & 0xffffffffL);
        z[1] = (int) c;
        c >>= 32;
        c += (x[2] & 0xffffffffL) + (y[2] & 0xffffffffL) + (z[2] & 0xffffffffL);
        z[2] = (int) c;
        c >>= 32;
        c += (x[3] & 0xffffffffL) + (y[3] & 0xffffffffL) + (z[3] & 0xffffffffL);
        z[3] = (int) c;
        c >>= 32;
        c += (x[4] & 0xffffffffL) + (y[4] & 0xffffffffL) + (z[4] & 0xffffffffL);
        z[4] = (int) c;
        c >>= 32;
        c += (x[5] & 0xffffffffL) + (y[5] & 0xffffffffL) + (z[5] & 0xffffffffL);
        z[5] = (int) c;
        c >>= 32;
        c += (x[6] & 0xffffffffL) + (y[6] & 0xffffffffL) + (z[6] & 0xffffffffL);
        z[6] = (int) c;
        c >>= 32;
        return (int) c;
    }

    /**
     * Adds x[xOff..xOff+6] plus scalar into z[zOff..zOff+6]. scalar is added unsigned to the
     * lowest limb only and reaches higher limbs through the carry, and the returned carry can be
     * up to 2.
     */
    public static int addScalarAt(int xOff, int zOff, int[] x, int[] z, int scalar) {
        long c = 0;
c += (x[xOff] & 0xffffffffL) + (z[zOff] & 0xffffffffL) + (scalar & 0xffffffffL);z[zOff] = (int) c;c >>= 32;
c += (x[xOff + 1] & 0xffffffffL) + (z[zOff + 1] & 0xffffffffL);z[zOff + 1] = (int) c;c >>= 32;
c += (x[xOff + 2] & 0xffffffffL) + (z[zOff + 2] & 0xffffffffL);z[zOff + 2] = (int) c;c >>= 32;
c += (x[xOff + 3] & 0xffffffffL) + (z[zOff + 3] & 0xffffffffL);z[zOff + 3] = (int) c;c >>= 32;
c += (x[xOff + 4] & 0xffffffffL) + (z[zOff + 4] & 0xffffffffL);z[zOff + 4] = (int) c;c >>= 32;
c += (x[xOff + 5] & 0xffffffffL) + (z[zOff + 5] & 0xffffffffL);z[zOff + 5] = (int) c;c >>= 32;
c += (x[xOff + 6] & 0xffffffffL) + (z[zOff + 6] & 0xffffffffL);z[zOff + 6] = (int) c;c >>= 32;
        return (int) c;
    }

    // Adds tt[14..20] into x[7..13], writing the sum to both arrays
    public static int foldHighHalf(int[] x, int[] tt) {
        // Each sum is stored in both x[7+k] and tt[14+k], so both arrays end with the same seven
        // limbs; the return value is the carry out, 0 or 1.
        long c = 0;

c += (x[7] & 0xffffffffL) + (tt[14] & 0xffffffffL);x[7] = (int) c;tt[14] = (int) c;c >>= 32;
c += (x[8] & 0xffffffffL) + (tt[15] & 0xffffffffL);x[8] = (int) c;tt[15] = (int) c;c >>= 32;
c += (x[9] & 0xffffffffL) + (tt[16] & 0xffffffffL);x[9] = (int) c;tt[16] = (int) c;c >>= 32;
c += (x[10] & 0xffffffffL) + (tt[17] & 0xffffffffL);x[10] = (int) c;tt[17] = (int) c;c >>= 32;
c += (x[11] & 0xffffffffL) + (tt[18] & 0xffffffffL);x[11] = (int) c;tt[18] = (int) c;c >>= 32;
c += (x[12] & 0xffffffffL) + (tt[19] & 0xffffffffL);x[12] = (int) c;tt[19] = (int) c;c >>= 32;
c += (x[13] & 0xffffffffL) + (tt[20] & 0xffffffffL);x[13] = (int) c;tt[20] = (int) c;c >>= 32;
        return (int) c;
    }

    /**
     * Formats positive seconds as a GMT timestamp. The multiplication uses 1000L to avoid int
     * overflow, since 1,700,000,000 seconds times 1000 exceeds Integer.MAX_VALUE. Zero or negative
     * input is returned as its decimal text.
     */
    public static String formatGmtSeconds(int timeSeconds) {
        String main_UTC = "GMT";
        String defApp = "yyyyMMdd-HH:mm:ss";

        if (timeSeconds > 0) {
            TimeZone tz = TimeZone.getTimeZone(main_UTC);
            Locale locale = Locale.getDefault();

            return formatTimeInZone(defApp, locale, tz, timeSeconds * 1000L);
        }
        return String.valueOf(timeSeconds);
    }

    /**
     * Like formatGmtSeconds, but takes milliseconds and includes them in the pattern; zero or
     * negative input is returned as decimal text.
     */
    public static String formatGmtMillis(long timeMillis) {
        if (timeMillis > 0) {
            String main_UTC = "GMT";
            String defApp = "yyyyMMdd-HH:mm:ss.SSS";
            TimeZone tz = TimeZone.getTimeZone(main_UTC);
            Locale locale = Locale.getDefault();

            return formatTimeInZone(defApp, locale, tz, timeMillis);
        }

        return String.valueOf(timeMillis);
    }

    /**
     * Splits nanoseconds into seconds, leftover milliseconds and leftover nanoseconds with no zero
     * padding: 1,234,567,890 gives 1.234.567890, while 1,005,000,007 gives 1.5.7. With negative
     * input every part is negative or zero.
     */
    public static String formatNanos(long nanos) {
        long millis = nanos / 1000000;
        long remainderNanos = nanos % 1000000;
        long seconds = millis / 1000;
        long remainderMillis = millis % 1000;
        return seconds + "." + remainderMillis + "." + remainderNanos;
    }

    /**
     * Returns the Log folder under the app's internal files directory with a trailing slash,
     * creating it if needed; returns null when the folder neither exists nor can be created.
     */
    public static String getLogDirectory(Context context) {
        StringBuilder value = new StringBuilder();
        String filePath;
        try {
            filePath = context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            ActivityUtils2.reportWarning("ILogX", "getCanonicalPath is IOException", true);
            filePath = null;
        }

        final String logPath = value.append(filePath).append("/Log/").toString();
        File file = new File(logPath);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }

        return logPath;
    }

    /**
     * Clamps value into minimumValue to maximumValue, so 15 with bounds 0 and 10 gives 10 and -3
     * gives 0. Equal bounds are allowed; a minimum greater than the maximum throws
     * IllegalArgumentException.
     */
    public static int coerceIntInRange(int value, int minimumValue, int maximumValue) {
        String appStr = "Cannot coerce value to an empty range: ";
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException(appStr + "maximum " +
                    maximumValue + " is less than minimum " + minimumValue + ".");
        }

        if (value < minimumValue) {
            return minimumValue;
        }

        return (value > maximumValue)?maximumValue:value;
    }

    /**
     * Clamps to the range's first and last values; an empty range throws IllegalArgumentException
     * with the range in the message.
     */
    public static int coerceIntInRange(int value, IntInterval range) {
        String appStr = "Cannot coerce value to an empty range: ";
        Preconditions2.checkNotNullParameter(range, "range");
        int m_max = range.last;
        int m_min = range.first;
        if (range.isEmpty()) {
            throw new IllegalArgumentException(appStr + range + ".");
        }

        if (value < Integer.valueOf(m_min)) {
            return Integer.valueOf(m_min);
        }
        if (value > Integer.valueOf(m_max)) {
            return Integer.valueOf(m_max);
        }

        return value;
    }

    /**
     * Long version of the clamp, with the same rules on bounds.
     */
    public static long coerceLongInRange(long value, long minimumValue, long maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " +
                    maximumValue + " is less than minimum " + minimumValue + '.');
        }
        if (value < minimumValue) {
            return minimumValue;
        }
        return (value > maximumValue)?maximumValue:value;
    }

    /**
     * Copies the seven limbs of x into z from offset onward, so z needs at least offset + 7
     * entries.
     */
    public static void copyAt(int offset, int[] x, int[] z) {
        z[offset + 0] = x[0];
        z[offset + 1] = x[1];
        z[offset + 2] = x[2];
        z[offset + 3] = x[3];
        z[offset + 4] = x[4];
        z[offset + 5] = x[5];
        z[offset + 6] = x[6];
    }

    /**
     * Copies only limbs 0 to 6; any further entries of dst are left as they were.
     */
    public static void copyLimbs(int[] src, int[] dst) {
        dst[0] = src[0];
        dst[1] = src[1];
        dst[2] = src[2];
        dst[3] = src[3];
        dst[4] = src[4];
        dst[5] = src[5];
        dst[6] = src[6];
    }

    /**
     * Zeroes minutes, seconds and milliseconds in the default time zone, so 10:37:12.500 local
     * time becomes 10:00:00.000. In a zone with a fractional-hour offset this gives the local
     * hour, not a whole UTC hour.
     */
    public static long truncateToHour(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Copies in 8 KiB chunks until read returns -1; a read of 0 bytes writes nothing and loops
     * again. Neither stream is closed or flushed here.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buff = new byte[8*1024];
        int offset = in.read(buff);
        while (offset >= 0) {
            out.write(buff, 0, offset);
            offset = in.read(buff);
        }
    }

    // z = |x[7..13] - y|; returns true when x[7..13] >= y
    public static boolean subtractAbsoluteHigh(int[] x, int[] y, int[] z) {
        // Compares the high half x[7..13] with y from the top limb; pos turns false only at the
        // first limb where x is smaller, so equal values keep it true and give z = 0.
        boolean pos = true;
        for (int i = 6; i >= 0; --i) {
            int x_i = x[7 + i] ^ 0x80000000;
            int y_i = y[i] ^ 0x80000000;
            if (x_i < y_i) {
                pos = false;
                break;
            }
            if (x_i > y_i) {
                break;
            }
        }
        if (pos) {
            subtractAtOffset(7, 0, x, y, z);
            return pos;
        }
        // Swapping the operands and offsets computes y minus the high half of x, which is
        // non-negative on this path.
        subtractAtOffset(0, 7, y, x, z);
        return pos;
    }

    /**
     * Pattern XXX formats the current default-zone offset in ISO 8601 style, such as +08:00, or Z
     * for a zero offset. Any failure is logged and an empty string is returned.
     */
    public static String getTimeZoneDesc() {
        String timeX = "XXX";
        TextUtils.isEmpty(timeX);
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat smConFormat = new SimpleDateFormat(timeX, Locale.getDefault());
            return smConFormat.format(cal.getTime());
        } catch (Throwable th) {
            ErrorLogger.logWithCause(th, new StringBuilder("getTimeZoneDesc fail="), "TimeUtils");
        }

        return "";
    }

    /**
     * previous must come from SystemClock.elapsedRealtimeNanos, the same clock, for the difference
     * to mean anything; the result uses the seconds.millis.nanos layout of formatNanos.
     */
    public static String elapsedSince(long previous) {
        return formatNanos(SystemClock.elapsedRealtimeNanos() - previous);
    }

    /**
     * Compares all seven limbs from the top and stops at the first difference.
     */
    public static boolean isEqual(int[] x, int[] y) {
        for (int i = 6; i >= 0; --i) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    public static String formatGmtMillisEntry(long timeMillis) {
        return formatGmtMillis(timeMillis);
    }

    /**
     * Puts start = len/3 + len%3 asterisks in place of the characters from index mask = (len -
     * start)/2 up to end = start + mask, so the length is kept. For abcdefg, start is 3, mask is 2
     * and end is 5, giving ab***fg. Empty or null input returns an empty string, one character
     * gives *, and two characters keep the first.
     */
    public static String maskMiddle(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        int len = input.length();
        if (len == 1) {
            return "*";
        } else if (len == 2) {
            return input.substring(0, 1) + "*";
        }
        int keep = len / 3;
        int start = keep + len % 3;
        int mask = (len - start) / 2;
        int end = start + mask;
        StringBuilder asterisks = new StringBuilder();
        for (int i = 0; i < start; i++) {
            asterisks.append("*");
        }
        String prefix = input.substring(0, mask);
        String suffix = input.substring(end);
        return prefix + asterisks + suffix;
    }

    /**
     * Accepts only values from 0 to 2^224 - 1 and throws IllegalArgumentException otherwise.
     * intValue takes the low 32 bits at each step, so 2^32 + 5 gives limb 0 = 5 and limb 1 = 1.
     */
    public static int[] toFieldElement(BigInteger x) {
        if (x.signum() < 0 || x.bitLength() > 224) {
            throw new IllegalArgumentException();
        }

        int[] z = new int[7];
        for (int i = 0; i < 7; ++i) {
            z[i] = x.intValue();
            x = x.shiftRight(32);
        }
        return z;
    }

    /**
     * Returns 1 for an odd value and 0 for an even one, read from the lowest bit of limb 0.
     */
    public static int isOdd(int[] x) {
        return x[0] & 1;
    }

    /** Holds the running restore task's report bean in target (set by RestoreTask.start, cleared at its end). */
    public static final KvSqliteHandler defaultLogConfig = new KvSqliteHandler(null, 23);

    /** Content of a page event: page name, duration in ms and action, plus refer when given. */
    public static org.json.JSONObject buildEventJson(String pageName, long duration, String refer, String action) {
        // In org.json, put with a null value removes the key, so a null refer or action leaves
        // that key out.
        try {
            return new org.json.JSONObject().put("pageName", pageName).put("duration", duration).put("refer", refer).put("action", action);
        } catch (org.json.JSONException e) {
            // JSONException is wrapped unchecked, so callers need not handle a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
