/*
 * Shows a marketing landing page in a WebView held by an H5 container wrapper. A single integer,
 * loadState, switches the screen between the progress bar, the page, the bad-network layout and
 * the error layout. onCreate sets up the shared container config once per process, builds the
 * views with initViews, and then passes the launching intent to handleIntent. handleIntent reads
 * the url, may add a dark-theme parameter, records channel parameters, and then either loads the
 * page or shows a network error. loadPage only loads URLs that match the domain whitelist. Network
 * callbacks and the retry button repeat the same check-then-load path, and a configuration change
 * rebuilds the WebView and reloads it.
 */
package com.hihonor.hncloud.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hncloud.BaseActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.home.R;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import unnamed.CollectorRegistry;
import unnamed.ContextHolder;
import unnamed.Base64Codec;
import unnamed.FileSupport;
import unnamed.WindowInsetsListener;
import unnamed.WebViewPreloadIdleHandler;
import unnamed.VipStatusTask;
import unnamed.CloudLog;
import unnamed.CodeUtils;
import unnamed.StringUtils2;
import unnamed.ConfigManager;
import unnamed.H5Delegate;
import unnamed.AccountCallback;
import unnamed.SpUtils;
import unnamed.AccountUtil;
import unnamed.WebViewChromeClient;
import unnamed.DispatchWebViewClient;
import unnamed.MultiTypeCallback;
import unnamed.PaymentUtils;
import unnamed.PatternRuleMatcher;
import unnamed.CallbackAdapter2;
import unnamed.UriParamParser;
import unnamed.NetworkUtils;
import unnamed.SortComparator;
import unnamed.LogUtil2;
import unnamed.HiAnalyticsUtil;
import unnamed.CommonUtils;
import unnamed.ActivityUtils;
import unnamed.ExceptionLogger;
import unnamed.DeviceUtils;
import unnamed.ScreenLayoutUtils;
import unnamed.WebViewDomainWhiteList;

@NBSInstrumented
public class MarketingWebViewActivity extends BaseActivity  {
    /**
     * Used as the fallback titleResId when the intent has no such extra. Zero fails the titleResId
     * > 0 test in updateTitle, so the toolbar falls back to pageTitle.
     */
    public static final int DEFAULT_FLAG = 0x00000000;
//WebView的title
    public String pageTitle;
    /**
     * Comes from the "url" extra, is replaced by about:blank when empty, and may have
     * themeName=dark appended. loadPage, trackMarketingParams and onBackPressed all read this
     * final value.
     */
    public String url;


    //标题栏title的字符串id
    public int titleResId;
    public TextView networkButton;
    public LinearLayout badNetworkLayout;
    public View errorLayout;
    public TextView networkStateText;
//加载的网页状态
    public int loadState = -1;
    /**
     * URL query value. updateStatusBar hides the top bar only when it is all digits and parses to
     * 1.
     */
    public String noTitleBar;
    public String showTitle;
    public String prePageName;
    public HwToolbar toolbar;
public ProgressBar progressBar = null;
    /**
     * The wrapper is created once and reused across configuration changes, while initViews
     * replaces webView on every call.
     */
    public View topBar;public WebViewWrapper webViewWrapper;
    public WebView webView;








