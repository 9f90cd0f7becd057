package unnamed;

import android.webkit.WebSettings;

import androidx.core.util.Consumer;

/** H5 container settings delegate of the marketing page (kind 2): the page url and the web settings it needs. */
public final class H5Delegate implements Consumer<WebSettings> {
    public final String url;
    public final int kind;

    public H5Delegate(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void accept(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
    }
}
