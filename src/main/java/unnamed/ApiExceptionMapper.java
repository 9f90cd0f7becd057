/*
 * Turns any throwable from a network call into an ApiException carrying a numeric code. Existing
 * ApiExceptions pass through unchanged, HTTP errors prefer the code and description parsed from
 * the error body, timeouts get 4001, other I/O failures 4000, JSON parse failures 4002 and
 * everything else 5000. The checks run top to bottom and the first match wins.
 */
package unnamed;

import com.google.gson.JsonParseException;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.config.exeception.ApiException;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public final class ApiExceptionMapper {
    public static ApiException toApiException(Throwable e) {
        Preconditions2.checkNotNullParameter(e, "e");
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            retrofit2.Response response = httpException.response();
            ResponseBody responseBodyErrorBody = response != null ? response.errorBody() : null;
            // The error body is read once via string() and closed on both paths below; if it
            // parses to a non-null BaseResult, its code and desc win over the HTTP status message.
            if (responseBodyErrorBody != null) {
                ApiException apiException2 = null;
                try {
                    BaseResult baseResult = (BaseResult) GsonUtil.GsonToTypeBean(responseBodyErrorBody.string(),
                            new com.google.gson.reflect.TypeToken<BaseResult>() {}.getType());
                    if (baseResult != null) {
                        apiException2 = new ApiException(baseResult.getCode(), baseResult.getDesc(), null);
                    }
                } catch (Throwable t) {
                    // On any failure while reading or parsing, the body is closed with that
                    // failure passed along, then the throwable is rethrown unchecked instead of
                    // being mapped to a code.
                    kotlin.io.CloseableKt.closeFinally(responseBodyErrorBody, t);
                    throw sneakyThrow(t);
                }
                responseBodyErrorBody.close();
                if (apiException2 != null) {
                    return apiException2;
                }
            }
            return new ApiException(4000, httpException.message(), e);
        }
        // Must precede the IOException test below, since SocketTimeoutException and
        // ConnectTimeoutException are both IOException subclasses and would otherwise get 4000.
        if (e instanceof SocketTimeoutException ? true : e instanceof ConnectTimeoutException) {
            return new ApiException(4001, e.getMessage(), e);
        }
        if (e instanceof UnknownHostException ? true : e instanceof SocketException ? true : e instanceof IOException) {
            return new ApiException(4000, e.getMessage(), e);
        }
        if (e instanceof JsonParseException ? true : e instanceof JSONException) {
            return new ApiException(4002, e.getMessage(), e);
        }
        return new ApiException(5000, e.getMessage(), e);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
