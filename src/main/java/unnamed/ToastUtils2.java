/*
 * Static helpers for an Android app, grouped loosely by concern. One group does modular arithmetic
 * on 256-bit numbers held as eight little-endian int words: subtraction, multiplication and
 * repeated squaring all end in reduceP256Wide, which folds a 512-bit product into eight words and
 * passes its overflow word to addWordAndReduce, which calls incrementAndReduce when the value is
 * still at or above the modulus. Other groups show toasts, run view animations, probe the
 * com.hihonor.id package through PackageManager, build JSON and Base64 device reports, send
 * analytics events and route operation intents to screens. Shared state sits in static fields
 * (cached device type, lazily fetched service instances) and in RequestCache maps. Many helpers
 * read the application context in CommonUtils4.context, which must be set before they run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.hihonor.cloudservice.common.apkimpl.DummyActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.drive.ui.DriveFileListActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchActivity;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.secure.android.common.detect.DetectUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kotlin.Result;
import kotlin.ResultKt;

import org.bouncycastle.math.raw.Nat256;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract only so it is never instantiated; every member is static and is reached through the
 * class name.
 */
public abstract class ToastUtils2 {
    /**
     * Filled by getServiceInstance; it is public, so assigning it directly bypasses the lazy
     * lookup.
     */
    public static RiskControlApi serviceInstance;

    /**
     * Memo for getDeviceType, holding the already mapped value.
     */
    public static String deviceType;

    /**
     * Lower-case hex characters indexed by nibble value 0 to 15; toHexString formats through
     * Integer.toHexString instead.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // The NIST P-256 prime as little-endian 32-bit words.
    public static final int[] P256_MODULUS = {-1, -1, -1, 0, 0, 0, 1, -1};

    public static final int[] P256_REDUCTION_TABLE = {1, 0, 0, -2, -1, -1, -2, 1, -2, 1, -2, 1, 1, -2, 2, -2};

    // z = x - y mod P-256; on borrow the modulus is added back.
    public static void subtractP256(int[] x, int[] y, int[] z) {
        // Nat256.sub returns a non-zero borrow when x < y, and z then holds x - y + 2^256. Adding
        // the modulus modulo 2^256 equals adding -2^224 + 2^192 + 2^96 - 1, applied below as -1 on
        // word 0, +1 on word 3, +1 on word 6 and -1 on word 7.
        if (Nat256.sub(x, y, z) != 0) {
            // c stays signed, so a borrow out of word 0 shows as -1 after the shift. Words 1 and 2
            // are touched only when a carry or borrow actually left word 0.
            long c = (((long) z[0]) & 4294967295L) - 1;
            z[0] = (int) c;
            c >>= 32;
            if (c != 0) {
                c += ((long) z[1]) & 4294967295L;
                z[1] = (int) c;
                c = (c >> 32) + (((long) z[2]) & 4294967295L);
                z[2] = (int) c;
                c >>= 32;
            }
            c += (((long) z[3]) & 4294967295L) + 1;
            z[3] = (int) c;
            c >>= 32;
            if (c != 0) {
                c += ((long) z[4]) & 4294967295L;
                z[4] = (int) c;
                c = (c >> 32) + (((long) z[5]) & 4294967295L);
                z[5] = (int) c;
                c >>= 32;
            }
            c += (((long) z[6]) & 4294967295L) + 1;
            z[6] = (int) c;
            // The carry from word 6 joins the -1 on word 7. Anything beyond bit 256 is dropped,
            // which is the modulo 2^256 wrap the borrow case relies on.
            z[7] = (int) ((((long) z[7]) & 4294967295L) - 1 + (c >> 32));
        }
    }

    // Folds a single overflow word back into z and reduces once more if needed.
    public static void addWordAndReduce(int word, int[] z) {
        long c;
        // Precondition: z is below 2^256 and word counts the 2^256 units still owed. Since 2^256
        // is congruent to 2^224 - 2^192 - 2^96 + 1, adding word times that means +w on word 0, -w
        // on words 3 and 6, and +w on word 7.
        if (word != 0) {
            long w = ((long) word) & 4294967295L;
            c = (((long) z[0]) & 4294967295L) + w;
            z[0] = (int) c;
            c >>= 32;
            if (c != 0) {
                c += ((long) z[1]) & 4294967295L;
                z[1] = (int) c;
                c = (c >> 32) + (((long) z[2]) & 4294967295L);
                z[2] = (int) c;
                c >>= 32;
            }
            c += (((long) z[3]) & 4294967295L) - w;
            z[3] = (int) c;
            c >>= 32;
            if (c != 0) {
                c += ((long) z[4]) & 4294967295L;
                z[4] = (int) c;
                c = (c >> 32) + (((long) z[5]) & 4294967295L);
                z[5] = (int) c;
                c >>= 32;
            }
            c += (((long) z[6]) & 4294967295L) - w;
            z[6] = (int) c;
            c = (c >> 32) + (((long) z[7]) & 4294967295L) + w;
            z[7] = (int) c;
            c >>= 32;
        } else {
            c = 0;
        }
        // A leftover carry means the sum passed 2^256, so one subtraction of the modulus follows.
        // Any value at or above the modulus has an all-ones top word, which makes z[7] == -1 a
        // cheap filter before the full Nat256.gte comparison.
        if (c != 0 || (z[7] == -1 && Nat256.gte(z, P256_MODULUS))) {
            incrementAndReduce(z);
        }
    }

    /**
     * x and y are eight-word values. tt is 16-word scratch that receives the full product and is
     * overwritten on each call. z may share an array with x or y, because the product is complete
     * before z is written, but it must not share with tt.
     */
    public static void multiplyP256(int[] x, int[] y, int[] z, int[] tt) {
        Nat256.mul(x, y, tt);
        reduceP256Wide(tt, z);
    }

