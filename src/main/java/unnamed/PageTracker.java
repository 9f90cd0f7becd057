/*
 * Builds analytics events and passes them by reflection to HiAnalyticsUtil.sendBiEvent. It also
 * forwards X448 field arithmetic and GF(2) polynomial arithmetic to Bouncy Castle, and builds a
 * pinyin table with ICU. The report methods all end in page, event or a direct send. params turns
 * the loose extra argument into a fresh LinkedHashMap, the method adds its own keys, and send
 * appends pageName, eventName, timestamp and source before the reflective call. No state is kept
 * between calls; the Pinyin tables are computed once, when that nested class is first initialised.
 */
package unnamed;

import android.icu.text.Collator;
import android.icu.text.Transliterator;
import android.os.Bundle;
import android.util.Log;

import org.bouncycastle.math.ec.rfc7748.X448Field;
import org.bouncycastle.pqc.legacy.math.linearalgebra.LittleEndianConversions;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Analytics reports of pages (exposure event 880701010001) and of dialogs, tips, clicks and cards
 * (generic event 880700100, named page_element_Exposure or _Click), plus the X448 and GF(2)
 * polynomial arithmetic and the pinyin table that their users share.
 */
public abstract class PageTracker {
    /**
     * page sends this id with the fixed event name Page_Exposure; EVENT goes with the
     * page_element_action name that event composes.
     */
    private static final String PAGE_EVENT = "880701010001";
    private static final String EVENT = "880700100";

    /** Values of a bundle or map as strings; a plain string is taken as the previous page. */
    private static LinkedHashMap params(Object extra) {
        // A new map on every call, so keys added later by callers and by send leave the caller's
        // Bundle or Map untouched.
        LinkedHashMap map = new LinkedHashMap();
        if (extra instanceof Bundle) {
            Bundle bundle = (Bundle) extra;
            for (String key : bundle.keySet()) {
                // Null values are left out; any other value becomes text through String.valueOf,
                // so an int 5 is sent as "5".
                Object value = bundle.get(key);
                if (value != null) {
                    map.put(key, String.valueOf(value));
                }
            }
        } else if (extra instanceof Map) {
            map.putAll((Map) extra);
        } else if (extra instanceof String) {
            map.put("prePage", extra);
        }
        // Null and any other type give an empty map.
        return map;
    }

    /**
     * Calls HiAnalyticsUtil by name: it comes into the build later than the many classes that
     * report through this one. Until it is there, nothing is sent.
     */
    static Object analytics(String method, Class<?>[] types, Object... args) {
        // The class and its public static method are looked up by name on every call; invoke with
        // a null receiver runs the static method.
        try {
            return Class.forName("unnamed.HiAnalyticsUtil").getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            Log.w("PageTracker", "analytics " + method + ": " + e);
            return null;
        }
    }

    /** The calling source that HiAnalyticsUtil keeps ("" when unknown). */
    static String source() {
        // A failed reflective call makes analytics return null, which is the unknown case here.
        Object source = analytics("getSdkVersion", new Class<?>[0]);
        return source == null ? "" : (String) source;
    }

    private static void send(String eventId, String page, String eventName, LinkedHashMap map) {
        // These four keys go in last and overwrite any same-named key from the caller's params; a
        // LinkedHashMap keeps an overwritten key at its first position.
        map.put("pageName", page);
        map.put("eventName", eventName);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("source", source());
        // getMethod matches parameter types exactly, so this lookup finds only a sendBiEvent
        // declared with (String, LinkedHashMap).
        analytics("sendBiEvent", new Class<?>[] {String.class, LinkedHashMap.class}, eventId, map);
    }

    private static void page(String page, Object extra) { send(PAGE_EVENT, page, "Page_Exposure", params(extra)); }

    private static void event(String page, String element, String action, Object extra) {
        // The parts are joined with underscores: page "UpgradePage", element "Upgrade" and action
        // "Result" give "UpgradePage_Upgrade_Result"; a null part appears as the text "null".
        send(EVENT, page, page + "_" + element + "_" + action, params(extra));
    }

    private static LinkedHashMap one(String key, Object value) {
        LinkedHashMap map = new LinkedHashMap();
        // String.valueOf turns a null value into the text "null", so the key is still sent.
        map.put(key, String.valueOf(value));
        return map;
    }

