/*
 * Runs a prepared call synchronously and routes its result through a fixed ladder of checks: HTTP
 * status 200, a non-null body, body code 0, and non-null data when the bean asks for it. Each
 * failing step logs with the tag and method name and lets the optional callback react. It then
 * raises CException or hands off to TaskUtil.throwSyncDataNetworkException. For body-code,
 * missing-body and I/O failures, a callback return of 0 suppresses that ending; HTTP-status and
 * missing-data failures offer no such veto.
 */
package com.hihonor.android.hncloud.utils;

import com.hihonor.android.hncloud.bean.SyncRequestBean;
import com.hihonor.android.hncloud.bean.SyncUploadRequestBean;
import com.hihonor.android.hncloud.tasks.TaskUtil;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.bean.UploadResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.exception.FlowLimitException;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import unnamed.ApiResponse;
import unnamed.CodeUtils;
import unnamed.CommonUtils;
import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;

public class SyncRequestHelper {
    /**
     * Callback return value marking an error as handled, so the helper throws nothing for it.
     */
    public static final int HANDLER_COMPLETE_CODE = 0;
    /**
     * Starting value of the check code. The callback defaults return the same -1, so errors are
     * raised unless a callback returns 0.
     */
    public static final int HANDLER_DEFAULT_CODE = -1;

    public static <T> void handleRequest(SyncRequestBean<T> syncRequestBean, SyncRequestCallback<T> callback) throws CException {
        // A null bean returns at once and the callback is never called.
        if (syncRequestBean == null) {
            return;
        }
        String tag = syncRequestBean.getTag();
        String logParams = CommonUtils.formatPair(tag, syncRequestBean.getMethodName());
        try {
            ApiResponse<BaseResp<T>> response = syncRequestBean.getCall().execute();
            if (callback != null) {
                // The raw response reaches the callback before the status check, so failing
                // responses are passed to it too.
                callback.returnResponse(response);
            }
            int httpStateCode = response.rawResponse.code();
            if (httpStateCode != 200) {
                onHttpStateCodeError(tag, logParams, httpStateCode, response, callback);
                return;
            }
            BaseResp<T> responseBody = response.body;
            if (responseBody == null) {
                // onResponseBodyError can throw IOException while reading the error body; that
                // lands in the catch below and is then handled as a request I/O error.
                onResponseBodyError(tag, logParams, response, (SyncRequestBaseCallback) callback);
                return;
            }
            int bodyCode = responseBody.getCode();
            if (bodyCode == 0) {
                // With isCheckData off, success is reported with null even when data is present.
                if (syncRequestBean.isCheckData()) {
                    if (responseBody.getData() != null) {
                        onSuccess(responseBody.getData(), (SyncRequestBaseCallback) callback);
                        return;
                    } else {
                        onDataError(tag, logParams, (SyncRequestBaseCallback) callback);
                        return;
                    }
                }
                onSuccess(null, (SyncRequestBaseCallback) callback);
                return;
            }
            String errorMsg = "responseBody.code: " + bodyCode + ", responseBody.desc: " + responseBody.getDesc() + logParams;
            ShareCloudTools.logError(tag, "responseBody.code != 0" + errorMsg);
            int checkCode = HANDLER_DEFAULT_CODE;
            if (callback != null) {
                checkCode = callback.onBodyCodeError(responseBody);
            }
            // A CException carrying the server's body code is thrown unless the callback returned
            // 0.
            if (checkCode != 0) {
                onBodyCodeError(bodyCode, errorMsg);
            }
        } catch (IOException err) {
            onRequestIOError(tag, logParams, err, (SyncRequestBaseCallback) callback);
        }
    }

