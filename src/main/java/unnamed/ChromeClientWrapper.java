package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The container's chrome client: hands progress and titles to the client its host set (delegate),
 * and picks files for the page through the host's content launcher.
 */
public final class ChromeClientWrapper extends WebChromeClient {
    public WebChromeClient delegate;
    public ActivityResultLauncher<String> resultLauncher;
    public ValueCallback<Uri[]> filePathCallback;

    public ChromeClientWrapper(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (delegate != null) {
            return delegate.onShowFileChooser(view, callback, params);
        }
        if (resultLauncher == null) {
            return false;
        }
        filePathCallback = callback;
        resultLauncher.launch("*/*");
        return true;
    }

    /** Hands the picked file to the page's pending chooser, once. */
    public void onFileChosen(Uri[] uris) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
    }
}
