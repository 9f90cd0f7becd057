package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.google.gson.reflect.TypeToken;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flow limits set by the server (HTTP 429 with retry-after seconds), per interface key as FlowLimitInterceptor builds it:
 * "METHOD_/path", or for the interfaces listed here "segment_METHOD_/template". Kept in preferences across restarts.
 */
public final class ActivityConstants {
    public static final List<String> appScopedInterfaces = Arrays.asList(
            "POST_/user/shareSpace/{spaceId}/invitations", "POST_/user/shareSpace/{spaceId}/membership",
            "DELETE_/user/shareSpace/{spaceId}/membership");
    public static final String PRIMARY_FLOW_KEY = "GET_/user/usage/syncApp";
    public static final String SECONDARY_FLOW_KEY = "GET_/user/membership";
    public static final String REDEEM_CODE = "PUT_/order/coupons";
    public static final String busyKey = "POST_/order/bizOrders";
    public static final String serverBusyKey = "shareSpace_POST_/user/shareSpace/{spaceId}/membership";
    public static final String SERVER_BUSY = "POST_/user/shareSpace";
    public static final String INVITE_KEY = "shareSpace_POST_/user/shareSpace/{spaceId}/invitations";
    private static final String SP_NAME = "flow_limit";

    public final ConcurrentHashMap<String, FlowLimitInfo> limitInfoMap = new ConcurrentHashMap<>();

    public ActivityConstants() {
        Context context = CommonUtils4.context;
        String saved = context == null ? null : SpUtils.getString(context, SP_NAME, "limit_info");
        if (saved != null && !saved.isEmpty()) {
            Map<String, FlowLimitInfo> map = GsonUtil.GsonToTypeBean(saved, new TypeToken<Map<String, FlowLimitInfo>>() {
            }.getType());
            if (map != null) {
                limitInfoMap.putAll(map);
            }
        }
    }

    /** Still limited while less than retry-after seconds passed since the 429; a reboot (clock behind the start) ends it. */
    public static boolean isInLimitTime(String key, FlowLimitInfo info) {
        long passed = SystemClock.elapsedRealtime() - info.getStartTime();
        boolean limited = passed >= 0 && passed < info.getRetryAfterTime() * 1000L;
        ShareCloudTools.logInfo("FlowLimitManager", "isInLimitTime " + key + ": " + limited);
        return limited;
    }

    public boolean isBusy(String key) {
        FlowLimitInfo info = limitInfoMap.get(key);
        if (info == null) {
            return false;
        }
        if (isInLimitTime(key, info)) {
            return true;
        }
        limitInfoMap.remove(key);
        saveLimitInfo();
        return false;
    }

    public void saveLimitInfo() {
        Context context = CommonUtils4.context;
        if (context != null) {
            SpUtils.putString(context, SP_NAME, "limit_info", GsonUtil.toJson(limitInfoMap));
        }
    }
}
