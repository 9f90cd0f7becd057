/*
 * Base class for JavaScript bridge methods that answer a web page. It holds the bridge object, the
 * request id and the name of the page's callback function. Every callback helper ends in callJs,
 * which wraps the code, data, message and request id in an HmacState and evaluates it in the host
 * under that function name. setJsObject must be called before any other method, because each one
 * dereferences jsObject. The callback helpers also need setCallbackApi, or the result is dropped
 * without notice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.hihonor.hm.h5.container.js.DefaultJsObject;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseJsMethod {

    private static final String TAG = "BaseJsMethod";

    private static final String NAMESPACE = "default";

    private DefaultJsObject jsObject;

    private String requestId;

    private String callbackApi;

    /**
     * Returns the live activity, or else whatever activityRef still holds, so callers can get a
     * context even when getActivity2 yields null.
     */
    public Context getContext() {
        BaseJsObject jsObject = this.jsObject;
        Activity activity = jsObject.getActivity2();
        if (activity == null) {
            return (Context) jsObject.activityRef.get();
        } else {
            return activity;
        }
    }

    public Activity getActivity() {
        return jsObject.getActivity2();
    }

    public JsApiHost getIWebView() {
        return jsObject.getHost();
    }

    /**
     * Returns null once the host reference has been cleared, so callers must check the result
     * before using the proxy.
     */
    public JsApiProxy getIJsApiProxy() {
        BaseJsObject object = this.jsObject;
        if (object.hostRef.get() == null) {
            return null;
        }
        return ((JsApiHost) object.hostRef.get()).getIJsApiProxy();
    }

    public abstract String getNamespace();

    public void onDestroy() {
    }

    public void onPermissionResult(
        int requestCode, String[] permissions, int[] grantResults) {
    }

    public void callbackSuccess() {
        callbackSuccess(null);
    }

    /**
     * Code 0 marks success. The failure helpers below use negative codes: -1 for a parameter or
     * generic failure, -2 for an inner error, -3 for a server error, -4 for a cancel and -6 for
     * any other error.
     */
    public void callbackSuccess(Object data) {
        callback(0, data, null);
    }

    /**
     * Wraps the single pair in a one-entry map, so the page receives an object with that one key.
     */
    public void callbackSuccess(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        callbackSuccess(map);
    }

    public void callback(int code, String message) {
        callback(code, null, message);
    }

    public void callback(int code, Object data, String message) {
        callJs(callbackApi, requestId, code, data, message, null);
    }

    public void callbackFailInner() {
        callback(-2, "app inner error");
    }

    public void callbackFailParam() {
        callback(-1, "params error");
    }

    public void callbackFailCancel() {
        callback(-4, "user cancel");
    }

    public void callbackFailServer() {
        callback(-3, "server return empty or server error");
    }

    public void callbackFailOther(String message) {
        callback(-6, message);
    }

    /**
     * Shares code -1 with callbackFailParam, so the page can tell the two apart only by the
     * message.
     */
    public void callbackFailure(String message) {
        callback(-1, message);
    }

    public void callJs(String function, String requestId, int code, Object data,
        String message, ValueCallback<String> valueCallback) {
        // An empty or null function name means no page callback was registered, so nothing is
        // sent.
        if (TextUtils.isEmpty(function)) {
            return;
        }
        if (jsObject.getHost() == null) {
            return;
        }
        new HmacState(message, code, requestId, data, 1)
            .evaluate(jsObject.getHost(), function, valueCallback);
    }

    public void setCallbackApi(String callbackApi) {
        this.callbackApi = callbackApi;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setJsObject(DefaultJsObject jsObject) {
        this.jsObject = jsObject;
    }}
