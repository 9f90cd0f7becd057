/*
 * Shows a web page inside the app, chosen by the "url" intent extra. onCreate normalises that
 * address: it detects file-scheme pages, appends a dark theme parameter, reads title-bar flags and
 * may hand the address to an external viewer and finish. Otherwise it checks connectivity and
 * either shows an error state or calls loadPageUrl, which loads only whitelisted hosts. All
 * visible panels are driven by showState, which stores the chosen code in state so onNetwork,
 * onConfigurationChanged and the retry action can restore or recover it. initViews builds the
 * WebView once and wires its clients and JS bridge, and onDestroy tears it down.
 */
package com.hihonor.hncloud.activity;

import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.BaseActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.bean.itconfig.WebViewConfigBean;
import com.hihonor.hncloud.home.R;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Pattern;

import unnamed.AccountSDKManager;
import unnamed.ClickDispatcher;
import unnamed.ActivityLauncher;
import unnamed.CloudAccount;
import unnamed.ScreenLayoutUtils;
import unnamed.DispatchWebViewClient;
import unnamed.HiAnalyticsUtil;
import unnamed.LazyValue;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;
import unnamed.SuggestionsManager;
import unnamed.WebViewChromeClient;
import unnamed.WebViewDomainWhiteList;
import unnamed.WebViewHolder;

