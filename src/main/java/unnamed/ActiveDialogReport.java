package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

/**
 * Reports of the operation (active) dialogs and banners a page shows, of activation cost and of
 * suggestion-card results; also the collection-to-array and duration-unit helpers its other
 * callers use.
 */
public class ActiveDialogReport {
    private static LinkedHashMap<String, String> map(String id, String gotoType, String url) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        if (gotoType != null) {
            map.put("gotoType", gotoType);
            map.put("url", url);
        }
        return map;
    }

    /** The page showed its active dialog id. */
    public static void report(String page, String id) {
        PageTracker.trackEvent(page, "ActiveDialog", null, null, map(id, null, null));
    }

    /** action is "click" (the picture, which opens gotoType/url) or "close". */
    public static void reportAction(String page, String id, String gotoType, String url, String action) {
        LinkedHashMap<String, String> map = map(id, gotoType, url);
        map.put("action", action);
        PageTracker.trackClick(page, "ActiveDialog", map);
    }

    public static void reportClick(String page, String id, String gotoType, String url, String action) {
        reportAction(page, id, gotoType, url, action);
    }

    public static void reportDialogAction(String page, String id, String gotoType, String url, String action) {
        reportAction(page, id, gotoType, url, action);
    }

    public static void reportDialogEvent(String page, String id, String gotoType, String url, String action) {
        reportAction(page, id, gotoType, url, action);
    }

    /** The page showed banner id at index; memberLabel is the user's membership, if known. */
    public static void reportBanner(String page, String id, String index, String memberLabel) {
        LinkedHashMap<String, String> map = map(id, null, null);
        map.put("index", index);
        if (memberLabel != null) {
            map.put("memberLabel", memberLabel);
        }
        PageTracker.trackEvent(page, "Banner", null, null, map);
    }

    public static void report(String page, String id, String index, String memberLabel) {
        reportBanner(page, id, index, memberLabel);
    }

    public static void reportBannerClick(String page, String id, String index, String gotoType, String url) {
        LinkedHashMap<String, String> map = map(id, gotoType, url);
        map.put("index", index);
        PageTracker.trackClick(page, "Banner", map);
    }

    public static void reportWithIntent(String page, String id, String index, String gotoType, String url) {
        reportBannerClick(page, id, index, gotoType, url);
    }

    /** Activation took costTime ms; scene is activationProcess-0 (manual sign-in) or -1. */
    public static void reportCostTime(long costTime, String tag, String scene) {
        ShareCloudTools.logInfo(tag, scene + " cost time: " + costTime);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("scene", scene);
        map.put("costTime", String.valueOf(costTime));
        PageTracker.trackEvent(tag, "CostTime", null, null, map);
    }

    /** The result ("0" done, "1" failed, "-1" unsupported) of the suggestion card of event reportId. */
    public static void setResultStatus(String reportId, String status) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("result", status);
        HiAnalyticsUtil.sendBiEvent(reportId, map);
    }

    public static Object[] toObjectArray(Collection<?> collection) {
        return CollectionToArray.toArray(collection);
    }

    public static Object[] collectionToArray(Collection<?> collection) {
        return CollectionToArray.toArray(collection);
    }

    public static Object[] toTypedArray(Collection<?> collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }

    public static Object[] collectionToArrayInto(Collection<?> collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }

    public static long convertDurationUnit(long value, DurationUnit source, DurationUnit target) {
        return DurationUnitKt.toTimeUnit(target).convert(value, DurationUnitKt.toTimeUnit(source));
    }

    /** Decoder of the asset-keyed app secret; it is not part of this project, so decoding always fails. */
    public static byte[] decrypt(byte[] key, byte[] data, byte[] salt) {
        throw new UnsupportedOperationException("decrypt");
    }
}
