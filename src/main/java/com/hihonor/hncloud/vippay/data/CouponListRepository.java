/*
 * Fetches the current user's coupons, filtered by coupon type, scene and privilege type, and
 * delivers the entries through a listener. queryCouponList reads the user id and starts an
 * asynchronous call, kept in mCouponResository for cancelRequest. The callback unwraps the
 * response down to its list, and a failure, a non-zero code or any missing level yields
 * onFetch(null).
 */
package com.hihonor.hncloud.vippay.data;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.vippay.data.bean.coupon.CouponListResp;

import java.util.List;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.ApiResponseCallback;
import unnamed.CloudGroupManager;
import unnamed.ShareCloudTools;
import unnamed.ToastUtils2;

public class CouponListRepository {

    private static final String TAG = "CouponListRepository";

    private ApiCall<BaseResp<CouponListResp>> mCouponResository;

    public void queryCouponList(int couponType, int couponScene, int privilegiesType, OnFetchCouponListInfoListener listener) {
        // A null listener throws before the user id is read or any request is made.
        if (listener == null) {
            throw new IllegalArgumentException("listener == null");
        }
        ShareCloudTools.logInfo(TAG, "queryCouponList type= " + couponType + " status: " + couponScene);
        // The user id is read when the query starts, so the request is tied to the account at that
        // moment.
        mCouponResository = CloudGroupManager.getInstance().getCouponList(ToastUtils2.getUserId(), couponType, couponScene, privilegiesType);
        mCouponResository.enqueue(new ApiResponseCallback<BaseResp<CouponListResp>>() {
            @Override
            public void onResponse(ApiCall<BaseResp<CouponListResp>> call, ApiResponse<BaseResp<CouponListResp>> response) {
                ShareCloudTools.logInfo(TAG, "queryCouponList onResponse");
                BaseResp<CouponListResp> baseVipResp = response.body;
                if (listener == null) {
                    return;
                }
                // Body, code, data and list are checked in turn. For example, code 0 with data
                // whose list is null still gives onFetch(null).
                if (baseVipResp != null && baseVipResp.getCode() == 0 && baseVipResp.getData() != null && baseVipResp.getData().getList() != null) {
                    listener.onFetch(baseVipResp.getData().getList());
                } else {
                    listener.onFetch(null);
                }
            }

            @Override
            public void onFailure(ApiCall<BaseResp<CouponListResp>> call, Throwable t) {
                // The exception message is appended to this log line; the response path logs no
                // details.
                ShareCloudTools.logWarning(TAG, "queryHistoryOrders onFailure" + t.getMessage());
                if (listener == null) {
                    return;
                }
                listener.onFetch(null);
            }

        });
    }

    /**
     * 取消请求操作
     */
    public void cancelRequest() {
        ShareCloudTools.logInfo(TAG, "cancelRequest");
        if (null != mCouponResository) {
            // Cancels only the most recent coupon call.
            mCouponResository.cancel();
            ShareCloudTools.logInfo(TAG, "cancelRequest  billCall.cancel()");
        }

    }

    public interface OnFetchCouponListInfoListener {
        /**
         * 获取优惠券
         *
         * @param couponList 优惠券列表，可能为null
         */
        void onFetch(List<CouponListResp.CouponData> couponList);
    }
}
