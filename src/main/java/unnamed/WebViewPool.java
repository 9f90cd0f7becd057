/*
 * Lets web views outlive the activity that shows them by wrapping each view's context in a
 * MutableContextWrapper whose base context is switched between the activity and the application.
 * obtainWebView either takes an idle view from the queue or builds and configures a new
 * ProgressWebView, then resumes it. recycleWebView points a view back at the application context
 * and queues it again. The single pool comes from getInstance, and loginInfo must be set before
 * obtainWebView finds a pooled view, because only then is it read.
 */
package unnamed;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorbebex.openSdk.R;
import com.hihonor.honorid.lite.signin.SignInOptions;
import com.hihonor.honorid.lite.view.ProgressWebView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

// Keeps released web views so they can be reused by later activities
public final class WebViewPool {
    public static SignInOptions loginInfo;

    /**
     * Holds the first pool created; instance caches the same object for the fast path in
     * getInstance.
     */
    public static final AtomicReference<WebViewPool> instanceRef = new AtomicReference<>();
    public static WebViewPool instance;
    public final LinkedBlockingQueue<WebView> idleViews = new LinkedBlockingQueue<>();
    public final Object lock = new Object();

    public static void configureWebView(Activity activity, ProgressWebView progressWebView) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(progressWebView, true);
        WebSettings settings = progressWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 2 is WebSettings.LOAD_NO_CACHE, so pages are always fetched from the network.
        settings.setCacheMode(2);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setAllowContentAccess(false);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Appends an SDK version tag to the default user agent rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + ";HonorIdLiteSDK_Version=104301");
        progressWebView.setHorizontalScrollBarEnabled(false);
        progressWebView.setVerticalScrollBarEnabled(false);
        progressWebView.setScrollContainer(false);
        settings.setGeolocationEnabled(false);
        progressWebView.setSaveEnabled(false);
        // 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE.
        settings.setMixedContentMode(2);
        progressWebView.setScrollBarStyle(0);
        WebView.setWebContentsDebuggingEnabled(false);
        settings.setDomStorageEnabled(true);
        progressWebView.setBackgroundColor(activity.getResources().getColor(R.color.magic_color_bg_webview));
        // Web databases are kept in the app-private directory named database.
        settings.setDatabasePath(activity.getDir("database", 0).getPath());
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        LogX.i("ApplicationContext", "init webView config finish", true);
    }

    /**
     * On the first call the new pool is stored in instanceRef and cached in instance; later calls
     * return the cached pool at once.
     */
    public static synchronized WebViewPool getInstance() {
        while (true) {
            WebViewPool webViewPool2 = instance;
            if (webViewPool2 != null) {
                return webViewPool2;
            }
            AtomicReference<WebViewPool> atomicReference = instanceRef;
            WebViewPool webViewPool3 = new WebViewPool();
            do {
                if (atomicReference.compareAndSet(null, webViewPool3)) {
                    return instance = instanceRef.get();
                }
            } while (atomicReference.get() == null);
        }
    }

    public final WebView obtainWebView(Activity activity, String str) {
        // poll does not block and returns null when no idle view is queued.
        WebView webView = this.idleViews.poll();
        // A pooled view is reused only when str differs from loginInfo.getName(); otherwise a fresh view
        // is built and the polled one is destroyed.
        if (webView != null && !loginInfo.getName().equals(str)) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(activity);
        } else {
            if (webView != null) {
                webView.destroy();
            }
            // Serializes construction and configuration of new views across threads.
            synchronized (this.lock) {
                ProgressWebView progressWebView = new ProgressWebView(new MutableContextWrapper(activity));
                configureWebView(activity, progressWebView);
                webView = progressWebView;
            }
        }
        try {
            // Fresh and reused views are both resumed; a failure is only logged, and the view is
            // still returned.
            webView.onResume();
            webView.resumeTimers();
        } catch (Exception unused) {
            Log.d("ApplicationContext", "resumeWebview ERROR");
        }
        return webView;
    }

    public final void recycleWebView(WebView webView) {
        try {
            // Only views wrapped in MutableContextWrapper are pooled, and only after their base
            // context is switched to the application, so the queued view no longer refers to the
            // activity.
            if (webView.getContext() instanceof MutableContextWrapper) {
                MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) webView.getContext();
                mutableContextWrapper.setBaseContext(mutableContextWrapper.getApplicationContext());
                this.idleViews.offer(webView);
            }
            // A view built directly on an activity is not pooled; the exception thrown here is
            // caught just below and only logged.
            if (webView.getContext() instanceof Activity) {
                throw new RuntimeException("leaked");
            }
        } catch (Exception e) {
            Log.d("ApplicationContext", "recycleInternal ERROR : " + e.getClass().getSimpleName());
        }
    }
}
