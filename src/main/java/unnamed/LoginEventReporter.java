package unnamed;

import java.util.LinkedHashMap;

/** Reports the reward page's login outcome ("0" success, else the login code) with the coupon parameters. */
public final class LoginEventReporter {
    public static void reportLoginResult(String code, LinkedHashMap params) {
        LinkedHashMap map = new LinkedHashMap(params);
        map.put("loginResult", code);
        PageTracker.trackEvent("NewRewardActivity", "Login_Result", null, code, map);
    }
}
