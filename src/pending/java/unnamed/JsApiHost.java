package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * js api通用接口
 */
public interface JsApiHost {

    /**
     * 获取当前活动
     */
    Activity getActivity();

    /**
     * 获取上下文
     */
    Context getContext();

    /**
     * 获取api代理
     */
    JsApiProxy getIJsApiProxy();

    android.webkit.WebView getWebView();

}
