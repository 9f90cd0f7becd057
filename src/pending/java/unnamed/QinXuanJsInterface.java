package unnamed;

import android.webkit.JavascriptInterface;

public final class QinXuanJsInterface extends LiteJsBridge {
    /**
     * Callable from page JavaScript; each call stores true under "QXLiteJs"/"qinXuan".
     */
    @JavascriptInterface
    public void isQinXuanDemo() {
        ActivityUtils2.putBoolean("QXLiteJs", "qinXuan", true);
    }

    public QinXuanJsInterface(com.hihonor.honorid.lite.activity.b activity, com.hihonor.honorid.lite.q.d options, LiteJsCallback callback) {
        super(activity, options, callback);
    }
}
