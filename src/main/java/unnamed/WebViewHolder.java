package unnamed;

import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** Holds the page's WebView so that other threads (the JS bridge) can read its URL. */
public final class WebViewHolder {
    public WebView webView;

    /** The current URL, read on the main thread; a caller on another thread waits for it. */
    public String getUrl() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return webView.getUrl();
        }
        FutureTask<String> task = new FutureTask<>(webView::getUrl);
        webView.post(task);
        try {
            return task.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            return null;
        }
    }
}
