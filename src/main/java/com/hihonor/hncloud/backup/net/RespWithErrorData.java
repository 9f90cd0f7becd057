/*
 * Response bean that adds a typed payload and a separately typed error payload to the code and
 * desc inherited from BaseResult.
 */
package com.hihonor.hncloud.backup.net;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.hihonor.hncloud.base.bean.BaseResult;

/**
 * 带错误信息结果的公共返回基类
 */
@Keep
public class RespWithErrorData<T, E> extends BaseResult {
    private T data;

    private E errorData;

    public T getData() {
        return this.data;
    }
    public void setData(T data) {
        this.data = data;
    }

    public E getErrorData() {
        return this.errorData;
    }
    public void setErrorData(E errorData) {
        this.errorData = errorData;
    }

    @NonNull
    @Override
    public String toString() {
        // The text uses each payload's own toString, so an unset payload prints as null.
        return "RespWithErrorData{" +
            "code=" + code +
            ", desc='" + desc + '\'' +
            ", data=" + data +
            ", errorData=" + errorData +
            '}';
    }
}
