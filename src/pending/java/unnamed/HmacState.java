package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/** Role 1: the result of a page's native call, handed back to the page's JS callback. */
public final class HmacState {
    public final String message;
    public final int code;
    public final String requestId;
    public final Object data;
    public final int role;

    public HmacState(String message, int code, String requestId, Object data, int role) {
        this.message = message;
        this.code = code;
        this.requestId = requestId;
        this.data = data;
        this.role = role;
    }

    public void evaluate(JsApiHost host, String function, ValueCallback<String> callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code).put("message", message).put("requestId", requestId).put("data", JSONObject.wrap(data));
        } catch (JSONException e) {
            return;
        }
        WebView webView = host.getWebView();
        String script = "javascript:" + function + "(" + JSONObject.quote(result.toString()) + ")";
        webView.post(() -> webView.evaluateJavascript(script, callback));
    }
}
