/*
 * Extends the base request metadata with the ApiCall for this request, whose result is a BaseResp
 * wrapping T.
 */
package com.hihonor.android.hncloud.bean;

import com.hihonor.hncloud.base.bean.BaseResp;

import unnamed.ApiCall;

/**
 *
 * 发起请求的bean
 */
public class SyncRequestBean<T> extends SyncRequestBaseBean<T> {

    /**
     * 发起请求的call
     */
    private ApiCall<BaseResp<T>> call;

    /**
     * Null until setCall runs; the call's type ties the response payload to the T of this bean.
     */
    public ApiCall<BaseResp<T>> getCall() {
        return call;
    }

    public void setCall(ApiCall<BaseResp<T>> call) {
        this.call = call;
    }
}
