/*
 * Sends the reward page's coupon tracking events, both under the page name NewRewardActivity.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Reports the reward page's coupon outcomes with the page's coupon parameters. */
public final class CouponEventReporter {
    public static void reportCouponResult(String code, String resultCode, String reason, LinkedHashMap params) {
        // Copies params so the added code, resultCode and reason keys never change the caller's
        // map. A caller key with one of those names is overwritten in the copy.
        LinkedHashMap map = new LinkedHashMap(params);
        map.put("code", code);
        map.put("resultCode", resultCode);
        map.put("reason", reason);
        PageTracker.trackEvent("NewRewardActivity", "Coupon_Result", null, code, map);
    }

    public static void reportPageFailure(LinkedHashMap params) {
        PageTracker.trackEvent("NewRewardActivity", "Page_Failure", null, null, params);
    }
}
