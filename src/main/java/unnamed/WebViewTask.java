/*
 * Runs a UI action, chosen by kind, on the web view wrapper held by a network listener. Kind 0
 * recovers from a recorded load error or reloads the page, kind 1 does nothing, and any other kind
 * switches to the no-network layout and records the error.
 */
package unnamed;

import com.hihonor.hm.h5.container.DefaultWebViewWrapper;

public final class WebViewTask implements Runnable {
    public final int kind;
    public final ContainerNetworkListener holder;

    public WebViewTask(ContainerNetworkListener wrapperHolder, int i) {
        this.kind = i;
        this.holder = wrapperHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ContainerNetworkListener wrapperHolder = this.holder;
        switch (i) {
            case 0: {
                DefaultWebViewWrapper defaultWebViewWrapper = (DefaultWebViewWrapper) wrapperHolder.wrapper;
                // After a recorded error the flag is cleared and the views swap back, with 8 being
                // View.GONE for the error layout and 0 being View.VISIBLE for the web view; this
                // path does not reload the page.
                if (defaultWebViewWrapper.loadError) {
                    defaultWebViewWrapper.loadError = false;
                    defaultWebViewWrapper.noNetLayout.setVisibility(8);
                    defaultWebViewWrapper.webView.setVisibility(0);
                } else if (defaultWebViewWrapper.url.contains("javascript:changeNightMode")
                        && !defaultWebViewWrapper.navigationHidden) {
                    // A url containing the night-mode script while navigation is shown leads to a
                    // full-screen reload instead of loading the url.
                    defaultWebViewWrapper.fullScreen = true;
                    defaultWebViewWrapper.webView.reload();
                } else {
                    defaultWebViewWrapper.loadingFinished = true;
                    defaultWebViewWrapper.loadUrl(defaultWebViewWrapper.url);
                }
                if (defaultWebViewWrapper.authorPage) {
                    defaultWebViewWrapper.setTitleBarVisible(false);
                }
                return;
            }
            case 1:
                // nothing to do for this action
                return;
            default: {
                DefaultWebViewWrapper defaultWebViewWrapper = (DefaultWebViewWrapper) wrapperHolder.wrapper;
                defaultWebViewWrapper.noNetLayout.setVisibility(0);
                defaultWebViewWrapper.webView.setVisibility(8);
                // Setting loadError here is what lets a later kind 0 run take the recovery branch.
                defaultWebViewWrapper.loadError = true;
                if (defaultWebViewWrapper.authorPage) {
                    defaultWebViewWrapper.setTitleBarVisible(true);
                }
                return;
            }
        }
    }
}
