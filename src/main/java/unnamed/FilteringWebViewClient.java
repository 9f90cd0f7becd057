/*
 * WebViewClient that drops resource requests whose URL matches filter lists by substring and
 * forwards every other callback to an optional delegate client, or to the PageLoadMonitorClient
 * superclass when none is set. Both shouldInterceptRequest overloads check shouldBlockUrl first
 * and answer a blocked request with an empty HTML response, so nothing is fetched for it.
 * Navigation through shouldOverrideUrlLoading and the page and error callbacks pass straight
 * through without filtering.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.List;

public final class FilteringWebViewClient extends PageLoadMonitorClient {
    /**
     * Substrings of which a URL must contain at least one to load; null or empty disables this
     * check.
     */
    public List allowList;
    /**
     * Substrings any one of which blocks a URL; it is checked before the allow list, so a match
     * here wins.
     */
    public List blockList;
    /**
     * When set, it receives each forwarded callback in place of the superclass.
     */
    public WebViewClient delegate;

    // A URL is blocked when it matches the block list, or when an allow list is set and it matches none of it.
    public final boolean shouldBlockUrl(String str) {
        // With both lists unset every URL passes.
        if (this.allowList == null && this.blockList == null) {
            return false;
        }
        List list = this.blockList;
        if (list != null && !list.isEmpty()) {
            java.util.Iterator it = this.blockList.iterator();
            while (it.hasNext()) {
                // Matching uses String.contains. For example, the block entry "ads" blocks
                // "/img/ads/banner.png" even if an allow entry also matches it.
                if (str.contains((String) it.next())) {
                    return true;
                }
            }
        }
        List list2 = this.allowList;
        // An empty allow list counts as no allow list, so any URL that got past the block list
        // passes.
        if (list2 == null || list2.isEmpty()) {
            return false;
        }
        java.util.Iterator it2 = this.allowList.iterator();
        while (it2.hasNext()) {
            if (str.contains((String) it2.next())) {
                return false;
            }
        }
        // An allow list was set and none of its entries matched.
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onPageFinished(webView, str);
        } else {
            super.onPageFinished(webView, str);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onPageStarted(webView, str, bitmap);
        } else {
            super.onPageStarted(webView, str, bitmap);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedError(webView, i, str, str2);
        } else {
            super.onReceivedError(webView, i, str, str2);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        } else {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        if (shouldBlockUrl(str)) {
            // The blocked request gets a text/html response with zero bytes instead of reaching
            // the network or the delegate.
            return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        WebViewClient webViewClient = this.delegate;
        return webViewClient != null ? webViewClient.shouldInterceptRequest(webView, str) : super.shouldInterceptRequest(webView, str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        WebViewClient webViewClient = this.delegate;
        // Navigation is not checked against the lists; only resource requests are.
        return webViewClient != null ? webViewClient.shouldOverrideUrlLoading(webView, str) : super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The request's Uri is turned into a string so the same substring rules apply as for the
        // String overload.
        if (shouldBlockUrl(webResourceRequest.getUrl().toString())) {
            return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        WebViewClient webViewClient = this.delegate;
        return webViewClient != null ? webViewClient.shouldInterceptRequest(webView, webResourceRequest) : super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        WebViewClient webViewClient = this.delegate;
        return webViewClient != null ? webViewClient.shouldOverrideUrlLoading(webView, webResourceRequest) : super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedError(webView, webResourceRequest, webResourceError);
        } else {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }
}
