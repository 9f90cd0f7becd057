/*
 * Turns a response Bundle sent as message 0 into one onSuccess or onError call on the stored
 * callback, then quits its own looper. When the response code is 200, the error code may first be
 * remapped through a shared table. A code of 3000 becomes a token error, 429 and other non-200
 * codes become network errors, and a 200 response succeeds only when resultCode is 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.dorbebex.openSdk.R;

import java.util.ArrayList;

public class ResponseHandler extends Handler {
    private RequestCallbackConfig callback;

    public ResponseHandler(Looper looper, RequestCallbackConfig cb) {
        super(looper);
        this.callback = cb;
    }

    public void quitLooper() {
        getLooper().quit();
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 0 is processed, and the looper is quit after it, so one handler serves one
        // response; other messages go straight to the superclass.
        if (msg.what == 0) {
            RequestCallbackConfig callback = this.callback;
            Bundle response = (Bundle) msg.obj;
            try {
                int responseCode = response.getInt("responseCode");
                int resultCode = response.getInt("resultCode");
                int errorCode = response.getInt("errorCode");
                if (errorCode == 0) {
                    SdkLog.info("HttpStatusCode", "bundle or errorCode is null", true);
                } else if (200 == response.getInt("responseCode")) {
                    // 按映射表转换错误码
                    SparseIntArray codeMap = HttpStatusCode.errorCodeMap;
                    // SparseIntArray.get returns 0 for a missing key, so only codes with a nonzero
                    // mapping are replaced.
                    if (codeMap.get(errorCode) != 0) {
                        errorCode = codeMap.get(errorCode);
                        SdkLog.debug("HttpStatusCode", "transform errorCode = ");
                    }
                }
                String errorDesc = response.getString("errorDesc");
                if (3000 == responseCode) {
                    Bundle result = new Bundle();
                    result.putParcelable("requestError", new ErrorStatus(4099, "token invalid"));
                    callback.onError(result);
                } else if (200 != responseCode && !response.getBoolean("isUIHandlerAllErrCode")
                        || responseCode == 429) {
                    int statusCode;
                    if (responseCode == 429) {
                        statusCode = 56;
                    } else {
                        statusCode = responseCode;
                    }
                    SdkLog.info("RequestCallback", "network is unavailable, code = ", true);
                    // Only a status of 1007 selects the connect-error string; every other status
                    // gets the cannot-connect string.
                    int messageId = 1007 == statusCode
                            ? R.string.CS_network_connect_error
                            : R.string.CS_ERR_for_cannot_conn_service;
                    String message = callback.context.getString(messageId);
                    String desc = responseCode == 429 ? "Throttling causes the access server return error" : message;
                    Bundle result = new Bundle();
                    result.putParcelable("requestError", new ErrorStatus(statusCode, desc));
                    callback.onError(result);
                } else {
                    ArrayList<Integer> codeList = response.getIntegerArrayList("UIHandlerErrCodeList");
                    ArrayList<Integer> uiHandlerCodes = codeList == null ? new ArrayList<>() : codeList;
                    // An error code listed in UIHandlerErrCodeList, or the all-codes flag, sends a
                    // failed result to the else branch. There it still reaches onError, but with
                    // isRequestSuccess set to true.
                    if (resultCode != 0 && !uiHandlerCodes.contains(errorCode)
                            && !response.getBoolean("isUIHandlerAllErrCode")) {
                        Bundle result = new Bundle();
                        result.putParcelable("requestError",
                                new ErrorStatus(errorCode, ErrorDescFilter.filter(errorDesc)));
                        callback.onError(result);
                    } else {
                        Bundle result = new Bundle();
                        if (resultCode == 0) {
                            callback.onSuccess(response);
                        } else {
                            result.putParcelable("requestError", new ErrorStatus(errorCode, errorDesc));
                            result.putBoolean("isRequestSuccess", true);
                            callback.onError(result);
                        }
                    }
                }
            } catch (Throwable e) {
                SdkLog.error("RequestCallback", "Throwable");
            }
            quitLooper();
        }
        super.handleMessage(msg);
    }
}
