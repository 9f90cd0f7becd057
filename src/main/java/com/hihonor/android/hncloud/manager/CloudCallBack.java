package com.hihonor.android.hncloud.manager;

/**
 * Reports how a cloud operation ended: success, failure with an error code, or no network.
 */
public interface CloudCallBack {
    /**
     * 成功回调
     */
    void success();

    /**
     * 失败回调
     *
     * @param errorCode 错误代码
     */
    void onFail(int errorCode);

    /**
     * 无网络回调
     */
    void noNet();
}
