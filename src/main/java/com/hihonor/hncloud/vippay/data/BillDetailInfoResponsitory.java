/*
 * Fetches one bill's details by order number and reports back through a listener. querOrderDetail
 * starts an asynchronous call and stores it in billCall so that cancelRequest can cancel it. The
 * callback passes a code-0 response to onFetch, possibly with null data, and turns every other
 * outcome into error, carrying the server code or -1. Only the latest call is held, so a second
 * query replaces the handle to the first one.
 */
package com.hihonor.hncloud.vippay.data;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo;

import java.lang.ref.SoftReference;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.ApiResponseCallback;
import unnamed.CloudGroupManager;
import unnamed.ShareCloudTools;

public class BillDetailInfoResponsitory {

    /**
     * Reported to the listener when the request fails or the response has no body.
     */
    public static final int error = -1;

    public static final int success = 0;
    private static final String TAG = "BillDetailInfoResponsitory";

    private ApiCall<BaseResp<BillListInfo>> billCall;


    /**
     * 获取订单详情数据
     *
     * @param orderNo                 订单号
     * @param onFetchBillInfoListener 回调
     */
    public void querOrderDetail(Long orderNo, OnFetchBillDetailInfoListener onFetchBillInfoListener) {
        // A null listener fails fast, before any request is sent.
        if (onFetchBillInfoListener == null) {
            throw new IllegalArgumentException("listener == null");
        }
        final OnFetchBillDetailInfoListener fetchListener = new SoftReference<>(onFetchBillInfoListener).get();
        billCall = CloudGroupManager.getInstance().getBillDetail(orderNo);
        billCall.enqueue(new ApiResponseCallback<BaseResp<BillListInfo>>() {
            @Override
            public void onResponse(ApiCall<BaseResp<BillListInfo>> call, ApiResponse<BaseResp<BillListInfo>> response) {
                ShareCloudTools.logInfo(TAG, "queryHistoryOrders onResponse");
                BaseResp<BillListInfo> baseVipResp = response.body;
                if (fetchListener == null) {
                    return;
                }
                // Code 0 with null data still counts as success, so the listener gets
                // onFetch(null) rather than error.
                if (baseVipResp != null
                        && baseVipResp.getCode() == 0) {
                    if (baseVipResp.getData() != null) {
                        fetchListener.onFetch(baseVipResp.getData());
                    } else {
                        fetchListener.onFetch(null);
                    }
                } else {
                    // A server code is passed through unchanged (for example 21102); a null body
                    // gives -1.
                    fetchListener.error(baseVipResp != null ? baseVipResp.getCode() : error);
                }
            }

            @Override
            public void onFailure(ApiCall<BaseResp<BillListInfo>> call, Throwable t) {
                ShareCloudTools.logWarning(TAG, "queryHistoryOrders onFailure");
                if (fetchListener == null) {
                    return;
                }
                // A network failure or other exception gives -1, the same as a null body, so the
                // listener cannot tell the two apart.
                fetchListener.error(error);
            }
        });
    }

    /**
     * 取消请求操作
     */
    public void cancelRequest() {
        ShareCloudTools.logInfo(TAG, "cancelRequest");
        if (null != billCall) {
            // Only the call stored last is cancelled.
            billCall.cancel();
            ShareCloudTools.logInfo(TAG, "cancelRequest  billCall.cancel()");
        }
    }

    public interface OnFetchBillDetailInfoListener {
        /**
         * 获取账单详情
         *
         * @param info 账单详情
         */
        void onFetch(BillListInfo info);

        /**
         * @param code 错误码
         */
        void error(int code);
    }
}
