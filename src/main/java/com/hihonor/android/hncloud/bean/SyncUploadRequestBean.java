/*
 * Extends the generic base request bean with one upload call whose response type carries both the
 * business type T and the server type E. getCall returns null until setCall has been used.
 */
package com.hihonor.android.hncloud.bean;

import com.hihonor.hncloud.base.bean.UploadResp;

import unnamed.ApiCall;

/**
 * 同步上传对象
 *
 * @param <T> 业务请求参数类
 * @param <E> 服务端响应参数类
 *
 */
public class SyncUploadRequestBean<T, E> extends SyncRequestBaseBean<T> {

    /** 上传请求对象 */
    private ApiCall<UploadResp<T, E>> call;

    public ApiCall<UploadResp<T, E>> getCall() {
        return call;
    }

    public void setCall(ApiCall<UploadResp<T, E>> call) {
        this.call = call;
    }
}
