/*
 * Reply wrapper like BaseResp but with separate types, T for data and E for errorData, on top of
 * BaseResult's code and desc.
 */
package com.hihonor.hncloud.base.bean;

public class UploadResp<T, E> extends BaseResult {
    private T data;
    private E errorData;

    public T getData() {
        return data;
    }

    public E getErrorData() {
        return errorData;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorData(E data) {
        this.errorData = data;
    }

    /**
     * Labels its output BaseResp and, unlike BaseResp.toString, includes errorData.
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
                + ", errorData="
                + errorData
                + '}';
    }
}
