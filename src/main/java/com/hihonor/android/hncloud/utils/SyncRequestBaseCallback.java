/*
 * No-op hooks that SyncRequestHelper calls during a request. The int-returning hooks default to
 * -1, which lets the helper raise its own exception, while returning 0 suppresses it.
 */
package com.hihonor.android.hncloud.utils;

import com.hihonor.hncloud.base.exception.CException;

import java.io.IOException;

import okhttp3.ResponseBody;

import unnamed.ApiResponse;

public interface SyncRequestBaseCallback<T> {
    default void onDataError() {
    }

    default void onSuccess(T data) {
    }

    default int onResponseBodyError(ResponseBody errorBody) throws CException {
        return -1;
    }

    default int onRequestIOError(IOException e) {
        return -1;
    }

    default void onHttpStateCodeError(int httpStateCode, ApiResponse response) throws CException {
    }
}
