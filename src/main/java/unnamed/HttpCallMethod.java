/*
 * Holds the request factory, call factory and response converter for a service method. Subclasses
 * implement adapt to turn an OkHttpApiCall and its arguments into the caller's result.
 */
package unnamed;

import okhttp3.Call;

public abstract class HttpCallMethod extends unnamed.ServiceMethod {
    public final RequestFactory requestFactory;
    public final Call.Factory callFactory;
    public final BodyConverter responseConverter;

    public HttpCallMethod(RequestFactory requestFactory, Call.Factory callFactory, BodyConverter responseConverter) {
        this.requestFactory = requestFactory;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }


    public abstract Object adapt(OkHttpApiCall call, Object[] args);
}
