/*
 * Builds a token-exchange request from stored account values, with the subject token chosen by
 * `requestType`, and sends it through `getServerToken`. On code 0 with data, it stores the new
 * token and its timings and clears the cached access token entries. It also handles the push-token
 * state and sends a one-time activation report. A non-zero server code still returns 0; a missing
 * body or any exception returns 2.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hncloud.account.net.ServerTokenBean;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Response;

public abstract class ServerTokenUtil {

    public static final ArrayList pendingList = new ArrayList();

    /**
     * Requests a server token. Returns 0 when the server answered with a body, 2 otherwise.
     */
    public static int requestServerToken(Context context, int requestType) {
        ShareCloudTools.logInfo("NetUtil", "getServerToken");
        String pushToken = AccountUtil.readString(context, "pushToken");
        HashMap<String, Object> map = new HashMap<>();
        // Device info goes with every request type except 3, and only when a push token is stored.
        if (!TextUtils.isEmpty(pushToken) && requestType != 3) {
            HashMap deviceInfo = new HashMap();
            AccountLoginManager accountManager = AccountLoginState.manager;
            String deviceType = AccountSpUtil.getString(context, "deviceType");
            deviceInfo.put("pushToken", pushToken);
            deviceInfo.put("deviceType", deviceType);
            map.put("deviceInfo", deviceInfo);
        }
        // Type 0 sends the stored auth code. Types 1 and 2 send the stored server token as a JWT,
        // and type 3 adds requestedTokenType "None". Any other value sends no subject token.
        if (requestType != 0) {
            if (requestType == 1 || requestType == 2) {
                AccountLoginManager accountManager = AccountLoginState.manager;
                map.put("subjectToken", AccountSpUtil.getString(context, "serverToken"));
                map.put("subjectTokenType", "JWT");
            } else if (requestType == 3) {
                AccountLoginManager accountManager = AccountLoginState.manager;
                map.put("subjectToken", AccountSpUtil.getString(context, "serverToken"));
                map.put("subjectTokenType", "JWT");
                map.put("requestedTokenType", "None");
            }
        } else {
            AccountLoginManager accountManager = AccountLoginState.manager;
            map.put("subjectToken", AccountSpUtil.getString(context, "serverAuthCode"));
            map.put("subjectTokenType", "AuthCode");
        }
        long startTime = System.currentTimeMillis();
        ApiCall<BaseResp<ServerTokenBean>> call = ToastUtils2.getApi().getServerToken(map);
        try {
            ApiResponse response = call.execute();
            Object body = response.body;
            Response raw = response.rawResponse;
            BaseResp baseResp = (BaseResp) body;
            // With no body, the HTTP status code and message of the raw response are reported.
            if (baseResp == null) {
                HiAnalyticsUtil.reportResult("", "ServerException", String.valueOf(raw.code()), raw.message());
                ShareCloudTools.logError("NetUtil", "getServerToken failed2");
                return 2;
            }
            int code = baseResp.getCode();
            ShareCloudTools.logInfo("NetUtil", "getServerToken code:" + code);
            // Any other code is only logged and still falls through to return 0.
            if (code == 0) {
                ServerTokenBean serverTokenBean = (ServerTokenBean) baseResp.getData();
                if (serverTokenBean != null) {
                    String token = serverTokenBean.getToken();
                    // The token and its timings are saved only when the returned token is
                    // non-empty.
                    if (CollectionUtils.isNotEmpty(token)) {
                        AccountLoginManager accountManager = AccountLoginState.manager;
                        AccountSpUtil.putString(context, "serverToken", token);
                        AccountSpUtil.putLong(context, "serverTokenRequestTime", System.currentTimeMillis());
                        // The server values are multiplied by 1000 and stored as durations. For
                        // example, expiresIn 3600 is stored as 3,600,000.
                        AccountSpUtil.putLong(context, "expiresTime", serverTokenBean.getExpiresIn() * 1000L);
                        AccountSpUtil.putLong(context, "ThresholdTime", serverTokenBean.getThresholdIn() * 1000L);
                        // Access token, its request time and the device ticket are removed from
                        // the account preferences file named by `accountSpName` whenever a new
                        // server token is stored.
                        SpUtils.remove(context, AccountUtil.readString(context, "accountSpName"), "accessToken");
                        SpUtils.remove(context, AccountUtil.readString(context, "accountSpName"), "accessTokenRequestTime");
                        SpUtils.remove(context, AccountUtil.readString(context, "accountSpName"), "deviceTicket");
                    }
                    // Checked against the push token stored before this response. An "invalid"
                    // state then removes that token and its upload status, while the report time
                    // is written either way.
                    if (CollectionUtils.isNotEmpty(AccountUtil.readString(context, "pushToken"))) {
                        if ("invalid".equals(serverTokenBean.getPushTokenState())) {
                            SpUtils.remove(context, "application_info", "pushToken");
                            SpUtils.remove(context, "application_info", "pushTokenUploadStatus");
                        }
                        long reportTime = System.currentTimeMillis();
                        if (context != null) {
                            SpUtils.putLong(reportTime, context, "application_info", "pushTokenReportTime");
                        }
                    }
                    // The marker is written before the event is sent, so activation is reported at
                    // most once. Inside this branch the code is 0, so errorCode is always empty.
                    if (TextUtils.isEmpty(AccountSpUtil.getString(context, "reportActivation"))) {
                        AccountSpUtil.putString(context, "reportActivation", "reportactivation");
                        long costTime = System.currentTimeMillis() - startTime;
                        LinkedHashMap params = new LinkedHashMap();
                        params.put("errorCode", baseResp.getCode() == 0 ? "" : "" + baseResp.getCode());
                        params.put("costTime", "" + costTime);
                        HiAnalyticsUtil.reportOperationEvent("activation", "activation", params);
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            HiAnalyticsUtil.reportResult("", "NetworkException", "", e.getMessage());
            ShareCloudTools.logErrorWithThrowable("NetUtil", "getServerToken error", e);
            return 2;
        }
    }
}
