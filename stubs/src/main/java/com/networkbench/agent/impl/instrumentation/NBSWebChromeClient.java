// Stand-in for the APM agent's web page monitor: installs no script.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;

public final class NBSWebChromeClient {
    public static void initJSMonitor(WebView webView, int progress) {
    }
}
