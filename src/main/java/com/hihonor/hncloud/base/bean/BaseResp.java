/*
 * Wraps a server reply: code and desc come from BaseResult, whose isSuccessful is true only for
 * code 0, and data or errorData carry the payload, both typed T.
 */
package com.hihonor.hncloud.base.bean;

import androidx.annotation.Keep;

@Keep
public class BaseResp<T> extends BaseResult {
    private T data;
    private T errorData;

    /**
     * 获取响应数据
     *
     * @return T 响应数据
     */

    public T getData() {
        return data;
    }

    /**
     * 获取错误数据
     *
     * @return T 错误数据
     */
    public T getErrorData() {
        return errorData;
    }

    /**
     * setData
     *
     * @param data data
     */
    public void setData(T data) {
        this.data = data;
    }

    /**
     * setErrorData
     *
     * @param errorData errorData
     */
    public void setErrorData(T errorData) {
        this.errorData = errorData;
    }

    /**
     * Prints code, desc and data only; errorData and the server date are left out.
     */
    @Override
    public String toString() {
        return "BaseResp{"
                + "code="
                + code
                + ", desc='"
                + desc
                + '\''
                + ", data="
                + data
                + '}';
    }
}
