/*
 * Measures how long a WebView page takes to load and reports the outcome as an analytics event,
 * and can answer requests with a locally loaded response. onPageStarted records the url and start
 * time and clears any earlier error. onReceivedError marks the current load as failed.
 * onPageFinished, for that same url, sends one success event with the elapsed time and preload
 * flag, or one failure event with the error text. The callbacks share the loading, hasError,
 * errorMessage, startTime and url fields, so a load is reported only after a matching start.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.hihonor.hm.h5.container.preload.PreloadManager;
import com.hihonor.hm.plugin.service.PluginService;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * H5加载性能监控
 */
public abstract class PageLoadMonitorClient extends NBSWebViewClient {
    /**
     * 页面加载是否发生错误
     */
    public boolean hasError = false;
    /**
     * 错误信息
     */
    public String errorMessage = null;
    /**
     * 页面正在加载
     */
    public boolean loading = false;
    /**
     * 开始加载时间
     */
    public long startTime;
    /**
     * 页面url
     */
    public String url;

    /**
     * 是否属于插件包URL
     * @param url url
     * @return true:属于插件包  false：非插件包
     */
    public static boolean isPluginUrl(String url) {
        // Any Throwable, including the NullPointerException from a null url, gives false.
        try {
            if (url.contains(PluginService.getPluginRootPath())) {
                return true;
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A finish for a different url than the one started, or a second finish after loading was
        // cleared, sends nothing.
        if (loading && url.equals(this.url)) {
            long endTime = System.currentTimeMillis();
            long loadTime = endTime - startTime;
            HashMap<String, Object> data = StringBuilderHelper.newParamMap("url", url);
            if (!hasError) {
                data.put("time", loadTime);
                boolean isPreload;
                // With preloading disabled the event says false. Otherwise the stored Boolean
                // under the page url is read, defaulting to FALSE when absent, and an
                // uninitialised PreloadManager throws.
                if (!ConfigManager.getInstance().preloadEnabled.get()) {
                    isPreload = false;
                } else {
                    PreloadManager preloadManager = PreloadManager.instance;
                    if (preloadManager == null) {
                        throw new IllegalArgumentException(
                                "PreloadManager has not been initialized. Call init() first!");
                    }
                    SharedPrefsHelper store = (SharedPrefsHelper) preloadManager.preferences.getValue();
                    isPreload = (Boolean) SharedPrefsHelper.readPrefValue(store.context, store.prefsName, url, Boolean.FALSE);
                }
                data.put("is_preload", isPreload);
                data.put("is_plugin", isPluginUrl(url));
                HiAnalyticsUtil.sendBiEvent("885601011015", new LinkedHashMap(data));
            } else {
                // The failure event carries no load time, only the plugin flag and the error
                // description.
                data.put("is_plugin", isPluginUrl(url));
                data.put("exception_msg", errorMessage);
                HiAnalyticsUtil.sendBiEvent("885601011016", new LinkedHashMap(data));
            }
            // Clearing here limits each started load to a single event.
            loading = false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        startTime = System.currentTimeMillis();
        loading = true;
        // A new start drops any error left from the previous load.
        hasError = false;
        errorMessage = null;
        this.url = url;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        hasError = true;
        errorMessage = description;
    }

    /**
     * webview的拦截方法 webview的请求会通过这个方法
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        // 加载本地资源设置
        if (ConfigManager.getInstance().traceEnabled) {
            // A non-null local response is returned without going to the network; null falls
            // through to the default handling.
            WebResourceResponse response = LocalResourceLoader.loadLocal(url);
            if (response != null) {
                "load resource by local：".concat(url);
                return response;
            }
        }

        String scheme = request.getUrl().getScheme();
        String method = request.getMethod();

        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(method)) {
            if ((scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                if (method.equalsIgnoreCase("get")) {
                    ConfigManager.getInstance();
                    return super.shouldInterceptRequest(view, request);
                }
            }
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (ConfigManager.getInstance().traceEnabled) {
            WebResourceResponse response = LocalResourceLoader.loadLocal(url);
            if (response != null) {
                "load resource by local：".concat(url);
                return response;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }
}
