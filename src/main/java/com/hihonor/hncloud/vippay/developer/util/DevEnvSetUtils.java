/*
 * Chooses the server environment and client id from developer config flags, and does nothing
 * beyond a warning log when the "dev_env_enble" flag is off. When the flag is on, it reads
 * "dev_env" (default 0), maps it to a GrsUtil.BaseUrl, and stores that in the static GrsUtil.env.
 * It then sets the production client id only for value 6.
 */
package com.hihonor.hncloud.vippay.developer.util;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.config.EnvConfigHelper;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.grs.GrsUtil.BaseUrl;

import unnamed.CommonUtils4;
import unnamed.DeviceUtils;
import unnamed.ShareCloudTools;

@Keep
public class DevEnvSetUtils {
    private static final String TAG = "DevEnvSetUtils";

    /**
     * Maps 0 to DEV, 1 to TEST, 2–4 to TEST2–TEST4, 5 to PRE and 6 to PRD; any other value, such
     * as 9 or -1, falls back to TEST.
     */
    private static BaseUrl getEnvBaseUrl(int env) {
        if (env == 0) {
            return BaseUrl.DEV;
        } else if (env == 1) {
            return BaseUrl.TEST;
        } else if (env == 2) {
            return BaseUrl.TEST2;
        } else if (env == 3) {
            return BaseUrl.TEST3;
        } else if (env == 4) {
            return BaseUrl.TEST4;
        } else if (env == 5) {
            return BaseUrl.PRE;
        } else if (env == 6) {
            return BaseUrl.PRD;
        }
        return BaseUrl.TEST;
    }

    public static void setDevEnv() {
        boolean isDevEnvEnable = EnvConfigHelper.getBoolean(CommonUtils4.context, "dev_env_enble");
        if (!isDevEnvEnable) {
            ShareCloudTools.logWarning(TAG, "setDevEnv devEnvEnable false");
            return;
        }
        int env = EnvConfigHelper.getInt(CommonUtils4.context, "dev_env", 0);
        BaseUrl baseUrl = getEnvBaseUrl(env);
        GrsUtil.env = baseUrl;
        ShareCloudTools.logDebug(TAG, "baseUrl:" + baseUrl.name() + " url:" + GrsUtil.env.name());
        // Value 6 is the same value that getEnvBaseUrl maps to PRD, so the client id follows the
        // chosen environment.
        if (env == 6) {
            DeviceUtils.setConfigClientId("YOUR_PRD_CLIENT_ID");
        } else {
            DeviceUtils.setConfigClientId("YOUR_TEST_CLIENT_ID");
        }

    }

}