            /**
     * 更新加载状态
     *
     * @param loadState 加载状态
    */
    public final void applyLoadState(final int loadState) {
    // The code is stored before the views are switched, so onNetwork and onConfigurationChanged
    // later act on the latest state. -1 and 200 share one branch that differs only in progress bar
    // visibility. -5 and -6 both defer to showErrorMessage with different strings.
    this.loadState = loadState;
    switch (this.loadState) {
    case -1:
    case 200:
        // Passing true lets a noTitleBar=1 page go full-screen while the page is visible. The
        // error branches pass false, so the top bar always shows over an error.
        updateStatusBar(true);
        if (loadState == -1) {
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
    case -2:
        progressBar.setVisibility(View.GONE);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        updateStatusBar(false);
        badNetworkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        break;
    case -5:
        showErrorMessage(mContext.getString(R.string.network_not_available));
        break;
    case -6:
        showErrorMessage(mContext.getString(R.string.network_connection_exception));
        break;
    default:
        break;
    }
}




    /**
     * With false, the top bar is always shown, with a top margin of the status bar height, or 0
     * where useZeroTopMargin says so. With true, noTitleBar decides. isDigitsOnly runs before
     * parseInt so that text like "yes" is treated as not hiding instead of throwing. For example,
     * "1" and "01" both hide the bar and make the status bar transparent, while "0", "true" or an
     * empty value keep the bar.
     */
    public final void updateStatusBar(boolean isNeedEmui) {
    if (!isNeedEmui) {
        topBar.setVisibility(View.VISIBLE);
        PaymentUtils.clearWindowPadding(this);
        if (ScreenLayoutUtils.useZeroTopMargin(this)) {
            setTopMargin(0);
        } else {
            setTopMargin(statusBarHeight);
        }
        return;
    }
    if (!TextUtils.isEmpty(noTitleBar) && TextUtils.isDigitsOnly(noTitleBar) && Integer.parseInt(noTitleBar) == 1) {
        PaymentUtils.clearWindowPadding(this);
        setTopMargin(0);
        topBar.setVisibility(View.GONE);
        // 设置状态栏颜色为透明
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

   /**
    * Casts topBar's layout params to LinearLayout params, so topBar must sit in a LinearLayout.
    * Does nothing if topBar has not been found yet.
    */
   public final void setTopMargin(int marginTop) {
    if (topBar != null) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
        layoutParams.topMargin = marginTop;
        LogUtil2.logAppendInt(new StringBuilder("topMargin is "), statusBarHeight, "MarketingWebViewActivity");
        topBar.setLayoutParams(layoutParams);
    }
}




    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch to the instrumentation agent first. The returned value is the
        // superclass's own dispatch result.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Order matters here. initViews must run before handleIntent, because handleIntent calls
     * applyLoadState, which uses progressBar and the layouts that initViews finds.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        CloudLog.i("MarketingWebViewActivity", "onCreate");
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_honor_cloud_web_view);
        initViews();
        CloudLog.d("MarketingWebViewActivity", "initH5 start");

        // 初始化H5容器
        ConfigManager h5Config = ConfigManager.getInstance();
        // The application context is stored before the preload managers below read it, so those
        // singletons do not keep this activity alive.
        h5Config.context = getApplicationContext();
        CopyOnWriteArrayList callbacks = (CopyOnWriteArrayList) MultiTypeCallback.getInstance().payload;
        Collections.sort(callbacks, new SortComparator(13));
        Iterator iterator = callbacks.iterator();
        if (iterator.hasNext()) {
            throw ExceptionLogger.unexpectedElement(iterator);
        }
        Context preloadContext = h5Config.context;
        // Double-checked lazy creation of the preload and pre-download singletons. The inner null
        // check stops two threads that passed the outer check from both creating an instance.
        if (com.hihonor.hm.h5.container.preload.PreloadManager.instance == null) {
            synchronized (com.hihonor.hm.h5.container.preload.PreloadManager.sHelper) {
                if (com.hihonor.hm.h5.container.preload.PreloadManager.instance == null) {
                    Context applicationContext = preloadContext.getApplicationContext();
                    com.hihonor.hm.h5.container.preload.PreloadManager.instance = new com.hihonor.hm.h5.container.preload.PreloadManager(applicationContext);
                }
            }
        }
        Context preloadContext2 = h5Config.context;
        if (com.hihonor.hm.h5.container.preload.PreDownloadManager.instance == null) {
            synchronized (com.hihonor.hm.h5.container.preload.PreDownloadManager.sDefaults) {
                if (com.hihonor.hm.h5.container.preload.PreDownloadManager.instance == null) {
                    Context applicationContext = preloadContext2.getApplicationContext();
                    com.hihonor.hm.h5.container.preload.PreDownloadManager.instance = new com.hihonor.hm.h5.container.preload.PreDownloadManager(applicationContext);
                }
            }
        }
        // compareAndSet makes the collector, package name, context holder and idle-time preload
        // setup run once per process, however many times this activity is created. The idle
        // handler is queued only when this runs on the main thread.
        if (h5Config.initialized.compareAndSet(false, true)) {
            Base64Codec.store = CollectorRegistry.getCollector(this, "H5Container");
            Base64Codec.packageName = getPackageName();
            ContextHolder.init(this);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Looper.myQueue().addIdleHandler(new WebViewPreloadIdleHandler(h5Config));
            }
        }
        // The container's appId and channelId are produced at runtime by FileSupport from these
        // stored strings. Only the app id is logged.
        String appID = FileSupport.decodeHonorSecret(getApplicationContext(), "191fe37e5182ee03408d22fa7cf4821439d935d1b092decd6e9353cd7b21179bb055f40f41");
        String secret = FileSupport.decodeHonorSecret(getApplicationContext(),
                "f87114268425a5dee041430c12069dfdfb62f861164b042d6ba4c3041527d90197917bae78f1a1fb3f67d10c67842876659adaf33e39747d1c08b8dc13182f7691a1fcfa5b654857");
        CloudLog.d("MarketingWebViewActivity", "initH5 appId: " + appID);
        ConfigManager.getInstance().appId = appID;
        ConfigManager.getInstance().channelId = secret;
        // With no intent, the delegate gets about:blank. If the intent lacks the extra,
        // getStringExtra returns null and that null is passed on.
        String urlParam = (getIntent() != null)? getIntent().getStringExtra("url") : "about:blank";
        ConfigManager.getInstance().delegate = new H5Delegate(urlParam, 2);
        FileSupport.logEnabled = false;
        synchronized (FileSupport.lock) {
        }
        CloudLog.d("MarketingWebViewActivity", "initH5 end");