@NBSInstrumented
public class WebViewActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    private static final String TAG = "WebViewActivity";
    /**
     * Last value passed to showState: -1 loading, -2 address rejected, -5 no network, -6
     * connection problem, 200 page shown. Starts at -1; onNetwork and onConfigurationChanged read
     * it back to decide what to show again.
     */
    public int state = -1;
    /**
     * Created once by initViews, reused across configuration changes, and set to null only at the
     * end of onDestroy.
     */
    public WebView webView;
    public WebViewHolder webViewHolder;
    /**
     * Entry address from the intent, rewritten in onCreate (about:blank when empty, themeName=dark
     * appended in dark mode); onBackPressed compares the current page against this final value.
     */
    public String url;
    /**
     * 当少数页面需要单独隐藏标题栏时,H5页传值给客户端
     */
    public String noTitleBarParam;
    /**
     * Value of the isShowTitle query parameter of url; in this class it is only logged.
     */
    public String showTitleParam;
    /**
     * Pending file-chooser callback from the page; onActivityResult answers it and then clears it.
     */
    public ValueCallback filePathCallback;
    public LinearLayout badNetworkLayout;
    public View topBar;
    public View errorLayout;
    public TextView networkStateText;
    public TextView networkBtn;
    public String srcChannel;
    public ProgressBar progressBar = null;
    /**
     * True when url has the file scheme; such pages skip the dark theme parameter, both network
     * checks and the domain whitelist.
     */
    public boolean isLocalFile;
    public HwToolbar toolbar;
    /**
     * Used by updateTitle only when titleResId is not positive.
     */
    public String title;
    /**
     * Resource id from the titleResId extra; any positive value takes priority over title.
     */
    public int titleResId;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Recovers only from the two network error states: once the device is online over mobile or
     * Wi-Fi the page returns to loading and is requested again. Other states, such as -2, are left
     * as they are.
     */
    @Override
    public final void onNetwork(boolean isOnline, boolean isMobile, boolean isWifi) {
        // onDestroy nulls webView, so a late callback must not reach loadPageUrl.
        if (isFinishing() || isDestroyed()) {
            ShareCloudTools.logError(TAG, "webview is destory");
            return;
        }
        if ((state == -6 || state == -5) && isOnline && (isMobile || isWifi)) {
            showState(-1);
            loadPageUrl();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SafeIntent safeData = new SafeIntent(data);
        // A cancelled chooser still answers the page with null; clearing the field then makes the
        // requestCode 1 branch below return at its null check.
        if (resultCode == RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                ShareCloudTools.logDebug(TAG, "onActivityResult " + resultCode + "  requestCode " + requestCode);
            }
        }
        if (requestCode == 1) { // web端请求上传文件
            if (filePathCallback == null) {
                ShareCloudTools.logError(TAG, "onActivityResult  callback null");
                return;
            }
            // Stays null for non-OK results, and for OK results that carry neither a data string
            // nor clip data.
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                String dataString = safeData.getDataString();
                ClipData clipData = safeData.getClipData();
                // Multiple selection arrives as clip data, for example three picked files give an
                // array of three URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any clip-data array, so when both are present only that
                // single URI is returned.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } else {
                ShareCloudTools.logError(TAG, "onActivityResult " + resultCode);
            }
            if (results != null) {
                filePathCallback.onReceiveValue(results);
                ShareCloudTools.logInfo(TAG, "onActivityResult count " + results.length + ", results = " + GsonUtil.GsonString(results));

            } else {
                ShareCloudTools.logError(TAG, "onActivityResult  results null");
            }
            // Cleared on every path past the null check, so the next chooser request starts
            // without a stale callback.
            filePathCallback = null;
        }
    }

    @Override
    public final void setPortraitLayout() {

    }

    @Override
    public final void setLandscapeLayout() {

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ShareCloudTools.logInfo(TAG, "onConfigurationChanged");
        // initViews keeps the existing WebView, so the loaded page survives; showState then
        // reapplies the panels for the stored state and updateTitle restores the title.
        initViews();
        showState(state);
        updateTitle();
    }

    /**
     * Closes the activity when there is no WebView, no history, or the current page equals the
     * entry url; in that last case it closes even if history exists. Otherwise it steps back one
     * page.
     */
    @Override
    public final void onBackPressed() {
        ShareCloudTools.logInfo(TAG, "onBackPressed");
        if (webView == null) {
            super.onBackPressed();
            return;
        }
        if (!webView.canGoBack()) {
            super.onBackPressed();
            return;
        }

        String curUrl = webView.getUrl();
        if (TextUtils.equals(curUrl, url)) {
            super.onBackPressed();
            return;
        }
        webView.goBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The status bar is made transparent so content can draw under it; applyTopBarLayout later
        // pushes the toolbar down by statusBarHeight when needed.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_honor_cloud_web_view);
        initViews();

        // Turning off fitsSystemWindows on the root layout stops system padding there, since
        // insets are handled by the listeners set below and in initViews.
        ViewGroup contentParent = findViewById(android.R.id.content);
        if (contentParent.getChildCount() > 0) {
            ViewGroup contentChild = (ViewGroup) contentParent.getChildAt(0);
            if (contentChild != null) {
                contentChild.setFitsSystemWindows(false);
            }
        }

        SafeIntent intent = new SafeIntent(getIntent());
        url = intent.getStringExtra("url");
        srcChannel = intent.getStringExtra("srcChannel");
        String srcChannel = intent.getStringExtra("srcChannel");
        ShareCloudTools.logInfo(TAG, "determine if the sp value needs to be updated, srcChannel=" + srcChannel);
        // For the yoyo channel the displayed card is recorded under the current account's ICCID;
        // with no account only a log line is written.
        if (TextUtils.equals(srcChannel, "yoyo")) {
            CloudAccount account = AccountSDKManager.INSTANCE.account;
            if (account == null) {
                ShareCloudTools.logInfo(TAG, "YOYO card get account info fail");
            } else {
                SuggestionsManager suggestionsManager = SuggestionsManager.getInstance();
                String iccid = account.getIccid();
                suggestionsManager.updateDisplayedCard(iccid);
            }
        }
        // A missing or empty extra falls back to about:blank so the parsing and loading below
        // still get a valid address.
        if (TextUtils.isEmpty(url)) {
            url = "about:blank";
        }
        titleResId = intent.getIntExtra("titleResId", 0);
        // 本地html文件处理
        isLocalFile = false;
        // Any exception from parsing counts as not local.
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            ShareCloudTools.logInfo(TAG, "isLocalFile scheme=" + scheme);
            if (!TextUtils.isEmpty(scheme) && scheme.equals("file")) {
                isLocalFile = true;
            }
        } catch (Exception e) {
            isLocalFile = false;
        }

        // 深色适配
        if (!isLocalFile && ScreenLayoutUtils.isDarkMode(mContext)) {
            // For example, a url whose query is a=1 becomes a=1&themeName=dark. This runs before
            // the parameter reads below, so they see the rewritten url.
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("themeName", "dark");
            url = builder.toString();
        }
        // applyTopBarLayout hides the toolbar only when this value is all digits and parses to 1.
        noTitleBarParam = SpUtils.getUrlParam("noTitleBar", url);
        showTitleParam = SpUtils.getUrlParam("isShowTitle", url);
        ShareCloudTools.logInfo(TAG, "paramValue is " + noTitleBarParam
                    + ", isShowTitle: " + showTitleParam);
        ShareCloudTools.logDebug(TAG, "url = " + url);
        ShareCloudTools.logDebug(TAG, "mTitleResId = " + titleResId);

        // 命中跳转规则时交给外部打开并关闭本页
        boolean isRedirected = false;
        try {
            ConfigManager.getTaskRepo();
            // A null list is treated as empty; each pattern must match the whole url, because
            // matches is used rather than find.
            List<String> redirectRegx = ConfigManager.getItConfigRepo().getWebViewConfigBean().getRedirectRegx();
            if (redirectRegx == null) {
                redirectRegx = new ArrayList<>();
            }
            // Patterns are compiled on each call; a pattern that fails to compile throws, the
            // catch logs it, isRedirected stays false and the page loads here instead.
            if (!redirectRegx.isEmpty() && redirectRegx.stream()
                    .map((Function<String, Pattern>) Pattern::compile)
                    .anyMatch(pattern -> pattern.matcher(url).matches())) {
                // Any activity that handles ACTION_VIEW for this address may open it.
                Intent viewIntent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
                viewIntent.setData(Uri.parse(url));
                ActivityLauncher.startActivitySafely(this, viewIntent);
                isRedirected = true;
            }
        } catch (Exception e) {
            ShareCloudTools.logError(TAG, "match fail " + e.getMessage());
        }
        // On a redirect the activity finishes before any network check or load; the end hook is
        // called here because this return skips the one at the end of the method.
        if (isRedirected) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // 网络判断
        if (!isLocalFile && !NetworkUtils.isNetworkAvailable(mContext)) {
            // Order matters: no network at all gives -5, a network that is neither mobile nor
            // Wi-Fi gives -6. Local files skip both checks and always go straight to loading.
            showState(-5);
        } else if (!isLocalFile && !NetworkUtils.isMobileConnected(mContext) && !NetworkUtils.isWifiConnected(mContext)) {
            showState(-6);
        } else {
            showState(-1);
            loadPageUrl();
        }
        WebViewHolder holder = new WebViewHolder();
        holder.webView = webView;
        webViewHolder = holder;
        updateTitle();

        // A positive talk_title resource id replaces the activity title just set by updateTitle;
        // the toolbar keeps its text.
        int talkTitle = intent.getIntExtra("talk_title", 0);
        if (talkTitle > 0) {
            setTitle(getString(talkTitle));
        }
        PageTracker.reportPageVisit(TAG, this.srcChannel, null);
        // On phones the container consumes all insets so its children get none; on tablets the
        // insets pass on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.ll_web_container), (v, insets) -> {
                if (!ScreenLayoutUtils.isTablet()) {
                    return WindowInsetsCompat.CONSUMED;
                }
                return insets;
            });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        try {
            if (webView != null) {
                // Loading about:blank replaces the current document before the clients, scripts
                // and cache are cleared.
                webView.loadUrl("about:blank");
                if (webView == null) {
                    webView.setWebViewClient(null);
                } else {
                    NBSWebLoadInstrument.setWebViewClient(webView, null);
                }
                webView.setDownloadListener(null);
                webView.setWebChromeClient(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.stopLoading();
                webView.clearHistory();
                webView.clearCache(true);
                webView.onPause();
                webView.removeAllViews();
                AccountSpUtil.putString(mContext, "urlSpan", "");
                // The WebView is detached from its parent before destroy().
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            // A teardown failure is logged by exception class only; the appId reset and
            // super.onDestroy still run.
            ShareCloudTools.logError(TAG, "call clearWebviewData err:" + e.getClass().getSimpleName());
        }
        HiAnalyticsUtil.appId = "";
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // Back walks WebView history first and reports the key as handled; unlike onBackPressed it
        // does not compare with the entry url.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Shows the bad-network panel with the given text and hides the progress bar, the WebView and
     * the generic error panel. applyTopBarLayout(false) keeps the toolbar visible even for
     * noTitleBar pages.
     */
    public final void showErrorMessage(String errorMessage) {
        progressBar.setVisibility(View.GONE);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        applyTopBarLayout(false);
        networkStateText.setText(errorMessage);
        badNetworkLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Called from onCreate and from every configuration change. Lookups, listeners and settings
     * are redone each time, but the WebView is created and added to the container only once.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.hwToolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        LinearLayout rlViewContainer = findViewById(R.id.ll_web_container);
        topBar = findViewById(R.id.layout_topbar);
        if (webView == null) {
            webView = new WebView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
            rlViewContainer.addView(webView);
        }
        networkBtn = findViewById(R.id.networkBtn);
        networkBtn.setMinWidth(ScreenLayoutUtils.getButtonMinWidth(this, true));
        networkBtn.setOnClickListener(new ClickDispatcher(this, 18));
        RelativeLayout.LayoutParams bntParams =
                (RelativeLayout.LayoutParams) networkBtn.getLayoutParams();
        // Bottom margin is zero when ScreenLayoutUtils says so, otherwise the default fixed bottom
        // dimension.
        bntParams.bottomMargin = ScreenLayoutUtils.useZeroBottomMargin(this) ? 0 : (int) getResources()
                .getDimension(R.dimen.magic_dimens_default_bottom_fixed);
        networkBtn.setLayoutParams(bntParams);
        badNetworkLayout = findViewById(R.id.layout_badnetwork);
        networkStateText = findViewById(R.id.webView_network_state_text);
        errorLayout = findViewById(R.id.layout_webview_error);
        progressBar = findViewById(R.id.progress_bar);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        // js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // localstorage
        webSettings.setDomStorageEnabled(true);
        // cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        if (!ScreenLayoutUtils.isTablet()) {
            // Phones only: in landscape the top bar is padded by the left system inset so its
            // content clears it; in portrait padding is reset to zero. The insets are returned
            // unchanged.
            webView.setOnApplyWindowInsetsListener((view, windowInsets) -> {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    topBar.setPadding(windowInsets.getSystemWindowInsetLeft(), 0, 0, 0);
                } else {
                    topBar.setPadding(0, 0, 0, 0);
                }
                return windowInsets;
            });
        }
        DispatchWebViewClient webViewClient = new DispatchWebViewClient(this, 2);
        if (webView == null) {
            webView.setWebViewClient(webViewClient);
        } else {
            // The client is registered through the NBS helper so that page loads are also reported
            // to the agent.
            NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        }
        webView.setWebChromeClient(new WebViewChromeClient(this, 2));
        WebViewJsInterface jsInterface = new WebViewJsInterface();
        // The activity is held weakly, so the page's JsBridge object does not keep a destroyed
        // activity reachable.
        jsInterface.activityRef = new WeakReference<>(this);
        webView.addJavascriptInterface(jsInterface, "JsBridge");
    }

    /**
     * Remote pages load only when their host is in the domain whitelist; otherwise state -2 shows
     * the error panel. Used by onCreate, onNetwork and the retry action when nothing is loaded
     * yet.
     */
    public final void loadPageUrl() {
        String currentUrl = url;
        ConfigManager.getTaskRepo();
        if (!NetworkUtils.isHostInWhiteList(currentUrl, WebViewDomainWhiteList
                .getDomainWhiteList2()) && !isLocalFile) {
            showState(-2);
        } else {
            // History is cleared first, so back navigation cannot return to pages from an earlier
            // load.
            webView.clearHistory();
            webView.loadUrl(url);
        }
    }

    public final void updateTitle() {
        String newTitle = "";
        // For example titleResId 0 with a null title gives an empty title on both the toolbar and
        // the activity.
        if (titleResId > 0) {
            newTitle = getString(titleResId);
        } else if (!TextUtils.isEmpty(title)) {
            newTitle = title;
        }

        toolbar.setTitle(newTitle);
        setTitle(newTitle);
    }

    public final void setTopMargin(int topMargin) {
        // Does nothing until initViews has found topBar; the cast requires topBar to sit inside a
        // LinearLayout.
        if (topBar != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBar.getLayoutParams();
            params.topMargin = topMargin;
            ShareCloudTools.logInfo(TAG, "topMargin is " + statusBarHeight);
            topBar.setLayoutParams(params);
        }
    }

    public final void applyTopBarLayout(boolean isStartLoadUrl) {
        // false is passed by the error states and always shows the toolbar; true is passed while
        // loading or showing a page, where noTitleBar=1 hides the toolbar and lets the page fill
        // the status bar area.
        if (!isStartLoadUrl) {
            topBar.setVisibility(View.VISIBLE);
            PaymentUtils.clearWindowPadding(this);
            // Zero margin where ScreenLayoutUtils says so, otherwise statusBarHeight, so the
            // toolbar sits below the transparent status bar.
            if (ScreenLayoutUtils.useZeroTopMargin(this)) {
                setTopMargin(0);
            } else {
                setTopMargin(statusBarHeight);
            }
        } else {
            // 只有加载url的时候,这些接口才生效
            if (!TextUtils.isEmpty(noTitleBarParam) && TextUtils.isDigitsOnly(noTitleBarParam)
                    && Integer.parseInt(noTitleBarParam) == 1) {
                // 隐藏StatusBar,填充顶部区域
                PaymentUtils.clearWindowPadding(this);
                setTopMargin(0);
                topBar.setVisibility(View.GONE);

                // 修改状态栏的颜色
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                topBar.setVisibility(View.VISIBLE);
                PaymentUtils.clearWindowPadding(this);
                if (ScreenLayoutUtils.useZeroTopMargin(this)) {
                    setTopMargin(0);
                } else {
                    setTopMargin(statusBarHeight);
                }
            }
        }

    }

    public final void showState(int newState) {
        // Stored before switching, so codes with no case here, such as 0, are still kept in state
        // while leaving the views unchanged.
        this.state = newState;
        switch (newState) {
            case -2: // url not allowed
                progressBar.setVisibility(View.GONE);
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
                applyTopBarLayout(false);
                badNetworkLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case -5: // no network
                showErrorMessage(mContext.getString(R.string.network_not_available));
                break;
            case -6: // connection problem
                showErrorMessage(mContext.getString(R.string.network_connection_exception));
                break;
            case 200: // page shown
            case -1: // loading
                // 200 and -1 share this setup; only the progress bar visibility differs.
                applyTopBarLayout(true);
                if (newState == -1) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
                badNetworkLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Retry action: switches to loading, then reloads the current page if the WebView has one, or
     * runs the whitelist-checked loadPageUrl when nothing was loaded yet, for example after
     * starting in state -5.
     */
    public static void handleViewClick(WebViewActivity activity, View view) {
        ShareCloudTools.logInfo(TAG, "refresh.");
        activity.showState(-1);
        if (TextUtils.isEmpty(activity.webView.getUrl())) {
            activity.loadPageUrl();
        } else {
            activity.webView.reload();
        }
    }
}