    // ---- page exposure; extra is a Bundle, a Map, the previous page or null
    public static void track(String page, Object extra) { page(page, extra); }
    public static void trackBundle(String page, Bundle bundle) { page(page, bundle); }
    public static void trackPage(String page, Object extra) { page(page, extra); }
    public static void trackPageStart(String page, Object extra) { page(page, extra); }
    public static void reportPage(String page, Object extra) { page(page, extra); }
    public static void reportExpose(String page, Object extra) { page(page, extra); }
    public static void reportPageExposure(String page, Object extra) { page(page, extra); }
    public static void onPageCreate(String page, Object extra) { page(page, extra); }
    public static void trackPageCreate(String page, Object extra) { page(page, extra); }
    /**
     * A String extra becomes the prePage key in params; a null prePage is not a String, so no
     * prePage key is sent.
     */
    public static void reportPageEnter(String page, String prePage) { page(page, prePage); }
    public static void reportPageView(String page, String prePage) { page(page, prePage); }
    public static void logPage(String page, String prePage) { page(page, prePage); }
    public static void onPageShown(String page) { page(page, null); }
    /**
     * Always sends a backupId key, as the text "null" when backupId is null; reportPageShow below
     * sends none in that case.
     */
    public static void onPageShow(String page, String backupId) { page(page, one("backupId", backupId)); }
    public static void reportPageShow(String page, String backupId) { page(page, backupId == null ? null : one("backupId", backupId)); }
    public static void reportSource(String page, String appName) { page(page, one("appName", appName)); }
    public static void reportPageVisit(String page, String srcChannel, Object extra) {
        LinkedHashMap map = params(extra);
        // Put after params, so it replaces any srcChannel inside extra.
        map.put("srcChannel", srcChannel);
        page(page, map);
    }

    // ---- (page, element, extra): exposure of a dialog, tip or module; an empty element is the page
    public static void trackPage(String page, String element, String extra) {
        // A null or empty element falls back to the page exposure event, so no name like
        // "Home__Exposure" is built.
        if (element == null || element.isEmpty()) {
            page(page, null);
        } else {
            event(page, element, "Exposure", null);
        }
    }

    public static void track(String page, String element, String extra) { event(page, element, "Exposure", null); }
    public static void reportDialog(String page, String element, String extra) { event(page, element, "Exposure", null); }
    public static void reportDialogShow(String page, String element, String extra) { event(page, element, "Exposure", null); }
    public static void reportEvent(String page, String element, String extra) { event(page, element, "Exposure", null); }
    public static void reportExposure(String page, String element, String extra) { event(page, element, "Exposure", null); }
    public static void trackDialog(String page, String element, String extra) { event(page, element, "Exposure", null); }
    public static void trackDialogShow(String page, String element, String extra) { event(page, element, "Exposure", null); }
    public static void trackEvent(String page, String element, String extra) { event(page, element, "Exposure", null); }
    public static void trackExposure(String page, String element, String extra) { event(page, element, "Exposure", null); }
    /** The first argument is empty in the callers; the page is the second. */
    public static void trackDialogExposure(String extra, String page, String element) { event(page, element, "Exposure", null); }
    public static void trackEvent(String page, String element) { event(page, element, "Exposure", null); }
    public static void trackExposure(String page, String element) { event(page, element, "Exposure", null); }
    public static void reportClick(String page, String element, String extra) { event(page, element, "Click", null); }
    public static void trackClick(String page, String element) { event(page, element, "Click", null); }
    public static void trackClick(String page, String element, Map params) { event(page, element, "Click", params); }
    public static void trackEvent(String page, String element, String extra, String value, Map params) { event(page, element, "Exposure", params); }
    public static void trackPageView(String page, String element, String extra, String value, Map params) { event(page, element, "Exposure", params); }

    public static void reportEventWithValue(String page, String element, String extra, String value, Map params) {
        LinkedHashMap map = params(params);
        // Placed after the caller's params, so it overrides a value key among them.
        map.put("value", value);
        event(page, element, "Exposure", map);
    }

    public static void trackDialogShow(String page, String element, String prePage, LinkedHashMap report) {
        LinkedHashMap map = params(report);
        // Set after the report entries, so it replaces a prePage among them; a null prePage is
        // stored as a null value rather than left out.
        map.put("prePage", prePage);
        event(page, element, "Exposure", map);
    }

    /**
     * eventName serves as both pageName and eventName, and is sent under EVENT without the
     * page_element_action composition.
     */
    public static void reportEvent(String eventName, Map params) { send(EVENT, eventName, eventName, params(params)); }

