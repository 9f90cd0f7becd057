/*
 * Routes WebView callbacks to one of three hosts chosen by pageType, casting the stored host to
 * the class that matches it. For the two activity hosts, page starts and https navigations are
 * checked against a domain allowlist: a page that is not allowed is stopped and the host is given
 * state -2. Links that are not https are turned into a Bundle of their query parameters and
 * dispatched to an in-app page, or else opened as a URL. For the wrapper host, a finished page
 * updates the title, clears history after the first load and resets flags. The host must be an
 * instance of the class that pageType selects, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.hihonor.hm.h5.container.DefaultWebViewWrapper;
import com.hihonor.hncloud.activity.MarketingWebViewActivity;
import com.hihonor.hncloud.activity.WebViewActivity;
import com.hihonor.hncloud.config.ConfigManager;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.Objects;

public final class DispatchWebViewClient extends NBSWebViewClient {

    // 0: DefaultWebViewWrapper, 1: MarketingWebViewActivity, otherwise WebViewActivity
    public final int pageType;
    /**
     * Kept as the generic callback type and cast on each callback, so a mismatch with pageType
     * only fails when a callback runs.
     */
    public final KeyEvent.Callback host;

    /**
     * The value of i is stored without checks, so any value other than 0 or 1 takes the
     * WebViewActivity branch in the callbacks that use a default case.
     */
    public DispatchWebViewClient(KeyEvent.Callback callback, int i) {
        super();
        pageType = i;
        host = callback;
    }

    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (pageType) {
            case 0:
                Objects.toString(webResourceError);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;

            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    /**
     * Pages for pageType 0 always reach the superclass. For the activity hosts, a blocked page is
     * stopped before the superclass sees the start.
     */
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (pageType) {
            case 0:
                DefaultWebViewWrapper default_flag = (DefaultWebViewWrapper) host;
                int wrapperFlag = DefaultWebViewWrapper.DEFAULT_FLAG;
                default_flag.getClass();

                super.onPageStarted(webView, str, bitmap);
                return;
            case 1:
                ShareCloudTools.logDebug("MarketingWebViewActivity", "onPageStarted url=" + str);
                ConfigManager.getTaskRepo().getClass();
                if (NetworkUtils.isHostInWhiteList(str, WebViewDomainWhiteList.getDomainWhiteList2())) {
                    super.onPageStarted(webView, str, bitmap);
                } else {
                    webView.stopLoading();
                    MarketingWebViewActivity marketingWebViewActivity = (MarketingWebViewActivity) host;
                    marketingWebViewActivity.applyLoadState(-2);
                }
                return;
            default:
                WebViewActivity webViewActivity = (WebViewActivity) host;
                ShareCloudTools.logDebug("WebViewActivity", "onPageStarted url=" + str);
                ConfigManager.getTaskRepo().getClass();
                // A local-file page skips the allowlist, so loading stops only when the URL's host
                // is not allowlisted and isLocalFile is false.
                if (!NetworkUtils.isHostInWhiteList(str, WebViewDomainWhiteList.getDomainWhiteList2()) && !webViewActivity.isLocalFile) {
                    webView.stopLoading();
                    webViewActivity.showState(-2);
                } else {
                    super.onPageStarted(webView, str, bitmap);
                }
                return;
        }

    }

    /**
     * Returns true when the navigation is handled here, so the WebView does not load it, and the
     * superclass result for allowed https loads. Any exception during parsing or launching is
     * logged and false is returned, which lets the WebView load the URL itself.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (pageType) {
            case 0:
                webView.getUrl();
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 1:
                MarketingWebViewActivity marketingWebViewActivity = (MarketingWebViewActivity) host;
                try {
                    Uri url = webResourceRequest.getUrl();
                    String scheme = url.getScheme();
                    if (!TextUtils.isEmpty(scheme) && "https".equals(scheme.toLowerCase())) {
                        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                    }
                    Bundle bundle = new Bundle();
                    for (String str : url.getQueryParameterNames())
                        bundle.putString(str, url.getQueryParameter(str));
                    // This is put after the query parameters are copied, so it replaces a query
                    // parameter of the same name.
                    bundle.putString("prePage", "MarketingWebViewActivity");
                    String string = bundle.getString("srcChannel");
                    String string2 = bundle.getString("cid");
                    // Values are copied into the shared UriParamParser.params only when non-empty,
                    // so a link that lacks them leaves earlier values in place for
                    // trackMarketingParams.
                    if (!TextUtils.isEmpty(string))
                        UriParamParser.params.putString("srcChannel", string);
                    if (!TextUtils.isEmpty(string2))
                        UriParamParser.params.putString("cid", string2);
                    marketingWebViewActivity.trackMarketingParams();
                    // When dispatch fails, the raw URL is passed to openUrl, and either outcome
                    // returns true.
                    if (CloudAppUtils.dispatchSchemePage(marketingWebViewActivity, bundle))
                        ShareCloudTools.logInfo("MarketingWebViewActivity", "shouldOverrideUrlLoading dispatchSchemePage success");
                    else
                        ActivityLauncher.openUrl(marketingWebViewActivity, url.toString());
                    return true;
                } catch (Exception e) {
                    StringUtils2.logException(e, "shouldOverrideUrlLoading: ", "MarketingWebViewActivity");
                }
                return false;
            default:
                WebViewActivity webViewActivity = (WebViewActivity) host;
                try {
                    Uri url2 = webResourceRequest.getUrl();
                    String scheme2 = url2.getScheme();
                    if (!TextUtils.isEmpty(scheme2) && "https".equals(scheme2.toLowerCase())) {
                        String url3 = url2.toString();
                        ConfigManager.getTaskRepo().getClass();
                        // For this host, https URLs outside the allowlist go to an ACTION_VIEW
                        // intent instead of loading in this WebView.
                        if (NetworkUtils.isHostInWhiteList(url3, WebViewDomainWhiteList.getDomainWhiteList2()))
                            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url2.toString()));
                        ActivityLauncher.startIntent(webViewActivity, intent);
                    } else if (url2.toString().startsWith("mailto:")) {
                        ActivityLauncher.startIntent(webViewActivity, new Intent("android.intent.action.SENDTO", url2));
                    } else {
                        // Same dispatch as the marketing branch, but without prePage or the copy
                        // into UriParamParser.params.
                        Bundle bundle2 = new Bundle();
                        for (String str2 : url2.getQueryParameterNames())
                            bundle2.putString(str2, url2.getQueryParameter(str2));
                        if (CloudAppUtils.dispatchSchemePage(webViewActivity, bundle2))
                            ShareCloudTools.logInfo("WebViewActivity", "shouldOverrideUrlLoading dispatchSchemePage success");
                        else
                            ActivityLauncher.openUrl(webViewActivity, url2.toString());
                    }
                    return true;
                } catch (Exception e2) {
                    StringUtils2.logException(e2, "shouldOverrideUrlLoading: ", "WebViewActivity");
                }
        }
        return false;

    }
    /**
     * Only pageType 1 and 2 log the description and skip the superclass. Every other value goes to
     * the superclass, including values the other callbacks treat as WebViewActivity.
     */
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        switch (pageType) {
            case 1:
                ShareCloudTools.logError("MarketingWebViewActivity", "Error: " + str);
                return;
            case 2:
                ShareCloudTools.logError("WebViewActivity", "Error: " + str);
                return;
            default:
                super.onReceivedError(webView, i, str, str2);
                return;
        }
    }
    /**
     * Only the wrapper host does extra work. The other types just call the superclass.
     */
    public void onPageFinished(WebView webView, String str) {
        switch (pageType) {
            case 0:
                DefaultWebViewWrapper default_flag = (DefaultWebViewWrapper) host;
                default_flag.fullScreen = false;
                if (default_flag.refreshTitle) {
                    String title = default_flag.getWebView().getTitle();
                    // The title is set only when it is non-empty and does not contain "http", so a
                    // page whose title is just its URL leaves the existing text.
                    if (default_flag.titleTextView != null && !TextUtils.isEmpty(title) && !title.contains("http")) {
                        default_flag.titleTextView.setText(title);
                    }
                }
                // Clearing history once the first page finishes makes that page the oldest entry.
                // firstLoad is reset so that later pages keep their history.
                if (default_flag.firstLoad) {
                    default_flag.webView.clearHistory();
                    default_flag.firstLoad = false;
                }

                default_flag.requestFocus();

                if (default_flag.immerse) {
                    default_flag.immerse = false;
                }
                super.onPageFinished(webView, str);

                return;
            default:
                super.onPageFinished(webView, str);
        }

    }

}