        //获取content层
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        //getChildAt(0)是获取第一个elemente，因为是沉浸式所以这里要设为不顶格。
        if (contentFrameLayout.getChildCount() > 0) {
            // The first child of the content frame is the root of the inflated layout. Turning off
            // fitsSystemWindows lets it draw under the status bar, and setTopMargin supplies the
            // offset instead.
            ViewGroup actionContent = (ViewGroup) contentFrameLayout.getChildAt(0);
            if (actionContent != null) {
                actionContent.setFitsSystemWindows(false);
            }
        }

        // Runs after the container config and the views are ready, so a page load started here
        // goes through the configured wrapper.
        handleIntent(getIntent());
        com.hihonor.hncloud.base.task.frame.TaskManager.INSTANCE.submitTask(new VipStatusTask(this),
            false);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.ll_web_container), new CallbackAdapter2(6));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Keeps the existing views and re-runs handleIntent. url, the title resource, the
        // title-bar flags and the load state are all replaced by the new intent's values.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // If the page has history, Back steps back inside the WebView and consumes the event.
        // Otherwise the shared srcChannel and cid parameters are cleared before default key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UriParamParser.params.clear();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNetwork(boolean isConnected, boolean isWifi, boolean isMobile) {
        // Only the -5 and -6 network-error states are retried, and only once Wi-Fi or mobile is
        // connected. A -2 whitelist error or a shown page is left alone. Callbacks after finishing
        // or destruction are just logged.
        if (!isFinishing() && !isDestroyed()) {
            if ((loadState == -6 || loadState == -5) && isConnected && (isWifi || isMobile)) {
                applyLoadState(-1);
                loadPage();
            }
            return;
        }
        CloudLog.e("MarketingWebViewActivity", "webview is destory");
    }

    @Override
    public final void onBackPressed() {
        CloudLog.i("MarketingWebViewActivity", "onBackPressed");
        if (webView == null) {
            super.onBackPressed();
            if(!TextUtils.isEmpty(HiAnalyticsUtil.getAppId())){
            ActivityUtils.reportPageExit("MarketingWebViewActivity");
            HiAnalyticsUtil.appId = "";
        }
            return;
        }

        if (!webView.canGoBack()) {
            super.onBackPressed();
            if(!TextUtils.isEmpty(HiAnalyticsUtil.getAppId())){
            ActivityUtils.reportPageExit("MarketingWebViewActivity");
            HiAnalyticsUtil.appId = "";
        }
        } else {
            if (TextUtils.equals(webView.getUrl(), url)) {
                super.onBackPressed();
                if(!TextUtils.isEmpty(HiAnalyticsUtil.getAppId())){
            ActivityUtils.reportPageExit("MarketingWebViewActivity");
            HiAnalyticsUtil.appId = "";
        }
                return;
            }
            webView.goBack();
        }
    }

    /**
     * The orientation hooks do nothing here. Layout changes are handled in onConfigurationChanged.
     */
    @Override
    public final void setPortraitLayout() {
    }

    @Override
    public final void setLandscapeLayout() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CloudLog.i("MarketingWebViewActivity", "onConfigurationChanged");
        // initViews builds a fresh WebView, so the old one is removed and destroyed, a shown or
        // loading page is loaded again, and the load state and title are re-applied to the new views.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        // The old instance is destroyed only after initViews has attached the new WebView and
        // pointed the wrapper at it.
        WebView oldWebView = webView;
        initViews();
        if (oldWebView != null) {
            oldWebView.destroy();
        }
        // A freshly built WebView is blank, so a page that was loading or shown is loaded again
        // from url. Error states are simply re-applied to the newly found views.
        if (loadState == 200 || loadState == -1) {
            applyLoadState(-1);
            loadPage();
        } else {
            applyLoadState(loadState);
        }
        updateTitle();
    }

    @Override
    public final void onResume() {
        // The instrumentation begin and end calls wrap the superclass call so the agent measures
        // that lifecycle step. onStart and onRestart follow the same pattern.
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Loads about:blank and drops the listeners and JavaScript before stopping, clearing and
        // pausing. The stored "urlSpan" value is reset. The WebView is detached from its parent
        // before destroy, because a WebView still in a view hierarchy should not be destroyed. Any
        // exception is logged and super.onDestroy still runs.
        try {
            if (null != webView) {
                webView.loadUrl("about:blank");
                webView.setDownloadListener(null);
                webView.setWebChromeClient(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.stopLoading();
                webView.clearHistory();
                webView.clearCache(true);
                webView.onPause();

                webView.removeAllViews();
                AccountSpUtil.putString(mContext, "urlSpan", "");
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("call clearWebViewData err:"), "MarketingWebViewActivity");
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


     /**
     * 统计营销落地页参数
     */
    public final void trackMarketingParams() {
        // getQueryParameter throws on non-hierarchical URIs such as about:blank, and the catch
        // turns that into an early return. Only a URL that carries marketing_tracking reaches the
        // encoding step. A value of "spring sale", for example, is stored in HiAnalyticsUtil.appId
        // as "spring+sale", which onBackPressed later checks before reporting the page exit.
        String pageUrl = url;
        try {
            if (Uri.parse(pageUrl).getQueryParameter("marketing_tracking") == null) {
                return;
            }
        } catch (Exception e) {
            StringUtils2.logError(e, "isParameterPresent error : ", "WebViewUtils");
            return;
        }

        String marketingTracking = SpUtils.getUrlParam("marketing_tracking", url);
        String encodedMarketingTracking = "";
        try {
            encodedMarketingTracking = URLEncoder.encode(marketingTracking, "UTF-8");
            HiAnalyticsUtil.appId = encodedMarketingTracking;
        } catch (UnsupportedEncodingException e) {
            CloudLog.e("MarketingWebViewActivity", "UnsupportedEncodingException: " + e);
        }
        LogUtil2.logConcat("marketingTracking: ", encodedMarketingTracking, "MarketingWebViewActivity");
    }

public final void handleIntent(Intent intent) {
// SafeIntent wraps the intent for every extra read here. The same method serves both onCreate and
// onNewIntent.
SafeIntent mIntentWrap = new SafeIntent(intent);
url = mIntentWrap.getStringExtra("url");
if (TextUtils.isEmpty(url)) {
url = "about:blank";
}
titleResId = mIntentWrap.getIntExtra("titleResId", DEFAULT_FLAG);
// The theme parameter is appended before noTitleBar and the other parameters are read, so those
// reads see the final url. For example, a query of noTitleBar=1 becomes
// noTitleBar=1&themeName=dark.
if (ScreenLayoutUtils.isDarkMode(mContext)) {
Uri.Builder parseUri = Uri.parse(url).buildUpon();
parseUri.appendQueryParameter("themeName", "dark");//字段和值
url = parseUri.toString();
}
noTitleBar = SpUtils.getUrlParam("noTitleBar", url);
showTitle = SpUtils.getUrlParam("isShowTitle", url);
prePageName = mIntentWrap.getStringExtra("prePage");
if (TextUtils.isEmpty(url)) {
CloudLog.w("MarketingWebViewActivity", "mUrl is null");
} else {
String srcChannel = SpUtils.getUrlParam("srcChannel", url);
String cid = SpUtils.getUrlParam("cid", url);
// Each value overwrites the shared params only when present, so a value from an earlier page
// survives when the new URL lacks it. The Back key clears both.
if (!TextUtils.isEmpty(srcChannel)) {
UriParamParser.params.putString("srcChannel", srcChannel);
}
if (!TextUtils.isEmpty(cid)) {
UriParamParser.params.putString("cid", cid);
}
}
trackMarketingParams();
CloudLog.i("MarketingWebViewActivity", "paramValue is " + noTitleBar +", isShowTitle: " + showTitle);
CloudLog.d("MarketingWebViewActivity", "url = " + url + ", mTitleResId =  " + titleResId +
", mPrePageName = " + prePageName);
// The checks run in order. With no network the state is -5. If a network is available but neither
// Wi-Fi nor mobile is connected, it is -6. Only otherwise does the page start loading.
if (!NetworkUtils.isNetworkAvailable(mContext)) {
applyLoadState(-5);
} else if (!NetworkUtils.isWifiConnected(mContext) && !NetworkUtils.isMobileConnected(mContext)) {
applyLoadState(-6);
} else {
applyLoadState(-1);
loadPage();
}
updateTitle();
}

    /**
     * Each call creates a new WebView and splices it into the reused wrapper. It also finds every
     * layout that applyLoadState and showErrorMessage touch, so it must run before either of them.
     */
    public final void initViews() {
        toolbar = (HwToolbar) findViewById(R.id.hwToolbar);
//返回取消
       toolbar.setNavigationOnClickListener(v -> finish());

        LinearLayout parentLayout = findViewById(R.id.ll_web_container);
        topBar =  findViewById(R.id.layout_topbar);

        webView = new WebView(this);
        if (webViewWrapper == null) {
            webViewWrapper = new WebViewWrapper(this);
        }
        com.hihonor.hncloud.config.ConfigManager.getInstance();
        String[] domainWhiteList = WebViewDomainWhiteList.getDomainWhiteList2();
        HashMap<String, List<String>> jsWhitelist = null;
        // Each whitelist domain, with any leading dot removed and regex-quoted, is placed between
        // an https prefix and a path suffix. The prefix requires at least one host label before
        // the domain, and the suffix requires a slash followed by at least one character. Every
        // pattern maps to the same one-item label list.
        for (String domain : domainWhiteList) {
            String bareDomain = domain.startsWith(".") ? domain.substring(1) : domain;
            String whitePatternRegex = CodeUtils.concat3("^https://[^/]+\\.", Pattern.quote(bareDomain), "/.+");
            String honorLabel = "HONOR";
            List<String> rawJSList = Arrays.asList(honorLabel);
            // If the whitelist is empty, the map is never created and the matcher receives null
            // groups.
            if (jsWhitelist == null) {
                jsWhitelist = new HashMap<>();
            }
            jsWhitelist.put(whitePatternRegex, rawJSList);
        }
        //设置JS 特殊情况
        PatternRuleMatcher jsRuleManager = new PatternRuleMatcher();
        jsRuleManager.patternGroups = jsWhitelist;
        webViewWrapper.setJsRuleManager(jsRuleManager);
        // 用当前WebView替换包装器中的WebView并重新初始化
        webViewWrapper.removeView(webViewWrapper.webView);
        webViewWrapper.webView = webView;
        webViewWrapper.initialized = false;
        webViewWrapper.initWebView();
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The WebView is added to the page container, while the wrapper only keeps a reference to
        // it.
        parentLayout.addView(webView);

        networkButton = (TextView) findViewById(R.id.networkBtn);
        networkButton.setMinWidth(ScreenLayoutUtils.getButtonMinWidth(this, true));
        // The retry button uses the same network checks and state codes as handleIntent.
        networkButton.setOnClickListener(v -> {
            CloudLog.i("MarketingWebViewActivity", "networkButton onclick: ");
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                if (!NetworkUtils.isWifiConnected(mContext) && !NetworkUtils.isMobileConnected(mContext)) {
                    applyLoadState(-6);
                } else {
                    applyLoadState(-1);
                    loadPage();
                }
            } else {
                applyLoadState(-5);
            }
        });
        //适配宽屏幕
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) networkButton.getLayoutParams();
        int bottomPadding;
        // Wide screens get no bottom margin under the retry button.
        if (ScreenLayoutUtils.isWideScreen(this)) {
            bottomPadding = 0;
        } else {
            bottomPadding = (int) getResources().getDimension(R.dimen.magic_dimens_default_bottom_fixed);
        }
        layoutParams.bottomMargin = bottomPadding;
        networkButton.setLayoutParams(layoutParams);
        badNetworkLayout = (LinearLayout) findViewById(R.id.layout_badnetwork);
        networkStateText = (TextView) findViewById(R.id.webView_network_state_text);
        errorLayout = findViewById(R.id.layout_webview_error);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The window insets listener is installed only on non-tablet devices.
        if (!ScreenLayoutUtils.isTablet()) {
        webView.setOnApplyWindowInsetsListener(new WindowInsetsListener(this, 2));
        }
        // The page client is installed through the instrumentation helper so the agent also
        // observes page loads.
        NBSWebLoadInstrument.setWebViewClient(webView, new DispatchWebViewClient(this, 1));
        webView.setWebChromeClient(new WebViewChromeClient(this, 1));
    }

    public final void updateTitle() {
        // The title comes first from the resource id, then from pageTitle, and otherwise is empty.
        // For example, titleResId 0 with an empty pageTitle clears the toolbar title.
        if (titleResId > 0) {
            toolbar.setTitle(getString(titleResId));
        } else if (!TextUtils.isEmpty(pageTitle)) {
        toolbar.setTitle(pageTitle);
        } else {
        toolbar.setTitle("");
    }
}

    public final void loadPage() {
// Uses the same domain list as the JS rules in initViews. History is cleared before loading so
// Back cannot return to a page from an earlier load. The account is then loaded asynchronously. A
// URL outside the whitelist, including about:blank unless it matches, switches to the -2 error
// layout.
String pageUrl = url;
        com.hihonor.hncloud.config.ConfigManager.getInstance();
        if (NetworkUtils.isUrlInWhitelist(pageUrl, WebViewDomainWhiteList.getDomainWhiteList2())) {
            webView.clearHistory();
            webViewWrapper.loadUrl(url);
            CloudLog.i("MarketingWebViewActivity", "setCookie");
            AccountUtil.loadAccountAsync(this,new AccountCallback(this,4));
        } else {
            applyLoadState(-2);
        }
    }

    /**
     * Shared by the -5 and -6 states. It does not change loadState itself, since applyLoadState
     * has already set it. updateStatusBar(false) keeps the top bar visible over the message.
     */
    public final void showErrorMessage(String message) {
        progressBar.setVisibility(View.GONE);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        updateStatusBar(false);
        networkStateText.setText(message);

        badNetworkLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }
}
