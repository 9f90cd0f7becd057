/*
 * Creates one WebView during main-queue idle time, built on a MutableContextWrapper around the
 * owner's context.
 */
package unnamed;

import android.content.MutableContextWrapper;
import android.os.MessageQueue;
import android.webkit.WebView;

/**
 * 预加载 webview
 */
public final class WebViewPreloadIdleHandler implements MessageQueue.IdleHandler {
    public final ConfigManager owner;

    /**
     * @param owner The instance of {@link ConfigManager}.
     */
    public WebViewPreloadIdleHandler(ConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean queueIdle() {
        new WebView(new MutableContextWrapper(owner.context));
        // Returning false tells MessageQueue to drop this handler, so the WebView is created only
        // once.
        return false;
    }
}
