/*
 * Applies one method argument to a RequestBuilder according to mode. Mode 0 adds every entry of an
 * okhttp3 Headers argument to the builder's headers; any other mode sets the relative URL from the
 * argument's toString. method and index identify the parameter in the error raised for a null
 * argument.
 */
package unnamed;

import java.lang.reflect.Method;

import okhttp3.Headers;

public final class RequestParameterHandler extends ActiveDialogReport {
    public final int mode;
    public final Method method;
    public final int index;

    public RequestParameterHandler(Method method, int i, int mode) {
        super();
        this.mode = mode;
        this.method = method;
        this.index = i;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object obj) {
        // Both branches reject null by throwing the error built by FileUtilsCore.parameterError.
        switch (this.mode) {
            case 0:
                Headers headers = (Headers) obj;
                if (headers != null) {
                    requestBuilder.headersBuilder.addAll(headers);
                    return;
                } else {
                    throw FileUtilsCore.parameterError(this.method, this.index, "Headers parameter must not be null.", new Object[0]);
                }
            default:
                if (obj != null) {
                    requestBuilder.relativeUrl = obj.toString();
                    return;
                } else {
                    throw FileUtilsCore.parameterError(this.method, this.index, "@Url parameter is null.", new Object[0]);
                }
        }
    }
}
