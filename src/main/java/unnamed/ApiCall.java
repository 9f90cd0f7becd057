package unnamed;

import java.io.IOException;

import okhttp3.Request;

/**
 * One request to a service method: run it now (execute) or in the background (enqueue). A call
 * runs once; clone gives a fresh call for the same request.
 */
public interface ApiCall<T> extends Cloneable {
    ApiResponse<T> execute() throws IOException;

    void enqueue(ApiResponseCallback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    ApiCall<T> clone();

    Request request();
}