    // ---- tips and dialogs of one backup
    public static void reportTips(String backupId, String tips) { event("CloudBackupPage", tips, "Exposure", one("backupId", backupId)); }
    public static void reportTipShow(String backupId, String tips) { reportTips(backupId, tips); }
    public static void reportPageDialog(String backupId, String page, String dialog) { event(page, dialog, "Exposure", one("backupId", backupId)); }

    // ---- cards
    public static void reportCardExposure(String channelList, String page, long cardId, long cardType, String channelId, String action, Object extra) {
        // Extras go in first and the card keys after them, so the card keys win over same-named
        // extras; the long ids become decimal text.
        LinkedHashMap map = params(extra);
        map.put("channelList", channelList);
        map.put("cardId", String.valueOf(cardId));
        map.put("cardType", String.valueOf(cardType));
        map.put("channelId", channelId);
        // The element is fixed to Card: action Click on page Home gives Home_Card_Click.
        event(page, "Card", action, map);
    }

    public static void trackCard(String page, String card, Object cardId, Object planId, Object strategyId, String action, String value) {
        // Starts from an empty map rather than params; String.valueOf turns null ids into "null",
        // while value is stored as given, null included.
        LinkedHashMap map = new LinkedHashMap();
        map.put("cardId", String.valueOf(cardId));
        map.put("planId", String.valueOf(planId));
        map.put("strategyId", String.valueOf(strategyId));
        map.put("value", value);
        event(page, card, action, map);
    }

    public static void trackCardCreate(String page, String card, Object cardId, Object planId, Object strategyId, String action, Object value) {
        // value goes through String.valueOf here, so a null value arrives as "null" rather than as
        // a null entry.
        trackCard(page, card, cardId, planId, strategyId, action, String.valueOf(value));
    }

    public static void trackPayEvent(String page, String errorType, LinkedHashMap extInfo, String prePage, int productId, int planId, String cardId, String strategyId) {
        LinkedHashMap map = params(extInfo);
        map.put("errorType", errorType);
        map.put("prePage", prePage);
        map.put("productId", String.valueOf(productId));
        map.put("planId", String.valueOf(planId));
        map.put("cardId", cardId);
        map.put("strategyId", strategyId);
        event(page, "PayFail", "Exposure", map);
    }

    public static void trackUpgradeResult(boolean success, long costMillis, Throwable error) {
        LinkedHashMap map = one("result", success ? "0" : "1");
        map.put("costTime", String.valueOf(costMillis));
        if (error != null) {
            // Added only when there is an error; a Throwable without a message gives the text
            // "null".
            map.put("errorMsg", String.valueOf(error.getMessage()));
        }
        event("UpgradePage", "Upgrade", "Result", map);
    }

    public static void log(String tag, String msg) { Log.i(tag, msg); }
    public static void logError(String tag, String msg) { Log.e(tag, msg); }

    // ---- X448 field elements: 16 limbs of 28 bits
    public static void add(int[] x, int[] y, int[] z) { X448Field.add(x, y, z); }
    public static void subtract(int[] x, int[] y, int[] z) { X448Field.sub(x, y, z); }
    public static void multiply(int[] x, int[] y, int[] z) { X448Field.mul(x, y, z); }
    /**
     * The small factor comes first here but second in X448Field.mul.
     */
    public static void multiplyBySmall(int small, int[] x, int[] z) { X448Field.mul(x, small, z); }
    public static void square(int[] x, int[] z) { X448Field.sqr(x, z); }
    public static void invert(int[] x, int[] z) { X448Field.inv(x, z); }
    /**
     * Exchanges a and b when swap is 1 and leaves them when it is 0, without branching on swap.
     */
    public static void conditionalSwap(int swap, int[] a, int[] b) { X448Field.cswap(swap, a, b); }
    /**
     * Offsets lead here, while X448Field.copy takes array, offset, array, offset; copyWords makes
     * the same call.
     */
    public static void copy(int xOff, int zOff, int[] x, int[] z) { X448Field.copy(x, xOff, z, zOff); }
    public static void copyWords(int xOff, int zOff, int[] x, int[] z) { X448Field.copy(x, xOff, z, zOff); }
    public static void encode(int[] x, byte[] out, int off) { X448Field.encode(x, out, off); }

