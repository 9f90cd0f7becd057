/*
 * Base RequestTransform in which every hook is the identity: the request goes to the chain
 * unchanged and the response comes back as-is, so subclasses override only the steps they need.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class PassThroughInterceptor implements RequestTransform {
    @Override
    public Response intercept(Interceptor.Chain chain, Request request) throws IOException {
        return chain.proceed(request);
    }

    @Override
    public Request prepareRequest(Request request) {
        return request;
    }

    @Override
    public Response processResponse(Response response) throws IOException {
        return response;
    }
}