    // Reduces a 512-bit product xx modulo P-256 into z.
    public static void reduceP256Wide(int[] xx, int[] z) {
        // Requires xx of 16 words and z of 8. Words 8 to 15 are the high half, read unsigned into
        // longs so the small signed sums below cannot overflow.
        long xx08 = ((long) xx[8]) & 4294967295L;
        long xx09 = ((long) xx[9]) & 4294967295L;
        long xx10 = ((long) xx[10]) & 4294967295L;
        long xx11 = ((long) xx[11]) & 4294967295L;
        long xx12 = ((long) xx[12]) & 4294967295L;
        long xx13 = ((long) xx[13]) & 4294967295L;
        long xx14 = ((long) xx[14]) & 4294967295L;
        long xx15 = ((long) xx[15]) & 4294967295L;

        // A bias of 6 is taken from the word-8 term here, and the same 6 is added to the final
        // carry word passed to addWordAndReduce; keep the two in step.
        xx08 -= 6;

        // The t values are sums of high words that are reused across several output words. Each
        // output word below adds or subtracts them according to the P-256 reduction identity for
        // weights 2^256 and up.
        long t01 = xx09 + xx10;
        long t02 = xx10 + xx11 - xx15;
        long t03 = xx11 + xx12;
        long t04 = xx12 + xx13;
        long t05 = xx13 + xx14;
        long t06 = xx14 + xx15;
        long t07 = t05 - (xx08 + xx09);

        // c carries a signed running total from word to word: each step keeps the low 32 bits in
        // z[i] and shifts the rest, possibly negative, into the next word.
        long c = 0;
        c += (((long) xx[0]) & 4294967295L) - t03 - t07;
        z[0] = (int) c;
        c >>= 32;
        c += (((long) xx[1]) & 4294967295L) + t01 - t04 - t06;
        z[1] = (int) c;
        c >>= 32;
        c += (((long) xx[2]) & 4294967295L) + t02 - t05;
        z[2] = (int) c;
        c >>= 32;
        c += (((long) xx[3]) & 4294967295L) + (t03 << 1) + t07 - t06;
        z[3] = (int) c;
        c >>= 32;
        c += (((long) xx[4]) & 4294967295L) + (t04 << 1) + xx14 - t01;
        z[4] = (int) c;
        c >>= 32;
        c += (((long) xx[5]) & 4294967295L) + (t05 << 1) - t02;
        z[5] = (int) c;
        c >>= 32;
        c += (((long) xx[6]) & 4294967295L) + (t06 << 1) + t07;
        z[6] = (int) c;
        c >>= 32;
        c += (((long) xx[7]) & 4294967295L) + (xx15 << 1) + xx08 - t02 - t04;
        z[7] = (int) c;
        c >>= 32;

        // What is left above word 7, plus the bias of 6, is folded back by addWordAndReduce, which
        // also makes the last conditional subtraction.
        addWordAndReduce((int) (c + 6), z);
    }

    /**
     * Squares x n times in a row, giving x^(2^n) mod P-256; for n = 3 the value passes through
     * x^2, x^4 and x^8. The first squaring always runs, so an n of 0 or less acts like 1. tt is
     * 16-word scratch, and z may be the same array as x.
     */
    public static void squareRepeatedP256(int n, int[] x, int[] z, int[] tt) {
        Nat256.square(x, tt);
        while (true) {
            reduceP256Wide(tt, z);
            n--;
            if (n > 0) {
                Nat256.square(z, tt);
            } else {
                return;
            }
        }
    }

    /**
     * Null-tolerant, so a set that was never created reads as not running.
     */
    public static boolean isAnimatorSetRunning(AnimatorSet animatorSet) {
        return animatorSet != null && animatorSet.isRunning();
    }

    public static void launchDriveSearch(DriveFileListActivity drivefilelistactivity, int i, Long along, String s) {
        // Throws at once if the activity is null, before anything is logged or built.
        Intrinsics.checkNotNullParameter(drivefilelistactivity, "context");
        Logger.info("DriveSearchActivity", "launch");
        Intent intent = new Intent(drivefilelistactivity, DriveSearchActivity.class);
        intent.putExtra("fileCategory", i);
        // along is unboxed here, so a null parent id throws NullPointerException before any
        // launch. The extras carry the category and the parent folder's numeric and local ids.
        intent.putExtra("parentId", along.longValue());
        intent.putExtra("parentLocalId", s);
        ActivityLauncher.safeStartActivity(drivefilelistactivity, intent);
    }

    // Turns a single value into a list on the second append; null means no value yet.
    public static final Object appendToList(Object current, Object element) {
        // Returns the element itself the first time, so a single value is never wrapped. For
        // example, null then a gives a; a then b gives the list [a, b]; a third call with c adds c
        // to that same list and returns it.
        if (current == null) {
            return element;
        }
        // A first element that is itself an ArrayList is treated as the list on the next call, and
        // later elements are added into it.
        if (current instanceof ArrayList) {
            ((ArrayList<Object>) current).add(element);
            return current;
        }
        // Capacity 4 leaves room for two more appends before the list has to grow.
        ArrayList<Object> list = new ArrayList<>(4);
        list.add(current);
        list.add(element);
        return list;
    }

