package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.hncloud.base.bean.FlowLimitInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client's flow limit (server busy) state: the interfaces the server answered 429 for, each
 * limited until its retry-after time (seconds) has passed, kept across restarts. Keys are
 * "METHOD_path" ("appName_METHOD_template" for the sync interfaces of one app).
 */
public final class ActivityConstants {
    public static final String BACKUP = "/cb/";
    public static final String ORDER = "/order/bizOrders";
    public static final String SHARE_SPACE = "/user/shareSpace";
    public static final String REDEEM_CODE = "/order/coupons";
    public static final String USAGE = "user/usage";
    /** Sync interfaces whose second path segment is the app: limited per app. */
    public static final List<String> appScopedInterfaces = Arrays.asList("GET_sync/{appName}/version",
            "GET_sync/{appName}/{dataCategory}/summary", "POST_sync/{appName}/{dataCategory}/downstream",
            "POST_sync/{appName}/{dataCategory}/upstream", "POST_sync/{appName}/{dataCategory}/end",
            "POST_sync/{appName}/sync_end", "POST_sync/{appName}/guid_file_list", "POST_sync/{appName}/lock",
            "POST_/sync/{appName}/{dataCategory}/hisVer", "POST_/sync/{appName}/{dataCategory}/hisVerList");
    private static final String SP_NAME = "flow_limit";
    private static final String SP_KEY = "limit_info";

    public final ConcurrentHashMap<String, FlowLimitInfo> limitInfoMap = new ConcurrentHashMap<>();
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public ActivityConstants() {
        String json = SpUtils.getString(CommonUtils4.context, SP_NAME, SP_KEY);
        if (!TextUtils.isEmpty(json)) {
            Map<String, FlowLimitInfo> saved =
                    new Gson().fromJson(json, new TypeToken<Map<String, FlowLimitInfo>>() { }.getType());
            limitInfoMap.putAll(saved);
        }
    }

    public static boolean isInLimitTime(String key, FlowLimitInfo info) {
        long passed = SystemClock.elapsedRealtime() - info.getStartTime();
        boolean limited = passed >= 0 && passed < info.getRetryAfterTime() * 1000L;
        ShareCloudTools.logInfo("FlowLimitManager", "isInLimitTime " + key + ": " + limited);
        return limited;
    }

    public void saveLimitInfo() {
        SpUtils.putString(CommonUtils4.context, SP_NAME, SP_KEY, new Gson().toJson(limitInfoMap));
    }

    /** Whether an interface whose key contains scope (a path part or an app) is limited now. */
    public boolean isBusy(String scope) {
        if (TextUtils.isEmpty(scope)) {
            return false;
        }
        for (Map.Entry<String, FlowLimitInfo> entry : limitInfoMap.entrySet()) {
            if (entry.getKey().contains(scope) && isInLimitTime(entry.getKey(), entry.getValue())) {
                return true;
            }
        }
        return false;
    }
}
