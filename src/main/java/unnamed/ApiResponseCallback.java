package unnamed;

/**
 * Result of an enqueued ApiCall: onResponse for any HTTP response (check rawResponse for the
 * status), onFailure when no response came or it could not be converted.
 */
public interface ApiResponseCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
