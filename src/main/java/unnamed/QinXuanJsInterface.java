package unnamed;

import android.webkit.JavascriptInterface;

public final class QinXuanJsInterface extends LiteJsBridge {
    /**
     * Callable from page JavaScript; each call logs "qinXuan" under the "QXLiteJs" tag.
     */
    @JavascriptInterface
    public void isQinXuanDemo() {
        ActivityUtils2.printInfoLog("QXLiteJs", "qinXuan", true);
    }

    public QinXuanJsInterface(com.hihonor.honorid.lite.activity.BaseActivity activity, com.hihonor.honorid.lite.signin.SignInOptions options, AuthResult callback) {
        super(activity, options, callback);
    }
}
