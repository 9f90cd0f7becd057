/*
 * Loads the user's bill list, optionally narrowed to one order, and hands the result to a
 * listener. queryHistoryOrders builds the request parameters and starts an asynchronous call, kept
 * in billCall for cancelRequest. Its callback reduces every outcome to onFetch, carrying either
 * the list or null. Unlike BillDetailInfoResponsitory, no error code reaches the listener, so null
 * covers a non-zero code, a missing body and a failed call alike.
 */
package com.hihonor.hncloud.vippay.data;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.ApiResponseCallback;
import unnamed.CloudGroupManager;
import unnamed.ShareCloudTools;

public class BillListInfoRepository {

    private static final String TAG = "BillListInfoRepository";

    private ApiCall<BaseResp<ArrayList<BillListInfo>>> billCall;


    /**
     * 获取订单列表数据
     *
     * @param orderNo  订单号，为-1时不传
     * @param listener 回调
     */
    public void queryHistoryOrders(long orderNo, OnFetchBillingListInfoListener listener) {
        // A null listener throws before any request is made.
        if (listener == null) {
            throw new IllegalArgumentException("listener == null");
        }
        final OnFetchBillingListInfoListener billingListInfoListener = new SoftReference<>(listener).get();
        HashMap<String, Long> parma = new HashMap<>();
        // -1 means no order: the map stays empty and the request carries no bizOrderNo. Any other
        // value, for example 12345, is sent as bizOrderNo=12345.
        if (orderNo != -1) {
            parma.put("bizOrderNo", orderNo);
        }
        billCall = CloudGroupManager.getInstance().getBillList(parma);
        billCall.enqueue(new ApiResponseCallback<BaseResp<ArrayList<BillListInfo>>>() {
            @Override
            public void onResponse(ApiCall<BaseResp<ArrayList<BillListInfo>>> call, ApiResponse<BaseResp<ArrayList<BillListInfo>>> response) {
                ShareCloudTools.logInfo(TAG, "queryHistoryOrders onResponse");
                BaseResp<ArrayList<BillListInfo>> baseVipResp = response.body;
                if (billingListInfoListener == null) {
                    return;
                }
                // A returned list is passed on as it is, even when empty. Only a non-zero code, a
                // missing body or missing data becomes null.
                if (baseVipResp != null && baseVipResp.getCode() == 0 && baseVipResp.getData() != null) {
                    billingListInfoListener.onFetch(baseVipResp.getData());
                } else {
                    billingListInfoListener.onFetch(null);
                }
            }

            @Override
            public void onFailure(ApiCall<BaseResp<ArrayList<BillListInfo>>> call, Throwable t) {
                ShareCloudTools.logWarning(TAG, "queryHistoryOrders onFailure");
                if (billingListInfoListener == null) {
                    return;
                }
                billingListInfoListener.onFetch(null);
            }
        });
    }
    /**
     * 取消请求操作
     */
    public void cancelRequest() {
        ShareCloudTools.logInfo(TAG, "cancelRequest");
        // Cancels only the latest call; a call whose handle was replaced by a newer query keeps
        // running.
        if (null != billCall) {
            billCall.cancel();
            ShareCloudTools.logInfo(TAG, "cancelRequest  billCall.cancel()");
        }
    }

    public interface OnFetchBillingListInfoListener {
        /**
         * 获取账单
         *
         * @param infos 账单列表，可能为null
         */
        void onFetch(ArrayList<BillListInfo> infos);


    }
}
