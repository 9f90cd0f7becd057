/*
 * HTTP call method whose adapt step hands the call to a delegate adapter and returns whatever that
 * adapter produces.
 */
package unnamed;

import okhttp3.Call;

public final class ConverterCallAdapter extends HttpCallMethod {
    public final CallAdapterDelegate converter;

    public ConverterCallAdapter(RequestFactory requestFactory, Call.Factory callFactory, BodyConverter responseConverter, CallAdapterDelegate converter) {
        super(requestFactory, callFactory, responseConverter);
        this.converter = converter;
    }

    @Override
    public final Object adapt(OkHttpApiCall call, Object[] args) {
        // The args array is not consulted here.
        return this.converter.adaptCall(call);
    }
}
