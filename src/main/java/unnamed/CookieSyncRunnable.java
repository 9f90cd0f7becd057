/*
 * Sets up the WebView cookie store and then loads the marketing page. It enables cookies,
 * including third-party ones for the activity's WebView, and removes session cookies. It then
 * writes the account token and device info as cookies for the host named in resources, flushes,
 * and only then asks the WebView wrapper to load the URL. It reads the activity's webView,
 * webViewWrapper and url fields, so those must already be set when it runs.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

import com.hihonor.hncloud.activity.MarketingWebViewActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.home.R;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CookieSyncRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final MarketingWebViewActivity activity;

    public CookieSyncRunnable(MarketingWebViewActivity marketingWebViewActivity) {
        this.activity = marketingWebViewActivity;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this.activity.webView, true);
        cookieManager.removeSessionCookies(null);
        Context context = CommonUtils4.context;
        // Read only so that the account manager holder is initialized before the token lookup.
        AccountLoginManager accountManager = AccountLoginState.manager;
        String token = AccountSpUtil.getString(context, "account_at");
        try {
            // The token is URL-encoded so characters such as ';' or '=' cannot split the cookie
            // string; if UTF-8 encoding throws, the raw token is kept and only a warning is
            // logged.
            token = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ShareCloudTools.logWarning("MarketingWebViewActivity", "format token exception" + e.getMessage());
        }
        String hostName = this.activity.getString(R.string.marketing_host_name);
        cookieManager.setCookie(hostName, "hshop_accessToken = " + token);
        cookieManager.setCookie(hostName, "deviceInfo = ".concat(ToastUtils2.buildDeviceInfoBase64()));
        cookieManager.setCookie(hostName, "name=value; SameSite=Lax; Secure");
        // Flushing before loadUrl writes the cookies above to storage before the page request is
        // made.
        cookieManager.flush();
        MarketingWebViewActivity marketingWebViewActivity = this.activity;
        marketingWebViewActivity.webViewWrapper.loadUrl(marketingWebViewActivity.url);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