    /**
     * Maps a purchase result code to a short toast; the third argument 0 is Toast.LENGTH_SHORT.
     * Several codes share one message, and any code not listed, 0 included, falls to the generic
     * order-creation failure text. Must be called on a thread with a Looper.
     */
    public static void showPurchaseErrorToast(Context context, int code) {
        // The code is logged before the switch, so unlisted codes are still traced.
        LogUtils.logWithValue(code, " showPurchaseErrorTip code = ", "ToastUtils");
        switch (code) {
            case -1:
                Toast.makeText(context, context.getString(R.string.toast_order_pay_failed), 0).show();
                break;
            case 429:
                Toast.makeText(context, context.getString(R.string.hncloud_server_busy_tips), 0).show();
                break;
            case 4000:
                Toast.makeText(context, context.getString(R.string.toast_server_failed), 0).show();
                break;
            case 23001:
            case 23004:
            case 23005:
                Toast.makeText(context, context.getString(R.string.toast_order_create_failed), 0).show();
                break;
            case 23002:
                Toast.makeText(context, context.getString(R.string.toast_order_create_limit), 0).show();
                break;
            case 23003:
                Toast.makeText(context, context.getString(R.string.toast_order_repeat_purchase), 0).show();
                break;
            case 40000:
                Toast.makeText(context, context.getString(R.string.toast_no_network_failed), 0).show();
                break;
            case 40002:
            case 40003:
                Toast.makeText(context, context.getString(R.string.toast_order_pay_failed), 0).show();
                break;
            case 23050:
            case 23051:
            case 23056:
                Toast.makeText(context, context.getString(R.string.toast_order_subscribe_failed), 0).show();
                break;
            case 23052:
            case 23053:
                Toast.makeText(context, context.getString(R.string.activity_attended), 0).show();
                break;
            case 23201:
                Toast.makeText(context, context.getString(R.string.inconsistent_devices_for_activity), 0).show();
                break;
            case 23202:
                Toast.makeText(context, context.getString(R.string.toast_order_subscribe_failed), 0).show();
                break;
            case 23054:
            case 23055:
            case 23068:
                Toast.makeText(context, context.getString(R.string.toast_order_device_unsupport), 0).show();
                break;
            case 23057:
                Toast.makeText(context, context.getString(R.string.toast_order_server_fail), 0).show();
                break;
            case 23066:
                Toast.makeText(context, context.getString(R.string.toast_order_subscribe_failed), 0).show();
                break;
            case 23401:
            case 23402:
                Toast.makeText(context, context.getString(R.string.activity_attended), 0).show();
                break;
            default:
                Toast.makeText(context, context.getString(R.string.toast_order_create_failed), 0).show();
        }
    }

    /**
     * The int and String toasts use the global application context, not an activity, so they do
     * not depend on a screen still being alive.
     */
    public static void showToast(int resId) {
        // Needs CommonUtils4.context to be set before the first call.
        Toast.makeText(CommonUtils4.context, resId, 0).show();
    }

    public static void showToast(String message) {
        Toast.makeText(CommonUtils4.context, message, 0).show();
    }

    /**
     * This and the one-line aliases after it only forward to showToast, showPurchaseErrorToast or
     * routeOperationIntent; changing a target changes every alias that uses it.
     */
    public static void showToastRes(int resId) { showToast(resId); }

    public static void showBusyToast(int resId) { showToast(resId); }

    public static void showMessage(int resId) { showToast(resId); }

    public static void show(int resId) { showToast(resId); }

    public static void show(String message) { showToast(message); }

    public static void showToastText(String message) { showToast(message); }

    public static void showErrorToast(Context context, int code) { showPurchaseErrorToast(context, code); }

    public static void jumpTo(Context context, IntentConf conf) { routeOperationIntent(context, conf); }

    public static void jumpByIntent(Context context, IntentConf conf) { routeOperationIntent(context, conf); }

    /**
     * These three read stored strings from AccountSpUtil under fixed keys through the global
     * context. The keys must match the ones used when the values were saved.
     */
    public static String accessToken() { return AccountSpUtil.getString(CommonUtils4.context, "accessToken"); }

    public static String deviceId() { return AccountSpUtil.getString(CommonUtils4.context, "deviceId"); }

    public static String getUserId() { return AccountSpUtil.getString(CommonUtils4.context, "headerUserId"); }

    public static String getLanguage() { return CountryUtil.getLanguageCode(); }

    /**
     * Country of the default locale, which can be empty when the locale has none; it is not the
     * language code that CountryUtil gives.
     */
    public static String getRegion() { return Locale.getDefault().getCountry(); }

    // Fades both views out together, then fades the second view back in.
    public static AnimatorSet startDoubleFadeAnimation(View first, View second, AnimatorListenerAdapter listener) {
        // Both fade-outs run in parallel for 200 ms. The listener is on that inner set, so its
        // onAnimationEnd fires at the midpoint, before the second view fades back in; the whole
        // sequence takes 400 ms. The first view is left at alpha 0.
        ObjectAnimator firstFadeOut = ObjectAnimator.ofFloat(first, "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator secondFadeOut = ObjectAnimator.ofFloat(second, "alpha", new float[]{1.0F, 0.0F});
        AnimatorSet fadeOutSet = new AnimatorSet();
        fadeOutSet.playTogether(firstFadeOut, secondFadeOut);
        fadeOutSet.addListener(listener);
        fadeOutSet.setDuration(200L);
        ValueAnimator fadeIn = ObjectAnimator.ofFloat(second, "alpha", new float[]{0.0F, 1.0F});
        fadeIn.setDuration(200L);
        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(fadeIn);
        AnimatorSet sequence = new AnimatorSet();
        sequence.playSequentially(fadeOutSet, fadeInSet);
        // Started here; the returned set can be stopped with cancelAnimator or checked with
        // isAnimatorSetRunning.
        sequence.start();
        return sequence;
    }

    // Rotates the view endlessly.
    public static ObjectAnimator startRotateAnimation(ImageView view) {
        // One full turn every 2000 ms. The linear interpolator keeps the speed even, so repeats
        // join without slowing, and a repeat count of -1 (ValueAnimator.INFINITE) means it stops
        // only when cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0F, 360.0F});
        animator.setDuration(2000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(-1);
        animator.start();
        return animator;
    }

    /**
     * Resumes a paused animator from where it stopped, starts a stopped one from the beginning,
     * leaves a running one alone and ignores null.
     */
    public static void resumeOrStartAnimator(ObjectAnimator animator) {
        if (animator != null) {
            if (animator.isPaused()) {
                animator.resume();
                return;
            }
            if (!animator.isRunning()) {
                animator.start();
            }
        }
    }

    // Fades the view out and back in.
    public static AnimatorSet startFadeAnimation(View view, AnimatorListenerAdapter listener) {
        // The listener is on the fade-out alone, so it fires after the first 200 ms, while the
        // view is fully transparent and before it fades back in.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F});
        fadeOut.addListener(listener);
        fadeOut.setDuration(200L);
        ValueAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
        fadeIn.setDuration(200L);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fadeOut, fadeIn);
        set.start();
        return set;
    }

    public static String convertDateFormat(String date) {
        // The two pattern checks test constant strings and always pass, so only a null or empty
        // date returns early. Input in yyyy-MM-dd comes back as yyyyMMdd, with the dashes gone.
        // Parse failure throws the checked ParseException, which the second handler catches, so
        // any unreadable input gives an empty string.
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty("yyyy-MM-dd") && !TextUtils.isEmpty("yyyyMMdd")) {
            try {
                // parse(String) reads from the start and ignores trailing text. In its default
                // lenient mode it rolls out-of-range fields over instead of failing. Both
                // formatters use the default locale and time zone, so the round trip stays
                // consistent.
                Date parsed = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                return new SimpleDateFormat("yyyyMMdd").format(parsed);
            } catch (RuntimeException e) {
                SdkLog.info("BaseUtil", "RuntimeException", true);
                return "";
            } catch (Exception e) {
                SdkLog.info("BaseUtil", "Exception", true);
                return "";
            }
        }
        return "";
    }

