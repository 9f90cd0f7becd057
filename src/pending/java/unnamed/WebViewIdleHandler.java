/*
 * Main-thread idle callback that forwards to the WebView cache holder, whose result keeps (true)
 * or removes this handler.
 */
package unnamed;

import android.os.MessageQueue;

import com.hihonor.android.support.global.WebViewCacheHolder;

public final class WebViewIdleHandler implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        return WebViewCacheHolder.onMainThreadIdle();
    }
}
