/*
 * Lets the back key step back in the wrapped web view's history instead of leaving the screen.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.hihonor.hm.h5.container.DefaultWebViewWrapper;
import com.hihonor.hm.h5.container.WebViewWrapper;

public final class WebViewBackKeyListener implements View.OnKeyListener {
    public final DefaultWebViewWrapper webView;

    public WebViewBackKeyListener(DefaultWebViewWrapper defaultWebViewWrapper) {
        this.webView = defaultWebViewWrapper;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        WebViewWrapper internalWebView = this.webView;
        // A null wrapper throws here before any key is examined.
        internalWebView.getClass();
        // Only a back-key press that goes down is handled, and only while the page can go back;
        // any other event returns false so other handlers still get it.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK
            || !internalWebView.webView.canGoBack()) {
            return false;
        }

        // Returning true marks the key as consumed.
        internalWebView.webView.goBack();
        return true;
    }
}
