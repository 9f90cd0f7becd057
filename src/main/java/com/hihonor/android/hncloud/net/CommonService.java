/*
 * Keeps one lazily obtained ICommonService, whose only call fetches server system time from
 * sysInfo; getCommonService gets it from CommonServiceHolder on first use, and clearCommonService
 * drops it so the next call fetches again.
 */
package com.hihonor.android.hncloud.net;

import com.hihonor.android.hncloud.bean.ServerSysTime;
import com.hihonor.hncloud.base.bean.BaseResp;

import retrofit2.http.GET;

import unnamed.ApiCall;
import unnamed.CommonServiceHolder;
import unnamed.ShareCloudTools;

public class CommonService {
    private static final String TAG = "CommonService";

    private static ICommonService commonService;

    public interface ICommonService {
        @GET("sysInfo")
        ApiCall<BaseResp<ServerSysTime>> sysTime();
    }

    public static void clearCommonService() {
        commonService = null;
    }

    /**
     * Synchronized so concurrent first callers cannot fetch twice.
     */
    public static synchronized ICommonService getCommonService() {
        if (commonService == null) {
            ShareCloudTools.logInfo(TAG, "getCommonService commonService is null");
            commonService = (ICommonService) CommonServiceHolder.getService();
        }
        return commonService;
    }
}
