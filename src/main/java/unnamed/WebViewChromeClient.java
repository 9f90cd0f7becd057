/*
 * Routes each WebChromeClient callback to behaviour for one of several host screens, chosen by the
 * mode fixed at construction. Progress updates drive the host's progress bar. For the H5 container
 * wrapper, they instead switch between the page and a no-network layout, based on the page title.
 * Console messages are logged with masked text, received titles may replace the toolbar title, and
 * file chooser requests become a pick intent or go to the host's own chooser. The client keeps no
 * state of its own and writes directly into the host's fields.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.hihonor.hm.h5.container.DefaultWebViewWrapper;
import com.hihonor.hm.h5.container.R;
import com.hihonor.hncloud.activity.MarketingWebViewActivity;
import com.hihonor.hncloud.activity.WebViewActivity;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.honorid.lite.activity.BaseActivity;
import com.hihonor.honorid.lite.view.ProgressWebView;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

/**
 * One client serves several hosts, and mode fixes how host is cast: 0 DefaultWebViewWrapper, 1
 * MarketingWebViewActivity, 2 WebViewActivity, 3 ProgressWebView, anything higher BaseActivity. A
 * host that does not match its mode throws ClassCastException on the first callback that casts it.
 */
public final class WebViewChromeClient extends WebChromeClient {
    /**
     * Read on every callback to select a branch; being final, it never changes after construction.
     */
    public final int mode;
    /**
     * Typed only as KeyEvent.Callback so that both activities and views can be hosts; each branch
     * casts it to the concrete type it needs.
     */
    public final KeyEvent.Callback host;

    public WebViewChromeClient(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.host = callback;
    }

