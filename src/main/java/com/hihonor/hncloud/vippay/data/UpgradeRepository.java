/*
 * Requests upgrade information for a given version, times the round trip, and reports success or
 * failure with the elapsed milliseconds to PageTracker. fetchUpgradeData gathers the language,
 * unique id and region, then starts the asynchronous call. It holds the listener only through a
 * SoftReference, so if the listener is cleared before the reply arrives, the result is dropped.
 * Every path that reaches the listener calls onFetch with either the data or null. No handle to
 * the call is kept, so the call cannot be cancelled from here.
 */
package com.hihonor.hncloud.vippay.data;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.vippay.purchase.exception.ApiException;

import java.lang.ref.SoftReference;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.ApiResponseCallback;
import unnamed.CloudGroupManager;
import unnamed.PageTracker;
import unnamed.ShareCloudTools;
import unnamed.ToastUtils2;
import unnamed.UniqueIdUtil;

public class UpgradeRepository {
    private static final String TAG = "UpgradeRepository";

    public void fetchUpgradeData(String version, OnFetchUpgradeListener listener) {
        // A null listener is only logged, not thrown, and no request is sent.
        if (listener == null) {
            ShareCloudTools.logInfo(TAG, "fetchUpgradeData listener is null");
            return;
        }

        SoftReference<OnFetchUpgradeListener> listenerRef = new SoftReference<>(listener);
        String language = ToastUtils2.getLanguage();
        String uniqueId = UniqueIdUtil.uniqueId.get();
        String countryCode = ToastUtils2.getRegion();

        ApiCall<BaseResp<UpgradeBean>> call = CloudGroupManager.getInstance()
                .getUpgradeInfo(version, language, uniqueId, countryCode);
        // Taken just before enqueue, so the tracked time covers queuing and network. For example,
        // a reply arriving 350 ms later is tracked as 350.
        long startTimeInMills = System.currentTimeMillis();
        call.enqueue(new ApiResponseCallback<BaseResp<UpgradeBean>>() {
            @Override
            public void onResponse(ApiCall<BaseResp<UpgradeBean>> call,
                                   ApiResponse<BaseResp<UpgradeBean>> response) {
                ShareCloudTools.logInfo(TAG, "fetchUpgradeData onResponse");
                OnFetchUpgradeListener listener = listenerRef.get();
                // On the response path the listener check comes before tracking, so a cleared
                // listener means nothing is tracked. onFailure tracks before it checks.
                if (listener == null) {
                    ShareCloudTools.logInfo(TAG, "fetchUpgradeData onResponse listener is null");
                    return;
                }
                BaseResp<UpgradeBean> vipResp = response.body;
                if (vipResp != null && vipResp.getCode() == 0 && vipResp.getData() != null) {
                    PageTracker.trackUpgradeResult(true,
                            System.currentTimeMillis() - startTimeInMills, null);
                    listener.onFetch(vipResp.getData());
                } else {
                    ShareCloudTools.logInfo(TAG, "fetchUpgradeData get data is null");
                    // A null body is tracked as code 5000 with an empty description. Otherwise the
                    // server's code and description are wrapped in an ApiException.
                    PageTracker.trackUpgradeResult(false, System.currentTimeMillis() - startTimeInMills,
                            new ApiException(vipResp != null ? vipResp.getCode() : 5000, vipResp != null ? vipResp.getDesc() : "", null));
                    listener.onFetch(null);
                }
            }

            @Override
            public void onFailure(ApiCall<BaseResp<UpgradeBean>> call, Throwable t) {
                ShareCloudTools.logWarning(TAG, "fetchUpgradeData onFailure");
                // The Throwable from the failed call is tracked as the error as it is.
                PageTracker.trackUpgradeResult(false, System.currentTimeMillis() - startTimeInMills, t);
                OnFetchUpgradeListener listener = listenerRef.get();
                if (listener == null) {
                    return;
                }
                listener.onFetch(null);
            }
        });
    }

    public interface OnFetchUpgradeListener {
        void onFetch(UpgradeBean upgradeBean);
    }
}
