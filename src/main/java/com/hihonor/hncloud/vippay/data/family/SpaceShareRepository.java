/*
 * Calls the family space sharing service through CloudGroupManager. createSpaceShare blocks and
 * returns 0 or a server code, turning thrown errors into CException. querySpaceShareDetail runs
 * asynchronously and reports through OnFetchQuerySpaceDetailListener. Both treat a response code
 * of 0 as success and use serviceError when no body was parsed. On failure, both read the error
 * body through parseErrorMsg only for logging.
 */
package com.hihonor.hncloud.vippay.data.family;

import com.google.gson.reflect.TypeToken;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.exception.FlowLimitException;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.lang.ref.SoftReference;

import okhttp3.ResponseBody;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.ApiResponseCallback;
import unnamed.CloudGroupManager;
import unnamed.ExceptionLogger;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public class SpaceShareRepository {
    private static final String TAG = "SpaceShareRepository";
    /**
     * Replaced by every querySpaceShareDetail call; nothing in this class cancels it or reads it
     * afterwards.
     */
    private ApiCall<BaseResp<SpaceShareDetailBean>> spaceDetailCall;
    /**
     * -1, reported when no body was parsed or a call threw; nothing here changes it.
     */
    private int serviceError = -1;

    /**
     * success may receive null when the server reports code 0 without data. fail receives the
     * server code, or -1.
     */
    public interface OnFetchQuerySpaceDetailListener {
        void success(SpaceShareDetailBean spaceInfoBean);
        void fail(int errorCode);
    }

    /**
     * Parses the HTTP error body as a BaseResult for logging. try-with-resources closes the body
     * after reading. A null response, a missing error body, or a read or parse failure all give
     * null.
     */
    private BaseResult parseErrorMsg(ApiResponse apiResponse) {
        if (apiResponse == null) {
            ShareCloudTools.logWarning(TAG, "parseErrorMsg response is null");
            return null;
        }
        try {
            try (ResponseBody responseBody = apiResponse.errorBody) {
                if (responseBody != null) {
                    return GsonUtil.GsonToTypeBean(responseBody.string(), new TypeToken<BaseResult>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("parseErrorMsg exception"), TAG);
        }
        return null;
    }


    /**
     * Blocks the calling thread on execute. It returns 0 on success, otherwise the server code, or
     * -1 when the response has no parsed body.
     */
    public int createSpaceShare() throws CException {
        // The package name sent depends on ActivityStackManager's mKeepTopOnly flag at the moment
        // of the call.
        String packageName = ActivityStackManager.INSTANCE.mKeepTopOnly ? "com.hihonor.hncloud" : "com.hihonor.id";
        // createSpace runs before the try block, so anything it throws reaches the caller without
        // conversion to CException.
        ApiCall<BaseResp<String>> call = CloudGroupManager.getInstance().createSpace(packageName);
        try {
            ApiResponse<BaseResp<String>> response = call.execute();
            BaseResp<String> baseResp = response.data;
            if (baseResp != null && baseResp.getCode() == 0) {
                return 0;
            }
            // A non-zero code is returned as-is; the error body is read only to log its code and
            // description.
            int code = baseResp != null ? baseResp.getCode() : serviceError;
            ShareCloudTools.logInfo(TAG, "createSpaceShare errorCode: " + code);
            BaseResult baseResult = parseErrorMsg(response);
            if (baseResult != null) {
                ShareCloudTools.logError(TAG, "createSpaceShare errorMsg: " + baseResult.getCode()
                        + " " + baseResult.getDesc());
            }
            return code;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("createSpaceShare error msg: "), TAG);
            // Flow limit errors keep their HTTP code; any other exception becomes a CException
            // with -1.
            if (e instanceof FlowLimitException) {
                throw new CException(((FlowLimitException) e).getHttpCode(), e.getMessage());
            }
            throw new CException(serviceError, e.getMessage());
        }
    }

    /**
     * Returns at once, and the listener is called later from the callback. A null listener means
     * no request is made.
     */
    public void querySpaceShareDetail(OnFetchQuerySpaceDetailListener listener) {
        if (listener == null) {
            ShareCloudTools.logWarning(TAG, "listener is null");
            return;
        }
        spaceDetailCall = CloudGroupManager.getInstance().getSpaceDetail();
        SoftReference<OnFetchQuerySpaceDetailListener> targetSoftReference = new SoftReference<>(listener);
        OnFetchQuerySpaceDetailListener onFetchQuerySpaceDetailListener = targetSoftReference.get();
        spaceDetailCall.enqueue(new ApiResponseCallback<BaseResp<SpaceShareDetailBean>>() {
            @Override
            public void onFailure(ApiCall<BaseResp<SpaceShareDetailBean>> call, Throwable throwable) {
                if (onFetchQuerySpaceDetailListener == null) {
                    ShareCloudTools.logWarning(TAG, "onFailure onFetchQuerySpaceDetailListener is null");
                    return;
                }
                ShareCloudTools.logInfo(TAG, "querySpaceShareDetail fail");
                // Transport failures report -1, the same code as a response without a body, so the
                // listener cannot tell the two apart.
                onFetchQuerySpaceDetailListener.fail(serviceError);
            }

            @Override
            public void onResponse(ApiCall<BaseResp<SpaceShareDetailBean>> call, ApiResponse<BaseResp<SpaceShareDetailBean>> apiResponse) {
                if (onFetchQuerySpaceDetailListener == null) {
                    ShareCloudTools.logWarning(TAG, "onFetchQuerySpaceDetailListener is null");
                    return;
                }
                ShareCloudTools.logInfo(TAG, "querySpaceShareDetail");
                BaseResp<SpaceShareDetailBean> baseResp = apiResponse.data;
                // Code 0 counts as success even when data is null; in that case success receives
                // null.
                if (baseResp != null && baseResp.getCode() == 0) {
                    if (baseResp.getData() != null) {
                        onFetchQuerySpaceDetailListener.success(baseResp.getData());
                    } else {
                        onFetchQuerySpaceDetailListener.success(null);
                    }
                } else {
                    // The listener is told the code before the error body is read and logged.
                    int code = baseResp != null ? baseResp.getCode() : serviceError;
                    onFetchQuerySpaceDetailListener.fail(code);
                    LogUtil2.logWithBuilder(new StringBuilder("querySpaceShareDetail error: "),code, TAG);
                    BaseResult baseResult = parseErrorMsg(apiResponse);
                    if (baseResult != null) {
                        ShareCloudTools.logError(TAG, "querySpaceShareDetail errorMsg: "
                                + baseResult.getCode() + " "
                                + baseResult.getDesc());
                    }
                }
            }
        });
    }
}
