package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** A network-kit strategy: one named stage of the request pipeline. */
public interface RequestTransform {
    Response intercept(Interceptor.Chain chain, Request request) throws IOException;

    Request prepareRequest(Request request);

    Response processResponse(Response response) throws IOException;

    default String getName() {
        return getClass().getSimpleName();
    }
}
