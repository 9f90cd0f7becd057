/*
 * Handles clicks for a web view wrapper, with kind choosing the action. Kind 0 acts as a back
 * button, 1 opens the system wireless settings screen, and any other value reloads the wrapper's
 * url when the network is validated. Each branch opens with an instrumentation enter call and
 * calls the matching exit before each of its returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import com.hihonor.hm.h5.container.DefaultWebViewWrapper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class WebViewClickListener implements View.OnClickListener {
    public final int kind;
    public final DefaultWebViewWrapper webViewWrapper;

    public WebViewClickListener(DefaultWebViewWrapper defaultWebViewWrapper, int i) {
        this.kind = i;
        this.webViewWrapper = defaultWebViewWrapper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DefaultWebViewWrapper defaultWebViewWrapper = this.webViewWrapper;
                NBSActionInstrumentation.onClickEventEnter(view);
                // A copy of the history is taken, so the check below reads a snapshot rather than
                // the live list.
                WebBackForwardList copyBackForwardList = defaultWebViewWrapper.webView.copyBackForwardList();
                if (copyBackForwardList != null && copyBackForwardList.getSize() != 0) {
                    WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(copyBackForwardList.getCurrentIndex() - 1);
                    // a blank previous page is skipped and the page is left
                    if (itemAtIndex != null && "about:blank".equals(itemAtIndex.getUrl())) {
                        // After this block, the click ends; the canGoBack check below is skipped.
                        defaultWebViewWrapper.webView.goBack();
                        Activity activity = defaultWebViewWrapper.getActivity();
                        // onBackPressed is called only while the activity exists and is neither
                        // finishing nor destroyed, so a back press during teardown is ignored.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            defaultWebViewWrapper.getActivity().onBackPressed();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                // Normal back path: step back in the web history if possible. Otherwise hand the
                // back press to the activity so the page closes.
                if (defaultWebViewWrapper.webView.canGoBack()) {
                    defaultWebViewWrapper.webView.goBack();
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    Activity activity = defaultWebViewWrapper.getActivity();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        defaultWebViewWrapper.getActivity().onBackPressed();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
                return;
            }
            case 1: {
                DefaultWebViewWrapper defaultWebViewWrapper = this.webViewWrapper;
                NBSActionInstrumentation.onClickEventEnter(view);
                // With no activity, no intent is sent, but the exit call still runs.
                Context activity = defaultWebViewWrapper.getActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    // The intent targets the settings package explicitly. Any failure to start it
                    // is swallowed, and the click then does nothing.
                    intent.setAction("android.settings.WIRELESS_SETTINGS");
                    intent.setPackage("com.android.settings");
                    intent.putExtra("use_magic_ui", true);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            default: {
                DefaultWebViewWrapper defaultWebViewWrapper = this.webViewWrapper;
                NBSActionInstrumentation.onClickEventEnter(view);
                // The reload happens only when the network check passes, so a click while offline
                // leaves the page as it is.
                if (CloudAppUtils.isNetworkValidated(defaultWebViewWrapper.getContext())) {
                    defaultWebViewWrapper.loadUrl(defaultWebViewWrapper.url);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }
}
