/*
 * Adds hooks for BaseResp requests: one for a non-zero body code, whose return of 0 stops the
 * helper's CException, and one that sees the raw response before any checks.
 */
package com.hihonor.android.hncloud.utils;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;

import unnamed.ApiResponse;

public interface SyncRequestCallback<T> extends SyncRequestBaseCallback<T> {
    default int onBodyCodeError(BaseResp<T> responseBody) throws CException {
        return -1;
    }

    default void returnResponse(ApiResponse<BaseResp<T>> response) {
    }
}
