/*
 * Same two extra hooks as SyncRequestCallback, typed for UploadResp requests handled by
 * handleUploadRequest.
 */
package com.hihonor.android.hncloud.utils;

import com.hihonor.hncloud.base.bean.UploadResp;
import com.hihonor.hncloud.base.exception.CException;

import unnamed.ApiResponse;

public interface SyncUploadRequestCallback<T, E> extends SyncRequestBaseCallback<T> {
    default int onBodyCodeError(UploadResp<T, E> responseBody) throws CException {
        return -1;
    }

    default void returnResponse(ApiResponse<UploadResp<T, E>> response) {
    }
}