    /**
     * Modes 1 and 2 log the message first. Every mode then returns the platform default result, so
     * the logging does not change what the WebView receives.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            case 0:
                return super.onConsoleMessage(consoleMessage);
            case 1:
                // The text passes through CommonUtils.maskMiddle before it is logged; mode 1 logs
                // at debug level and mode 2 at info level.
                ShareCloudTools.logDebug("MarketingWebViewActivity", "WebViewMsg:" + CommonUtils.maskMiddle(consoleMessage.message()));
                break;
            case 2:
                ShareCloudTools.logInfo("WebViewActivity", "WebViewMsg:" + CommonUtils.maskMiddle(consoleMessage.message()));
                break;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        switch (this.mode) {
            case 0:
                DefaultWebViewWrapper defaultWebViewWrapper = (DefaultWebViewWrapper) this.host;
                // A null WebView gives a null title, which the check below treats as a successful
                // load. The two English error strings match ignoring spaces and case, so a title
                // of 404 Not Found matches; the resource string must match exactly.
                String webTitle = webView == null ? null : webView.getTitle();
                // An error page title means the page failed to load
                if (!TextUtils.isEmpty(webTitle) ? defaultWebViewWrapper.getResources().getString(R.string.web_view_title).equals(webTitle) || "404 not found".replaceAll(" ", "").equalsIgnoreCase(webTitle.replaceAll(" ", "")) || "webpage not available".replaceAll(" ", "").equalsIgnoreCase(webTitle.replaceAll(" ", "")) : false) {
                    // Failure path: 0 is View.VISIBLE and 8 is View.GONE, so the no-network layout
                    // replaces the page and the wrapper's own title is restored.
                    defaultWebViewWrapper.noNetLayout.setVisibility(0);
                    defaultWebViewWrapper.webView.setVisibility(8);
                    defaultWebViewWrapper.titleTextView.setText(defaultWebViewWrapper.title);
                    defaultWebViewWrapper.loadFailed = true;
                    defaultWebViewWrapper.navigationHidden = false;
                    if (defaultWebViewWrapper.authorPage) {
                        defaultWebViewWrapper.setTitleBarVisible(true);
                    }
                    // Immersive pages skip the message update. If loading had already finished,
                    // the flag is cleared and the message is left unchanged. Otherwise, with no
                    // validated network or in full-screen mode, the no-connection text shows with
                    // the settings shadow; in all other cases the refresh-failed text shows
                    // without it.
                    if (!defaultWebViewWrapper.immerse) {
                        if (!defaultWebViewWrapper.loadingFinished) {
                            if (!CloudAppUtils.isNetworkValidated(defaultWebViewWrapper.getContext()) || defaultWebViewWrapper.fullScreen) {
                                defaultWebViewWrapper.noNetTextView.setText(defaultWebViewWrapper.getResources().getString(R.string.no_net_connect));
                                defaultWebViewWrapper.settingShadowLayout.setVisibility(0);
                            } else {
                                defaultWebViewWrapper.noNetTextView.setText(defaultWebViewWrapper.getResources().getString(R.string.follow_refresh_failed));
                                defaultWebViewWrapper.settingShadowLayout.setVisibility(8);
                            }
                        } else {
                            defaultWebViewWrapper.loadingFinished = false;
                        }
                    }
                } else {
                    // Success path: the error layout is hidden, and its text is preset to the
                    // no-connection message with the settings shadow shown.
                    defaultWebViewWrapper.navigationHidden = true;
                    defaultWebViewWrapper.noNetTextView.setText(defaultWebViewWrapper.getResources().getString(R.string.no_net_connect));
                    defaultWebViewWrapper.settingShadowLayout.setVisibility(0);
                    defaultWebViewWrapper.noNetLayout.setVisibility(8);
                    // The page stays visible unless it is both a campaign page and immersive. Such
                    // a page stays hidden until progress reaches 100: hidden at 60, shown at 100.
                    if (!defaultWebViewWrapper.campaignPage || !defaultWebViewWrapper.immerse) {
                        defaultWebViewWrapper.webView.setVisibility(0);
                    } else if (i == 100) {
                        defaultWebViewWrapper.webView.setVisibility(0);
                    } else {
                        defaultWebViewWrapper.webView.setVisibility(8);
                    }
                    if (defaultWebViewWrapper.refreshTitle && defaultWebViewWrapper.titleTextView != null && !TextUtils.isEmpty(webTitle) && !webTitle.contains("http")) {
                        defaultWebViewWrapper.titleTextView.setText(webTitle);
                    }
                    if (defaultWebViewWrapper.authorPage) {
                        defaultWebViewWrapper.setTitleBarVisible(false);
                    }
                }
                // Both exceptions and a missing class are swallowed here, so progress handling
                // continues when the monitoring library is unavailable or its hook fails.
                try {
                    NBSWebChromeClient.initJSMonitor(webView, i);
                } catch (Exception | NoClassDefFoundError unused) {
                }
                super.onProgressChanged(webView, i);
                return;
            // Modes 1 and 2 only mirror progress into the activity's bar, hiding it at 100 and
            // then reporting load state 200. They return without calling the platform method, and
            // do nothing when the bar is null.
            case 1:
                MarketingWebViewActivity marketingWebViewActivity = (MarketingWebViewActivity) this.host;
                ProgressBar progressBar = marketingWebViewActivity.progressBar;
                if (progressBar != null) {
                    progressBar.setProgress(i);
                    if (i == 100) {
                        marketingWebViewActivity.progressBar.setVisibility(8);
                        marketingWebViewActivity.applyLoadState(200);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                WebViewActivity webViewActivity = (WebViewActivity) this.host;
                ProgressBar progressBar2 = webViewActivity.progressBar;
                if (progressBar2 != null) {
                    progressBar2.setProgress(i);
                    if (i == 100) {
                        webViewActivity.progressBar.setVisibility(8);
                        webViewActivity.showState(200);
                        return;
                    }
                    return;
                }
                return;
            // The bar is shown again whenever progress is below 100, so a new load after a
            // finished one brings back a bar that was hidden at 100.
            case 3:
                ProgressWebView progressWebView = (ProgressWebView) this.host;
                if (i == 100) {
                    progressWebView.progressBar.setVisibility(8);
                } else {
                    if (progressWebView.progressBar.getVisibility() != 0) {
                        progressWebView.progressBar.setVisibility(0);
                    }
                    progressWebView.progressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
                return;
            default:
                // The host activity's WebView has a bar to update only when it is a
                // ProgressWebView with a non-null bar; otherwise only the platform method runs.
                BaseActivity baseActivity2 = (BaseActivity) this.host;
                WebView webView2 = baseActivity2.webView;
                if (webView2 instanceof ProgressWebView) {
                    ProgressBar progressBar3 = ((ProgressWebView) webView2).getProgressBar();
                    if (progressBar3 != null) {
                        if (i == 100) {
                            progressBar3.setVisibility(8);
                        } else {
                            if (progressBar3.getVisibility() != 0) {
                                progressBar3.setVisibility(0);
                            }
                            progressBar3.setProgress(i);
                        }
                    }
                }
                super.onProgressChanged(webView, i);
                return;
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        // Modes 1 and 2 call the platform method, log the title, and then adopt it only when the
        // host has no fixed title resource (titleResId not positive) and its show-title flag is
        // the string 1. Every other mode only calls the platform method.
        switch (this.mode) {
            case 0:
            default:
                super.onReceivedTitle(webView, str);
                return;
            case 1:
                super.onReceivedTitle(webView, str);
                LogUtils.logConcat("onReceivedTitle title: ", str, "MarketingWebViewActivity");
                MarketingWebViewActivity marketingWebViewActivity = (MarketingWebViewActivity) this.host;
                if (marketingWebViewActivity.titleResId <= 0) {
                    if (!TextUtils.isEmpty(marketingWebViewActivity.showTitle) && marketingWebViewActivity.showTitle.equals("1")) {
                        marketingWebViewActivity.pageTitle = str;
                        marketingWebViewActivity.toolbar.setTitle(str);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                super.onReceivedTitle(webView, str);
                LogUtils.logConcat("onReceivedTitle title: ", str, "WebViewActivity");
                WebViewActivity webViewActivity = (WebViewActivity) this.host;
                // Besides the toolbar, mode 2 also stores the title in the activity's field and
                // sets the activity title.
                if (webViewActivity.titleResId <= 0 && !TextUtils.isEmpty(webViewActivity.showTitleParam) && webViewActivity.showTitleParam.equals("1")) {
                    webViewActivity.title = str;
                    webViewActivity.toolbar.setTitle(str);
                    webViewActivity.setTitle(str);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Only modes 2 and 4 handle the request themselves and return true, which under the
        // WebChromeClient contract means the callback is answered later. Every other mode,
        // including values above 4, uses the platform default.
        switch (this.mode) {
            case 0:
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            case 1:
            case 3:
            default:
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            case 2:
                ShareCloudTools.logInfo("WebViewActivity", "onShowFileChooser " + GsonUtil.GsonString(fileChooserParams));
                WebViewActivity webViewActivity2 = (WebViewActivity) this.host;
                webViewActivity2.filePathCallback = valueCallback;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*;video/*");
                if (fileChooserParams != null) {
                    // Accept types from the page replace the default, joined with semicolons:
                    // image/png and image/jpeg give image/png;image/jpeg. A single empty entry
                    // joins to an empty string and keeps the default.
                    if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                        String join = String.join(";", fileChooserParams.getAcceptTypes());
                        if (!TextUtils.isEmpty(join)) {
                            intent.setType(join);
                        }
                    }
                    // FileChooserParams mode 1 is MODE_OPEN_MULTIPLE, so multi-select inputs let
                    // the picker return several items.
                    if (fileChooserParams.getMode() == 1) {
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    }
                }
                // Request code 1 is the code this pick is started with, and its result is
                // delivered to the activity under that code.
                ActivityLauncher.startActivityForResult(webViewActivity2, Intent.createChooser(intent, "File Browser"), 1);
                return true;
            // Mode 4 leaves picking to the host's launchImageChooser and, like mode 2, keeps the
            // callback on the host.
            case 4:
                ActivityUtils2.printInfoLog("BaseActivity", "onShowFileChooser", true);
                BaseActivity baseActivity2 = (BaseActivity) this.host;
                baseActivity2.filePathCallback = valueCallback;
                baseActivity2.launchImageChooser();
                return true;
        }
    }
}