    /**
     * Follows the same steps as handleRequest, for UploadResp bodies and
     * SyncUploadRequestCallback.
     */
    public static <T, E> void handleUploadRequest(SyncUploadRequestBean<T, E> syncUploadRequestBean, SyncUploadRequestCallback<T, E> callback) throws CException {
        if (syncUploadRequestBean == null) {
            return;
        }
        String tag = syncUploadRequestBean.getTag();
        String logParams = CommonUtils.formatPair(tag, syncUploadRequestBean.getMethodName());
        try {
            ApiResponse<UploadResp<T, E>> response = syncUploadRequestBean.getCall().execute();
            if (callback != null) {
                callback.returnResponse(response);
            }
            int httpStateCode = response.rawResponse.code();
            if (httpStateCode != 200) {
                onHttpStateCodeError(tag, logParams, httpStateCode, response, callback);
                return;
            }
            UploadResp<T, E> responseBody = response.body;
            if (responseBody == null) {
                onResponseBodyError(tag, logParams, response, (SyncRequestBaseCallback) callback);
                return;
            }
            int bodyCode = responseBody.getCode();
            if (bodyCode == 0) {
                if (syncUploadRequestBean.isCheckData()) {
                    if (responseBody.getData() != null) {
                        onSuccess(responseBody.getData(), callback);
                        return;
                    } else {
                        onDataError(tag, logParams, callback);
                        return;
                    }
                }
                onSuccess(null, callback);
                return;
            }
            String errorMsg = "responseBody.code: " + bodyCode + ", responseBody.desc: " + responseBody.getDesc() + logParams;
            ShareCloudTools.logError(tag, "responseBody.code != 0" + errorMsg);

            int checkCode = HANDLER_DEFAULT_CODE;
            if (callback != null) {
                checkCode = callback.onBodyCodeError(responseBody);
            }
            if (checkCode != 0) {
                onBodyCodeError(bodyCode, errorMsg);
            }
        } catch (IOException err) {
            onRequestIOError(tag, logParams, err, (SyncRequestBaseCallback) callback);
        }
    }

    private static void onBodyCodeError(int errorCode, String errorMsg) throws CException {
        throw new CException(errorCode, errorMsg);
    }

    private static void onDataError(String tag, String logParams, SyncRequestBaseCallback callback) throws CException {
        String errorMsg = "responseBody.data is null" + logParams;
        ShareCloudTools.logError(tag, errorMsg);
        if (callback != null) {
            callback.onDataError();
        }
        TaskUtil.throwSyncDataNetworkException(tag, errorMsg);
    }

    private static void onHttpStateCodeError(String tag, String logParams, int httpStateCode, ApiResponse response, SyncRequestBaseCallback callback) throws CException {
        String errorMsg = CodeUtils.newBuilderWithInt(httpStateCode, "httpStateCode: ", ", message: ")
                .append(response.rawResponse.message()).append(logParams).toString();
        ShareCloudTools.logError(tag, "httpStateCode != 200, " + errorMsg);
        // This hook returns nothing, so the hand-off to TaskUtil below follows whatever it does.
        if (callback != null) {
            callback.onHttpStateCodeError(httpStateCode, response);
        }
        TaskUtil.throwSyncDataNetworkException(tag, errorMsg);
    }

    private static void onRequestIOError(String tag, String logParams, IOException err, SyncRequestBaseCallback callback) throws CException {
        String errorMsg = "request error" + logParams;
        ShareCloudTools.logErrorWithThrowable(tag, errorMsg, err);
        int checkCode = HANDLER_DEFAULT_CODE;
        if (callback != null) {
            checkCode = callback.onRequestIOError(err);
        }
        // A FlowLimitException becomes CException code 10039 with the original as cause. Any other
        // I/O error goes to TaskUtil with the cause attached.
        if (checkCode != 0) {
            if (err instanceof FlowLimitException) {
                throw new CException(10039, err.getMessage(), err);
            } else {
                TaskUtil.throwSyncDataNetworkException(tag, errorMsg, err);
            }
        }
    }

    /**
     * When the error body parses as BaseResult, its code and desc go into the message, and a
     * CException with that code is thrown unless the callback returns 0. Otherwise the TaskUtil
     * path is used. The error body has already been read by string() before the callback receives
     * it.
     */
    private static void onResponseBodyError(String tag, String logParams, ApiResponse response, SyncRequestBaseCallback callback) throws CException, IOException {
        ResponseBody errorBody = response.errorBody;
        BaseResult baseResult = null;
        String errorMsg;
        if (errorBody != null) {
            baseResult = GsonUtil.GsonToBean(errorBody.string(), BaseResult.class);
            if (baseResult != null) {
                errorMsg = "responseBody is null, code: " + baseResult.getCode() + ", desc: " + baseResult.getDesc() + logParams;
            } else {
                errorMsg = StringBuilderHelper.concat("responseBody is null", logParams);
            }
        } else {
            errorMsg = StringBuilderHelper.concat("responseBody is null", logParams);
        }
        ShareCloudTools.logError(tag, errorMsg);
        int checkCode = HANDLER_DEFAULT_CODE;
        if (callback != null) {
            checkCode = callback.onResponseBodyError(errorBody);
        }
        if (checkCode != 0) {
            if (baseResult != null) {
                throw new CException(baseResult.getCode(), errorMsg);
            } else {
                TaskUtil.throwSyncDataNetworkException(tag, errorMsg);
            }
        }
    }

    private static <T> void onSuccess(T successBean, SyncRequestBaseCallback callback) {
        if (callback != null) {
            callback.onSuccess(successBean);
        }
    }
}