    public static void updateUserInfoRequestState(long time, int count) {
        // A time of 0 keeps the previous timestamp. The status flag is always cleared, and the
        // stored count is count + 1, so passing 2 stores 3. All three entries use the key
        // getUserInfo in RequestCache's maps.
        if (0L != time) {
            ((HashMap) RequestCache.getInstance().timeCache).put("getUserInfo", time);
        }
        ((HashMap) RequestCache.getInstance().statusCache).put("getUserInfo", Boolean.FALSE);
        ((HashMap) RequestCache.getInstance().countCache).put("getUserInfo", count + 1);
    }

    /**
     * Accepts 0-9, a-f and A-F: '7' gives 7, and both 'b' and 'B' give 11. Any other char, such as
     * 'g', throws IllegalArgumentException.
     */
    public static final int parseHexDigit(char c) {
        if ('0' <= c && c <= '9') {
            return c - '0';
        }
        if ('a' <= c && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c < 'A' || c > 'F') {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return c - 'A' + 10;
    }

    /**
     * Collects the text of every package element in R.xml.usesdk_packagename, in document order.
     * On a parse or IO error it returns the names read so far, and the parser is closed in the
     * finally block on every path.
     */
    public static ArrayList readPackageNamesFromXml(Context context) {
        ArrayList packageNames = new ArrayList();
        XmlResourceParser xml = null;
        try {
            int eventType;
            xml = context.getResources().getXml(R.xml.usesdk_packagename);
            if (xml == null) {
                return packageNames;
            }
            // Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG. nextText moves the parser
            // past the element's text, and the loop's next() continues from there.
            for (eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                String tag = xml.getName();
                if (eventType == 2 && "package".equals(tag)) {
                    packageNames.add(xml.nextText());
                }
            }
            return packageNames;
        } catch (XmlPullParserException e) {
            SdkLog.error("BaseUtil", "Parser xml exception: XmlPullParserException");
            return packageNames;
        } catch (IOException e) {
            SdkLog.error("BaseUtil", "Parser xml exception: IOException");
            return packageNames;
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
    }

    // Subtracts the modulus from z by adding its two's complement.
    public static void incrementAndReduce(int[] z) {
        // Adding 2^256 minus the modulus, that is 2^224 - 2^192 - 2^96 + 1, is done as +1 on word
        // 0, -1 on words 3 and 6 and +1 on word 7. Carries ripple through words 1-2 and 4-5 only
        // when non-zero, and the carry past word 7 is dropped, which removes the 2^256.
        long x0 = ((long) z[0]) & 4294967295L;
        z[0] = (int) (4294967295L & (x0 + 1));
        x0 = (x0 + 1) >> 32;
        if (x0 != 0) {
            x0 += ((long) z[1]) & 4294967295L;
            z[1] = (int) (4294967295L & x0);
            x0 = (x0 >> 32) + (((long) z[2]) & 4294967295L);
            z[2] = (int) (4294967295L & x0);
            x0 >>= 32;
        }
        x0 += (((long) z[3]) & 4294967295L) - 1;
        z[3] = (int) (4294967295L & x0);
        x0 >>= 32;
        if (x0 != 0) {
            x0 += ((long) z[4]) & 4294967295L;
            z[4] = (int) (4294967295L & x0);
            x0 = (x0 >> 32) + (((long) z[5]) & 4294967295L);
            z[5] = (int) (4294967295L & x0);
            x0 >>= 32;
        }
        x0 += (((long) z[6]) & 4294967295L) - 1;
        z[6] = (int) (4294967295L & x0);
        x0 = (x0 >> 32) + ((((long) z[7]) & 4294967295L) + 1);
        z[7] = (int) (4294967295L & x0);
    }

    public static String toHexString(byte[] b) {
        // Null and empty both give an empty string. Otherwise each byte becomes two lower-case
        // chars, so 0x0A gives 0a and -1 gives ff, and the output is twice as long as the input.
        if (b == null || b.length == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        String hex;
        for (int i = 0; i < b.length; i++) {
            // Masking with 255 maps a negative byte into 0-255 first; without it, -1 would print
            // as ffffffff.
            hex = Integer.toHexString(b[i] & 255);
            if (hex.length() == 1) {
                result.append('0');
            }
            result.append(hex);
        }
        return result.toString();
    }

    public static int getCurrentUserId() {
        // Calls UserHandle.myUserId by reflection through ShareCloudTools. -1 is returned when the
        // call yields null or throws, a failed Integer cast included, so callers must treat -1 as
        // unknown.
        int userId = -1;
        try {
            Object UserID = ShareCloudTools.invokeStaticByName("android.os.UserHandle", "myUserId", null, null);
            if (UserID != null) {
                userId = ((Integer) UserID).intValue();
            }
        } catch (Exception e) {
            SdkLog.warn("BaseUtil", "Exception");
        }
        return userId;
    }

    /**
     * Returns false only when this app's package is listed in R.xml.usesdk_packagename. A null
     * context, a missing list or a failed read all count as allowed.
     */
    public static boolean isPackageAllowed(Context mContext) {
        if(mContext == null){
            SdkLog.error("BaseUtil", "context is null.");
            return true;
        }

        List<String> packageNames = null;
        RequestCache reqCache = RequestCache.getInstance();
        // The list is read once and kept in RequestCache.packageCache under packageNamesNotUseApk.
        // An empty list is cached too, so the XML is not parsed again, while an exception leaves
        // nothing cached and the next call retries.
        if (((List) ((HashMap) reqCache.packageCache).get("packageNamesNotUseApk")) == null) {
            try {
                packageNames = ToastUtils2.readPackageNamesFromXml(mContext);
                ((HashMap) reqCache.packageCache).put("packageNamesNotUseApk", packageNames);
            } catch (Exception e) {
                SdkLog.error("BaseUtil", "Exception");
            }
        } else {
            packageNames = (List) ((HashMap) reqCache.packageCache).get("packageNamesNotUseApk");
        }

        String currentPkgName = mContext.getPackageName();

        boolean allowed = false;
        if (null == packageNames || !packageNames.contains(currentPkgName)) {
            allowed = true;
        }

        return allowed;

    }

    /**
     * True when the com.hihonor.id package has an activity that handles GET_AUTH_TOKEN. A missing
     * PackageManager or an empty query result gives false.
     */
    public static boolean hasAuthTokenActivity(DummyActivity activity) {
        boolean result = false;
        AccountSdkContextHolder.getInstance(activity);
        PackageManager pckManager = activity.getPackageManager();
        List<ResolveInfo> resolve = null;
        Intent intent = new Intent("com.hihonor.id.GET_AUTH_TOKEN");
        try {
            intent.setPackage("com.hihonor.id");
        } catch (IllegalArgumentException e) {
            SdkLog.error("BaseUtil", "hasActionInActivitys Exception : " + e.getMessage());
        }
        if (pckManager != null) {
            resolve = pckManager.queryIntentActivities(intent, 0);
        }
        if (resolve != null) {
            result = !resolve.isEmpty();
        }
        return result;
    }

    public static boolean isAccountValid(HonorAccount account) {
        // Null is invalid, and a non-empty b() alone is enough. Otherwise all four of c(), x(),
        // v() and u() must be non-empty, and a single empty value fails the account.
        if (account == null) {
            return false;
        }
        if (!TextUtils.isEmpty(account.b())) {
            return true;
        }
        if (TextUtils.isEmpty(account.c()) || TextUtils.isEmpty(account.x())
                || TextUtils.isEmpty(account.v())
                || TextUtils.isEmpty(account.u())) {
            SdkLog.info("BaseUtil", "addHonorAccount is invalid", true);
            return false;
        }
        return true;
    }

    public static String getDeviceType() {
        // A cached non-empty value returns at once; the system property is read only while the
        // memo is empty.
        if (!TextUtils.isEmpty(deviceType)) {
            SdkLog.info("BaseUtil", "device type : " + deviceType, true);
            return deviceType;
        }
        String type = "";
        Object deviceTypeObject = null;
        try {
            // SystemProperties is not public API, so it is reached by reflection. Any failure
            // leaves deviceTypeObject null and the type empty.
            deviceTypeObject = Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class})
                    .invoke(null, new Object[]{"ro.build.characteristics", ""});
        } catch (ReflectiveOperationException reflectiveException) {
            Log.e("BaseUtil", "operate system property failed for exception: " + reflectiveException.getMessage());
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, new StringBuilder("operate system property failed for Exception: "), "BaseUtil");
        }
        if (deviceTypeObject instanceof String) {
            type = (String) deviceTypeObject;
        }
        SdkLog.info("BaseUtil", "device type : " + type, true);
        // Only default, tablet and pc are renamed, to phone, pad and PC. tv and car keep their
        // value, and any other text passes through unchanged.
        if (TextUtils.equals(type, "default")) {
            type = "phone";
        } else if (TextUtils.equals(type, "tablet")) {
            type = "pad";
        } else if (TextUtils.equals(type, "tv")) {
            type = "tv";
        } else if (TextUtils.equals(type, "pc")) {
            type = "PC";
        } else if (TextUtils.equals(type, "car")) {
            type = "car";
        }
        // An empty result is stored too, but the isEmpty check at the top ignores it, so the
        // property is read again on the next call.
        deviceType = type;
        return type;
    }


