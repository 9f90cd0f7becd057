package unnamed;

import okhttp3.ResponseBody;

/**
 * An HTTP response of an ApiCall: the OkHttp response (under each name the callers read), the
 * converted body of a 2xx response and the unconverted error body of any other.
 */
public final class ApiResponse<T> {
    public final okhttp3.Response rawResponse;
    public final okhttp3.Response raw;
    public final okhttp3.Response httpResponse;
    public final T body;
    public final T data;
    public final ResponseBody errorBody;

    public ApiResponse(okhttp3.Response rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.raw = rawResponse;
        this.httpResponse = rawResponse;
        this.body = body;
        this.data = body;
        this.errorBody = errorBody;
    }
}