    /** Two limbs from 7 little-endian bytes. */
    public static void decodeBlock(int off, int zOff, byte[] bs, int[] z) {
        // Bytes off to off+3 form a little-endian int; the top byte needs no mask, because
        // shifting by 24 drops its sign-extended bits.
        int lo = (bs[off] & 255) | (bs[off + 1] & 255) << 8 | (bs[off + 2] & 255) << 16 | bs[off + 3] << 24;
        int hi = (bs[off + 4] & 255) | (bs[off + 5] & 255) << 8 | (bs[off + 6] & 255) << 16;
        // The low 28 bits become the first limb; the second takes lo's top 4 bits plus the 24 bits
        // of hi. With all seven bytes 0xFF, both limbs are 0x0FFFFFFF.
        z[zOff] = lo & 0x0FFFFFFF;
        z[zOff + 1] = (lo >>> 28) | (hi << 4);
    }

    /** Folds the top carry plus x back in (2^448 = 2^224 + 1); reduce(1) then reduce(-1) normalizes. */
    public static void reduce(int x, int[] z) {
        // The bits of z[15] above bit 27 are the overflow past 2^448; together with x they give
        // the amount t to fold back.
        int t = z[15];
        int z15 = t & 0x0FFFFFFF;
        t = (t >>> 28) + x;
        long cc = t;
        for (int i = 0; i < 15; ++i) {
            // Limb 8 starts at bit 224 (8 × 28), so t is added there for the 2^224 term, and at
            // limb 0 through cc's starting value for the +1 term. Example: z[15] = 0x10000005 and
            // x = 0 give t = 1 and z15 = 5, and one is added to limbs 0 and 8.
            if (i == 8) {
                cc += t;
            }
            cc += z[i] & 0xFFFFFFFFL;
            z[i] = (int) cc & 0x0FFFFFFF;
            // A signed shift, so a negative sum from x = -1 borrows from the next limb.
            cc >>= 28;
        }
        // The carry out of limb 14 lands on the masked top limb, which may again pass 28 bits.
        z[15] = z15 + (int) cc;
    }

    // ---- polynomials over GF(2) packed in an int
    public static int degree(int p) { return PolynomialRingGF2.degree(p); }
    public static int multiplyMod(int a, int b, int r) { return PolynomialRingGF2.modMultiply(a, b, r); }
    public static int remainder(int p, int q) { return PolynomialRingGF2.remainder(p, q); }

    /** Little-endian. */
    public static void writeInt(int value, int off, byte[] buf) { LittleEndianConversions.I2OSP(value, buf, off); }

    /**
     * The first Han char of each pinyin syllable in Chinese collation order, and (in reverse
     * order) the syllables, built once from ICU's transliteration.
     */
    public static final class Pinyin {
        public static final char[] CHAR_TABLE;
        public static final byte[][] PINYIN_TABLE;
        public static final int LAST;

        static {
            // The chain turns each Han char into an upper-case ASCII syllable without tone marks.
            Transliterator tr = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Upper");
            String[] chars = new String[0x9FA5 - 0x4E00 + 1];
            for (int i = 0; i < chars.length; i++) {
                chars[i] = String.valueOf((char) (0x4E00 + i));
            }
            // Sorted by the zh-CN collator, whose order follows pinyin, so chars sharing a
            // syllable sit together.
            Arrays.sort(chars, Collator.getInstance(Locale.CHINA));
            StringBuilder starts = new StringBuilder();
            List<byte[]> rows = new ArrayList<>();
            String prev = "";
            for (String c : chars) {
                String pinyin = tr.transliterate(c);
                // Only output made of the letters A to Z counts, and only a syllable that differs
                // from the last kept one opens a new entry, so CHAR_TABLE[i] is the first char of
                // its run.
                if (pinyin.matches("[A-Z]+") && !pinyin.equals(prev)) {
                    prev = pinyin;
                    starts.append(c);
                    rows.add(pinyin.getBytes(StandardCharsets.US_ASCII));
                }
            }
            // Reversed, so PINYIN_TABLE[LAST - i] is the syllable that starts at CHAR_TABLE[i].
            Collections.reverse(rows);
            CHAR_TABLE = starts.toString().toCharArray();
            PINYIN_TABLE = rows.toArray(new byte[0][]);
            // Index of the last entry; -1 if nothing was kept.
            LAST = CHAR_TABLE.length - 1;
        }
    }

    /** Result of deleting one device's backup: result "0" success, "1" failure, with server code and time taken. */
    public static void reportDeleteResult(String deviceId, String result, String code, String costTime) {
        LinkedHashMap map = one("deviceId", deviceId);
        map.put("result", result);
        map.put("code", code);
        map.put("costTime", costTime);
        event("DeviceBackupDetailDataPage", "DeleteResult", "Exposure", map);
    }
}