    public static String computeTransIdHash(Context mContext) {
        // Returns null when no IMEI is available (empty or the text NULL) and an empty string when
        // hashing fails. Otherwise it returns 64 lower-case hex chars: the SHA-256 of the IMEI
        // joined with a millisecond timestamp.
        String imei = DeviceIdUtil.getImei(mContext, 0);
        if (TextUtils.isEmpty(imei) || "NULL".equals(imei)) {
            SdkLog.info("BaseUtil", "TransID get imei is null", true);
            return null;
        }
        String content = StringUtils2.join(imei, ToastUtils2.currentTimestamp());
        // The algorithm-name check tests a constant and never fails, so only empty content returns
        // here.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty("SHA-256")) {
            SdkLog.warn("SHA256", "content or algorithm is null.");
            return "";
        }
        // SHA-256 is used only if it appears among the first three entries of
        // ShareCloudTools.ALT_HASH_ALGORITHMS, which must hold at least three. If it is not there,
        // the method logs and returns an empty string.
        String[] safeAlgorithms = ShareCloudTools.ALT_HASH_ALGORITHMS;
        for (int i = 0; i < 3; i++) {
            if (safeAlgorithms[i].equals("SHA-256")) {
                try {
                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    instance.update(content.getBytes("UTF-8"));
                    return toHexString(instance.digest());
                } catch (UnsupportedEncodingException e) {
                    SdkLog.warn("SHA256", "Error in generate SHA UnsupportedEncodingException");
                } catch (NoSuchAlgorithmException e) {
                    SdkLog.warn("SHA256", "Error in generate SHA NoSuchAlgorithmException");
                }
                // Reached only after a caught exception; a matching name ends the loop either way.
                return "";
            }
        }
        SdkLog.warn("SHA256", "algorithm is not safe or legal");
        return "";
    }

    /**
     * Restricted to the com.hihonor.id package, so another app exporting the same action does not
     * count; true when at least one service resolves. The context must be non-null.
     */
    public static boolean hasServiceForAction(Context context, String action) {
        PackageManager pckManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = null;
        Intent intent = new Intent(action);
        AccountSdkContextHolder.getInstance(context);
        intent.setPackage("com.hihonor.id");
        if (pckManager != null) {
            resolveInfo = pckManager.queryIntentServices(intent, 0);
        }
        return resolveInfo != null ? !resolveInfo.isEmpty() : false;
    }

    public static void cancelAnimator(Animator animator) {
        // Null-tolerant. On Android, cancel notifies listeners with onAnimationCancel and then
        // onAnimationEnd.
        if (animator != null) {
            animator.cancel();
        }
    }

    public static void trackBackupRecordClick(String deviceId){
        String pageCode = "880703020002";
        String pageName = "BackupRecordManagerPage";
        String eventName = "Backup_Record_Item_Click";
        String param = "backupDeviceId";

        String srcChannel;
        String channelId;
        // Parameters go into a LinkedHashMap, which keeps their insertion order in the event.
        LinkedHashMap<String, String> paras = StringBuilderHelper.newMapWith(param, deviceId);
        LogUtils.putEventInfo("timestamp", "eventName", eventName, paras);
        LogUtils.putPageInfo("pageName", pageName, "source", paras);

        srcChannel = HiAnalyticsUtil.srcChannel;
        // The channel fields are added only when HiAnalyticsUtil holds a non-empty value, so the
        // event carries no blank entries.
        if (!TextUtils.isEmpty(srcChannel)) {
            paras.put("srcChannel", srcChannel);
        }

        channelId = HiAnalyticsUtil.channelId;
        if (!TextUtils.isEmpty(channelId)) {
            paras.put("channelId", channelId);
        }

        // Sent under page code 880703020002, the same code reportDeviceClick uses, here with page
        // name BackupRecordManagerPage.
        HiAnalyticsUtil.sendBiEvent(pageCode, paras);
    }

    public static byte[] getUtf8Bytes(String str) {
        // Null or empty input gives a zero-length array, never null; the encoding error path also
        // leaves the empty array.
        byte[] result = new byte[0];
        if (TextUtils.isEmpty(str)) {
            SdkLog.error("BaseUtil", "getUTF8Bytes, str is empty");
            return result;
        }
        try {
            result = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            SdkLog.error("BaseUtil", "getBytes error");
        }
        return result;
    }

    public static String currentTimestamp() {
        // 17 digits down to the millisecond. Locale.ENGLISH keeps ASCII digits whatever the device
        // language, and the default time zone applies. A new formatter is made per call because
        // SimpleDateFormat is not thread-safe.
        return (new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH)).format(new Date(System.currentTimeMillis()));
    }

    public static String getVersionTag(Context context) {
        AccountSdkContextHolder.getInstance(context);
        // Inside com.hihonor.id itself, the tag is HiHonorID_ plus that app's versionName: empty
        // if the lookup fails, and the text null if versionName is null. In any other app it is
        // the fixed SDK tag.
        if ("com.hihonor.id".equals(context.getPackageName())) {
            StringBuilder builder = new StringBuilder("HiHonorID_");
            PackageManager packageManager = context.getPackageManager();
            String versionName;
            try {
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                SdkLog.error("BaseUtil", "NameNotFoundException getVersionTag error");
                versionName = "";
            }
            return builder.append(versionName).toString();
        }
        return "HiHonorID_SDK_8.1.0.301";
    }

    public static boolean isHonorIdInstalled(Context mContext) {
        PackageManager packageManager;
        boolean isExit = false;
        // False for a null context or when the package is not installed; any returned
        // ApplicationInfo counts as present.
        if (mContext == null) {
            return isExit;
        }
        packageManager = mContext.getPackageManager();
        try {
            AccountSdkContextHolder.getInstance(mContext);

            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.hihonor.id", PackageManager.GET_META_DATA);
            isExit = applicationInfo != null;
            SdkLog.info("BaseUtil", "result is:" + isExit, true);
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.info("BaseUtil", "NameNotFoundException", true);
        }
        return isExit;
    }

    public static String getCloudAccountService(Context context) {
        // HnICloudService is checked first and wins when both resolve. null means neither action
        // has a service in com.hihonor.id.
        if (ToastUtils2.hasServiceForAction(context, "com.hihonor.id.HnICloudService")) {
            SdkLog.info("BaseUtil", "getCloudAccountService : com.hihonor.id.HnICloudService", true);
            return "com.hihonor.id.HnICloudService";
        } else if (ToastUtils2.hasServiceForAction(context, "com.hihonor.id.ICloudService")) {
            SdkLog.info("BaseUtil", "getCloudAccountService : com.hihonor.id.ICloudService", true);
            return "com.hihonor.id.ICloudService";
        } else {
            return null;
        }
    }

    public static boolean isOtherStatusCode(String code) {
        String SUCCESS = "0";
        String PASSWORD_ERROR = "1";
        String ATO_TRIGGER = "2";
        boolean isOther = false;
        // True for any non-empty code other than 0, 1 and 2, so 3 or abc give true, while null and
        // empty give false. The comparison is exact, so " 0" with a space counts as other.
        if (!TextUtils.isEmpty(code)) {
            if (!code.equals(SUCCESS) && !code.equals(PASSWORD_ERROR) && !code.equals(ATO_TRIGGER)) {
                isOther = true;
            }
            return isOther;
        }
        return isOther;
    }

    public static boolean isPrintableAscii(String text) {
        // True only when every UTF-8 byte is in 32..126. "a b" passes; a tab (9) fails; any
        // non-ASCII char fails because all its UTF-8 bytes are 128 or more. Empty input gives
        // false.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            byte[] chars = text.getBytes("UTF-8");
            for (int i = 0; i < chars.length; i++) {
                int c = chars[i] & 255;
                if (c <= 31 || c >= 127) {
                    SdkLog.info("BaseUtil", "byte not printable", true);
                    return false;
                }
            }
            return true;
        } catch (UnsupportedEncodingException e) {
            SdkLog.info("BaseUtil", "UnsupportedEncodingException", true);
            return true;
        }
    }

    /**
     * Returns a JSON object string with ip and deviceInfo, the latter from buildDeviceInfoBase64.
     * Any exception, the checked JSONException included, is rethrown unchanged through
     * sneakyThrow.
     */
    public static final String buildRiskControlJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            String deviceInfoBase64 = buildDeviceInfoBase64();
            String localIp = "127.0.0.1";
            StringBuffer ipBufferDomain = new StringBuffer();

            try {
                // Each non-loopback IPv4 address of every interface is appended followed by a
                // pipe, giving a|b| for two addresses.
                Enumeration<NetworkInterface> networkNotEnumeration = NetworkInterface.getNetworkInterfaces();
                Intrinsics.checkNotNullExpressionValue(networkNotEnumeration, "getNetworkInterfaces(...)");
                while (networkNotEnumeration.hasMoreElements()) {
                    NetworkInterface networkInterface = networkNotEnumeration.nextElement();
                    Intrinsics.checkNotNullExpressionValue(networkInterface, "nextElement(...)");
                    Enumeration<InetAddress> inetAddressEnumeration = networkInterface.getInetAddresses();
                    Intrinsics.checkNotNullExpressionValue(inetAddressEnumeration, "getInetAddresses(...)");

                    while (inetAddressEnumeration.hasMoreElements()) {
                        InetAddress inetAddress = inetAddressEnumeration.nextElement();
                        if (inetAddress != null && inetAddress instanceof Inet4Address) {
                            String tempIpBuffer = ((Inet4Address) inetAddress).getHostAddress();
                            String ipString = "";
                            if (tempIpBuffer != null) {
                                ipString = tempIpBuffer.toString();
                            }

                            if (!"127.0.0.1".equals(ipString)) {
                                ipBufferDomain.append(((Inet4Address) inetAddress).getHostAddress());
                                ipBufferDomain.append("|");
                            }
                        }
                    }
                }

                String ipList = ipBufferDomain.toString();
                Intrinsics.checkNotNullExpressionValue(ipList, "toString(...)");

                // Drops the trailing pipe, so a|b| becomes a|b. When no address is found the
                // buffer is empty and substring(0, -1) throws; the catch logs it and ip stays at
                // the loopback default.
                String trimmedIpList = ipList.substring(0, ipBufferDomain.toString().length() - 1);
                Intrinsics.checkNotNullExpressionValue(trimmedIpList, "substring(...)");
                localIp = trimmedIpList;
            } catch (Exception exception) {
                Logger.error("RiskControlUtil", "获取本地ip异常：" + exception, null);
            }

            jsonObject.put("ip", localIp);
            jsonObject.put("deviceInfo", deviceInfoBase64);
            String deviceDomain = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(deviceDomain, "toString(...)");
            return deviceDomain;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final String buildDeviceInfoBase64() {
        try {
            // Builds JSON from the stored udid, the root, proxy and emulator flags, the package
            // name, Build.MODEL and versionCode, then Base64-encodes its UTF-8 bytes. Needs
            // CommonUtils4.context.
            JSONObject jsonObject = new JSONObject();
            Context appContext = CommonUtils4.context;

            String udid = AccountSpUtil.getString(appContext, "deviceId");
            jsonObject.put("udid", udid);

            Object rootResult;
            // Each DetectUtil probe is wrapped, so a throwing check becomes a Result.Failure and
            // is reported as 0, the same as false; only a true result gives 1.
            try {
                rootResult = DetectUtil.isRooted();
            } catch (Throwable e) {
                rootResult = ResultKt.createFailure(e);
            }
            Boolean isRooted = (Boolean) ((rootResult instanceof Result.Failure) ? null : rootResult);
            jsonObject.put("rootStatus", String.valueOf(isRooted != null ? isRooted.booleanValue() ? 1 : 0 : 0));

            Object proxyResult;
            try {
                proxyResult = DetectUtil.isProxy(appContext);
            } catch (Throwable e) {
                proxyResult = ResultKt.createFailure(e);
            }
            Boolean isProxy = (Boolean) ((proxyResult instanceof Result.Failure) ? null : proxyResult);
            jsonObject.put("proxyStatus", String.valueOf(isProxy != null ? isProxy.booleanValue() ? 1 : 0 : 0));
            jsonObject.put("pkgName", appContext.getPackageName());
            jsonObject.put("deviceCategory", Build.MODEL);

            PackageManager pm = appContext.getPackageManager();
            // NameNotFoundException is checked here and leaves the method through sneakyThrow.
            PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(), 0);
            int appVersion = pi.versionCode;

            jsonObject.put("appVersion", String.valueOf(appVersion));

            Object emulatorResult;
            try {
                emulatorResult = DetectUtil.isEmulator();
            } catch (Throwable e) {
                emulatorResult = ResultKt.createFailure(e);
            }
            Boolean isEmulator = (Boolean) ((emulatorResult instanceof Result.Failure) ? null : emulatorResult);
            jsonObject.put("emulatorStatus", String.valueOf(isEmulator != null ? isEmulator.booleanValue() ? 1 : 0 : 0));

            String jsonString = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(jsonString, "toString(...)");

            byte[] bytes = jsonString.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");

            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks and fits in the outer
            // JSON as one value.
            String encoded = Base64.encodeToString(bytes, 2);
            Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
            return encoded;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final String generateRandomCode() {
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        String alphabet = "abcdefghigklmnopqrstuvwzyz0123456789ABCDEFGHIGKLMNOPQRSTUVWXYZ-";

        // Each of the 12 chars is drawn with SecureRandom from the alphabet. The bound 63 equals
        // the alphabet's length, so every index is valid; a change to the alphabet needs the bound
        // changed too.
        for (int i = 0; i < 12; ++i) {
            builder.append(alphabet.charAt(random.nextInt(63)));
        }

        String code = builder.toString();
        Intrinsics.checkNotNullExpressionValue(code, "toString(...)");

        LogUtils.logWithValue(code.length(), "eventCode length is ", "RiskControlUtil");
        return code;
    }

    public static synchronized RiskControlApi getServiceInstance() {
        // Synchronized lazy lookup: the first caller fetches from ServiceProvider and later
        // callers get the cached instance. A null result is not cached, so the lookup repeats.
        if (ToastUtils2.serviceInstance == null) {
            ToastUtils2.serviceInstance = ServiceProvider.get(RiskControlApi.class);
        }

        return ToastUtils2.serviceInstance;
    }

    public static void routeOperationIntent(Context context, IntentConf conf) {
        // Dispatches on gotoType. app routes by url to a fixed set of screens; browser and
        // deeplink open the url with prePage and langCode query parameters added; marketingWebView
        // and webView open in-app pages. Any other type, or an app url not listed, does nothing.
        String gotoType = conf.getGotoType();
        String url = conf.getUrl();
        String prePageName = conf.getPageName();

        Logger.info("OperationActions", "processGotoType: " + gotoType);

        if ("app".equals(gotoType)) {
            Logger.info("OperationActions", "jumpToActivity: " + url);
            Logger.info("OperationActions", "jumpToActivity: " + url);
            // A switch on a String calls url.hashCode, so for the app type a null url throws
            // NullPointerException.
            switch (url) {
                case "/home/HnCloudMainActivity":
                    HomeModuleProxy.INSTANCE.jumpToHnCloudMainActivity(context);
                    return;
                case "/vip/UpgradeCloudStorageActivity":
                    ActivityRouter.navigator.jumpToUpgradeCloudStorageActivity(context, null, false);
                    return;
                case "/backup/BackupRecordHomeActivity":
                    ActivityLauncher.startActivitySafely(context, new Intent(context, com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity.class));
                    return;
                case "/space/ManageCloudDataActivity":
                    SpaceUpgradeDelegate.INSTANCE.handleUpgrade(context, null);
                    return;
                case "/vip/GuideUpgradeActivity":
                    ActivityRouter.navigator.jumpToGuideUpgradeActivity(context, null);
                    return;
            }
        } else if (!"browser".equals(gotoType) && !"deeplink".equals(gotoType)) {
            if ("marketingWebView".equals(gotoType)) {
                Intent intent = new Intent(context, com.hihonor.hncloud.activity.MarketingWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("prePage", prePageName);
                ActivityLauncher.startActivitySafely(context, intent);
            } else if ("webView".equals(gotoType)) {
                ActivityLauncher.openWebPage(context, url, null);
            }
        } else {
            // appendQueryParameter encodes the values and keeps existing parameters, so a url that
            // already has prePage ends up with two.
            ActivityLauncher.openUrl(context, Uri.parse(url).buildUpon().appendQueryParameter("prePage", prePageName).appendQueryParameter("langCode", CountryUtil.getCountryAndLanguageCode()).build().toString());
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so callers need no throws clause. The
        // declared RuntimeException return lets them write throw sneakyThrow(t), and the compiler
        // then treats that path as ending.
        throw (T) thrown;
    }

    /** True for a non-empty string of hex digits, '-' allowed between them (UUID form). */
    public static boolean isValidHex(String s) {
        // matches tests the whole string. Dashes may appear at any position, even alone, while an
        // empty string fails.
        return s != null && s.matches("[0-9a-fA-F-]+");
    }

    /** A fresh id that ties together the reports of one account SDK call. */
    public static String getTransactionId(Context context) {
        // 32 lower-case hex chars: the text of a random UUID with its four dashes removed. The
        // context is not read, and each call gives a new value.
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /** The account service is usable when one of its service actions resolves on this device. */
    public static boolean isHonorIdAvailable(Context context) {
        // Each call queries PackageManager again; nothing is cached.
        return getCloudAccountService(context) != null;
    }

    /** The SIM state as a number ("" without telephony or SIM). */
    public static String getSimStatus(Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service or an absent SIM gives an empty string. Every other state,
        // unknown and not-ready included, comes back as its TelephonyManager constant, for example
        // 5 for SIM_STATE_READY.
        if (tm == null || tm.getSimState() == android.telephony.TelephonyManager.SIM_STATE_ABSENT) {
            return "";
        }
        return String.valueOf(tm.getSimState());
    }

    /** A third-party channel is named by its number: "7" QQ, "4" Sina, "22" Weixin, others. */
    public static boolean isValidChannel(String name) {
        // Any non-empty all-digit string passes, not only the numbers listed above.
        return !TextUtils.isEmpty(name) && TextUtils.isDigitsOnly(name);
    }

    /** A backup device row was opened from a backup home page. */
    public static void reportDeviceClick(String deviceId) {
        // Same event name and page code as trackBackupRecordClick, but the page name is
        // CloudBackupPage, no channel fields are added, and the event goes through LogUtil2 and
        // ReportHelper.
        java.util.LinkedHashMap<String, String> map = new java.util.LinkedHashMap<>();
        map.put("backupDeviceId", deviceId);
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "Backup_Record_Item_Click", map);
        LogUtil2.putWithSource("pageName", "CloudBackupPage", "source", map);
        ReportHelper.report("880703020002", map);
    }

    public static UserApi getApi() {
        // Lazy lookup cached in UserApiHolder.userApi. Unlike getServiceInstance it is not
        // synchronized, and a null result is looked up again on the next call.
        if (UserApiHolder.userApi == null) {
            UserApiHolder.userApi = (UserApi) ServiceProvider.get(UserApi.class);
        }
        return UserApiHolder.userApi;
    }
}
