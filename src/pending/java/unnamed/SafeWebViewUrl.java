package unnamed;

import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;

public final class SafeWebViewUrl {
    public String url;
    public WebView webView;

    /**
     * Returns an empty string when no WebView is attached. On the main thread, the URL is read
     * directly.
     */
    public final String getUrl() {
        WebView webViewLocal = this.webView;
        if (webViewLocal == null) {
            return "";
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return webViewLocal.getUrl();
        }
        // Off the main thread: fetch the URL on the main thread and wait for it
        CountDownLatch mCountDownLatch = new CountDownLatch(1);
        GetUrlRunnable runnableToGetUrl = new GetUrlRunnable(this, mCountDownLatch);
        MainHandlerHolder.mainHandler.post(runnableToGetUrl);
        try {
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            Log.e("SafeGetUrl", "getUrlMethod: InterruptedException " + e.getMessage(), e);
            Thread.currentThread().interrupt();
            return "";
        }
        // Reached only once the main thread has stored the current URL.
        return this.url;
    }
}
