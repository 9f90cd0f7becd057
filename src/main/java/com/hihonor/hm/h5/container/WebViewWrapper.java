/*
 * Hosts a WebView inside a RelativeLayout and connects it to the native JavaScript bridge. It
 * applies WebView settings, installs a filtering page client and a wrapping chrome client, and
 * exposes one object per collected BaseJsObject class to page script. Pages subscribe to events
 * through eventListeners: updateListeners attaches the matching system hooks for network,
 * screenshot and keyboard layout, and the dispatch methods send events back through OtherMethods.
 * Configuration, visibility and fold changes become events, and detaching tears down the hooks and
 * any active JS methods. Every constructor assigns the listener fields before calling initViews,
 * which builds the WebView and runs initWebView once.
 */
package com.hihonor.hm.h5.container;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Consumer;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.hihonor.hm.h5.container.js.DefaultJsObject;
import com.hihonor.hm.h5.container.js.SupportEvents;
import com.hihonor.hm.h5.container.js.method.OtherMethods;
import com.hihonor.hm.h5.container.utils.ScreenShotUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityResultCallback2;
import unnamed.BaseJsMethod;
import unnamed.BaseJsObject;
import unnamed.CallbackAdapter;
import unnamed.ChromeClientWrapper;
import unnamed.CloudAppUtils;
import unnamed.CommonUtils3;
import unnamed.ConfigManager;
import unnamed.ContainerHost;
import unnamed.ExceptionLogger;
import unnamed.FilteringWebViewClient;
import unnamed.GlobalLayoutListener;
import unnamed.JsApiHost;
import unnamed.JsApiProxy;
import unnamed.JsEventListener;
import unnamed.MultiTypeCallback;
import unnamed.ContainerNetworkListener;
import unnamed.PatternRuleMatcher;
import unnamed.Preconditions2;
import unnamed.ScreenshotConsumer;

@NBSInstrumented
public class WebViewWrapper extends RelativeLayout implements JsApiHost, JsApiProxy {
    /**
     * Classes to expose to page script, filled once by the static block. Because it is a HashSet,
     * duplicates collapse and initWebView sees them in no fixed order.
     */
    public static final HashSet jsInterfaceClasses;
    /**
     * Registered by initWebView and removed by onDetachedFromWindow, independent of any page
     * subscription.
     */
    public final ContainerNetworkListener configReceiver;
    /**
     * The activity's content root. It is looked up the first time keyboard events are subscribed
     * or unsubscribed, and removeListeners reuses it.
     */
    public View contentView;
    /**
     * Maps each JsEventListener to the list of event names it subscribed to. hasListener and
     * dispatchEventByName scan every list.
     */
    public final Map eventListeners;
    /**
     * Attached only while a page subscribes to onNetChange.
     */
    public final ContainerNetworkListener netChangeReceiver;
    public PatternRuleMatcher jsRuleManager;
    /**
     * Set by setIImplByActivity. setTitleBarVisible casts it to WebActivity.
     */
    public ContainerHost iImplByActivity;
    /**
     * Created in initViews. The allow-list, block-list and client setters then change only its
     * fields.
     */
    public FilteringWebViewClient webViewClient;
    /**
     * Holds the swappable delegate, plus the content-picking launcher registered in initViews.
     */
    public ChromeClientWrapper chromeClient;
    public WebView webView;
    /**
     * Last square-screen state seen. onConfigurationChanged compares against it to emit onFold.
     */
    public boolean foldState;
    /**
     * Created on the first onScreenShot subscription, using the application context.
     */
    public ScreenShotUtil screenshotHelper;

    /**
     * Attached to contentView's ViewTreeObserver while onKeyboardStateChange is subscribed.
     */
    public final GlobalLayoutListener keyboardListener;

    public final Consumer screenshotConsumer;
    /**
     * JS objects created by initWebView, keyed by class, so a repeated initialization replaces
     * entries instead of duplicating them.
     */
    public final ConcurrentHashMap jsObjects;
    /**
     * Makes initWebView run once per WebView. onFinishInflate resets it when it swaps in a WebView
     * declared in the layout.
     */
    public boolean initialized;
    /**
     * Orientation baseline captured on attach and used to detect rotations.
     */
    public int orientation;
    public int unusedCounter;

    static {
        // Double-checked creation of the shared ActivityResultCallback2 singleton, so its registry
        // exists before it is read.
        if (ActivityResultCallback2.instance == null) {
            synchronized (ActivityResultCallback2.class) {
                if (ActivityResultCallback2.instance == null) {
                    ActivityResultCallback2.instance = new ActivityResultCallback2(0);
                }
            }
        }
        ActivityResultCallback2 callback = ActivityResultCallback2.instance;
        jsInterfaceClasses = new HashSet();
        callback.getClass();
        // DefaultJsObject is always included. A registry entry is added only when its class
        // extends BaseJsObject. Example: a registry holding one BaseJsObject subclass and one
        // unrelated class yields a set of two classes.
        ArrayList arrayList = new ArrayList();
        arrayList.add(DefaultJsObject.class);
        Iterator it = ((LinkedHashMap) callback.callbacks).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (BaseJsObject.class.isAssignableFrom((Class) entry.getValue())) {
                arrayList.add((Class) entry.getValue());
            }
        }
        jsInterfaceClasses.addAll(arrayList);
    }

    /**
     * initViews goes last because initWebView registers configReceiver, which must already be
     * assigned.
     */
    public WebViewWrapper(Context context) {
        super(context);
        this.jsObjects = new ConcurrentHashMap(4);
        this.eventListeners = Collections.synchronizedMap(new LinkedHashMap());
        this.initialized = false;
        this.netChangeReceiver = new ContainerNetworkListener(this, 1);
        this.keyboardListener = new GlobalLayoutListener(this, 5);
        this.configReceiver = new ContainerNetworkListener(this, 0);
        this.screenshotConsumer = new ScreenshotConsumer(this, 5);
        initViews();
    }

    public final void initWebView() {
        if (!this.initialized) {
            this.initialized = true;
            // Baseline for fold detection in onConfigurationChanged.
            this.foldState = CommonUtils3.isSquareScreen(getContext());
            WebSettings webSettings = this.webView.getSettings();
            Consumer consumer = ConfigManager.getInstance().delegate;
            // A ConfigManager delegate replaces the whole default block below, force dark
            // included.
            if (consumer != null) {
                consumer.accept(webSettings);
            } else {
                setGeolocationEnabled(false);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                // Insecure subresources are never loaded on a secure page.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                // LOAD_DEFAULT (-1) on a validated network; otherwise LOAD_CACHE_ELSE_NETWORK (1),
                // which prefers cached content.
                if (CloudAppUtils.isNetworkValidated(getContext())) {
                    webSettings.setCacheMode(-1);
                } else {
                    webSettings.setCacheMode(1);
                }
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
                updateForceDark();
            }
            ConfigManager.getInstance().getClass();
            // Registered on every first initialization; onDetachedFromWindow removes it.
            CloudAppUtils.addNetworkListener(getContext(), this.configReceiver);
            HashSet hashSet = jsInterfaceClasses;
            if (hashSet != null && !hashSet.isEmpty()) {
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    Class cls = (Class) it.next();
                    BaseJsObject baseJsObject;
                    try {
                        // Each class needs a public no-argument constructor. Any failure here
                        // surfaces as a RuntimeException.
                        baseJsObject = (BaseJsObject) cls.newInstance();
                        Context context = getContext();
                        baseJsObject.getClass();
                        // Weak references keep the JS object from holding the activity or this
                        // wrapper alive.
                        baseJsObject.activityRef = new WeakReference(context);
                        baseJsObject.hostRef = new WeakReference(this);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    // A registered class goes under the name it was registered with;
                    // DefaultJsObject under "Native".
                    String name = "Native";
                    // Scans the whole registry, so a class registered under several names gets the
                    // last one in iteration order.
                    for (Map.Entry<String, Class<?>> entry : ActivityResultCallback2.instance.callbacks.entrySet()) {
                        if (entry.getValue() == cls) {
                            name = entry.getKey();
                        }
                    }
                    this.webView.addJavascriptInterface(baseJsObject, name);
                    this.jsObjects.put(cls, baseJsObject);
                }
            }
        }
    }

    public void initViews() {
        Context context = getContext();
        this.webView = new WebView(context);
        this.webViewClient = new FilteringWebViewClient();
        WebView webView = this.webView;
        if (webView == null) {
            webView.setWebViewClient(this.webViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, this.webViewClient);
        }
        ConfigManager.getInstance().getClass();
        // Starts with no delegate; setWebChromeClient fills it in later.
        this.chromeClient = new ChromeClientWrapper(null);
        try {
            // Only a ComponentActivity context can register an activity-result launcher.
            // Registration errors, such as registering after the activity has started or androidx
            // classes being absent, are swallowed, and the wrapper then has no launcher.
            if (getContext() instanceof androidx.activity.ComponentActivity) {
                ActivityResultLauncher<String> activityResultLauncher = ((androidx.activity.ComponentActivity) getContext()).registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackAdapter(this));
                this.chromeClient.resultLauncher = activityResultLauncher;
            }
        } catch (NoClassDefFoundError | Exception e) {
            e.getMessage();
        }
        this.webView.setWebChromeClient(this.chromeClient);
        // -1 is MATCH_PARENT for both width and height. This view is added first, so it is child
        // 0, which onFinishInflate relies on.
        addView(this.webView, -1, -1);
        initWebView();
    }

    /**
     * Returns true as soon as any subscriber's list contains the event's enum name.
     */
    public final boolean hasListener(SupportEvents event) {
        Map map = this.eventListeners;
        if (map.isEmpty()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (((List) entry.getValue()).contains(event.name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With z true, attaches the system hook for each listed event but records no subscription
     * itself. With z false, it first empties eventListeners entirely and then detaches the hooks
     * for the listed events. Only onNetChange, onScreenShot and onKeyboardStateChange have hooks
     * here.
     */
    public final void updateListeners(List list, boolean z) {
        if (!z) {
            this.eventListeners.clear();
        }
        if (list.contains(SupportEvents.onNetChange.name())) {
            ContainerNetworkListener networkChangeListener = this.netChangeReceiver;
            if (z) {
                CloudAppUtils.addNetworkListener(getContext(), networkChangeListener);
            } else {
                CloudAppUtils.removeNetworkListener(getContext(), networkChangeListener);
            }
        }
        if (list.contains(SupportEvents.onScreenShot.name())) {
            Consumer screenshotConsumer = this.screenshotConsumer;
            if (z) {
                // The helper is created once and reused for later registrations.
                if (this.screenshotHelper == null) {
                    Context applicationContext = getContext().getApplicationContext();
                    Preconditions2.checkNotNull(applicationContext, "appContext");
                    this.screenshotHelper = new ScreenShotUtil(applicationContext);
                }
                this.screenshotHelper.registerObserver(screenshotConsumer);
            } else {
                ScreenShotUtil screenShotUtil2 = this.screenshotHelper;
                if (screenShotUtil2 != null) {
                    screenShotUtil2.unregisterObserver(screenshotConsumer);
                }
            }
        }
        if (list.contains(SupportEvents.onKeyboardStateChange.name())) {
            GlobalLayoutListener globalLayoutListener = this.keyboardListener;
            if (z) {
                // Requires getActivity to return an Activity. The content view is cached so the
                // same observer can be detached later.
                if (this.contentView == null) {
                    this.contentView = getActivity().findViewById(android.R.id.content);
                }
                this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                return;
            }
            if (this.contentView == null) {
                this.contentView = getActivity().findViewById(android.R.id.content);
            }
            this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Same as dispatchEventByName with no callback.
     */
    public final boolean dispatchEvent(SupportEvents event, Object detail) {
        return dispatchEventByName(event.name(), detail, null);
    }

    /**
     * Calls OtherMethods.dispatchRegisterListener once for each subscriber whose list contains
     * eventName, passing that subscriber's methods, callback name and id. Returns whether any
     * subscriber matched. Example: two subscribers where only one lists onPause give one dispatch
     * and true.
     */
    public final boolean dispatchEventByName(String eventName, Object detail, Consumer<Object> callback) {
        Map map = this.eventListeners;
        boolean z = false;
        if (map.isEmpty()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (((List) entry.getValue()).contains(eventName)) {
                JsEventListener key = (JsEventListener) entry.getKey();
                OtherMethods.dispatchRegisterListener(key.methods, key.callbackName, key.callbackId, eventName, detail, callback);
                z = true;
            }
        }
        return z;
    }

    /**
     * Does nothing unless the WebView supports force dark and ConfigManager's reportEnabled is
     * set. Sets FORCE_DARK_ON (2) in dark mode and FORCE_DARK_OFF (0) otherwise.
     */
    public final void updateForceDark() {
        if (WebViewFeature.isFeatureSupported("FORCE_DARK") && ConfigManager.getInstance().reportEnabled) {
            boolean isDarkMode = CommonUtils3.isDarkMode(getContext());
            WebSettingsCompat.setForceDark(this.webView.getSettings(), isDarkMode ? 2 : 0);
            // In dark mode on API 33 and later, algorithmic darkening is switched off. An
            // exception from that call is swallowed, leaving the force-dark value already set.
            if (isDarkMode) {
                try {
                    if (Build.VERSION.SDK_INT >= 33 && WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.webView.getSettings(), false);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Unwraps at most one level: the context itself, or the base of an appcompat or platform
     * ContextThemeWrapper. These two wrapper classes are unrelated types, so both checks are
     * needed. Any other context, including a deeper wrapper chain, gives null.
     */
    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
            Context baseContext = ((androidx.appcompat.view.ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        if (context instanceof android.view.ContextThemeWrapper) {
            Context baseContext2 = ((android.view.ContextThemeWrapper) context).getBaseContext();
            if (baseContext2 instanceof Activity) {
                return (Activity) baseContext2;
            }
        }
        return null;
    }

    @Override
    public JsApiProxy getIJsApiProxy() {
        return this;
    }

    public PatternRuleMatcher getJsRuleManager() {
        return this.jsRuleManager;
    }

    public WebSettings getWebSettings() {
        return this.webView.getSettings();
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * A null or empty list detaches all three system hooks but leaves eventListeners as it is. A
     * non-empty list goes through updateListeners, which also clears every subscription.
     */
    public final void removeListeners(List list) {
        if (list == null || list.isEmpty()) {
            CloudAppUtils.removeNetworkListener(getContext(), this.netChangeReceiver);
            ScreenShotUtil screenShotUtil = this.screenshotHelper;
            if (screenShotUtil != null) {
                screenShotUtil.unregisterObserver(this.screenshotConsumer);
            }
            View view = this.contentView;
            if (view != null) {
                // contentView stays null until keyboard events have been subscribed or
                // unsubscribed, and until then no listener was attached.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardListener);
                return;
            }
            return;
        }
        updateListeners(list, false);
    }

    public void loadUrl(@NotNull String str) {
        Iterator it = ((CopyOnWriteArrayList) MultiTypeCallback.getInstance().payload).iterator();
        while (it.hasNext()) {
            throw ExceptionLogger.iteratorException(it);
        }
        // Has no effect after the first run; it ensures settings and JS objects exist before the
        // first load.
        initWebView();
        // When sdkEnabled, appends a theme parameter based on the current night mode. Example: in
        // dark mode, a URL ending in ?x=1 becomes ?x=1&theme=dark. An empty string passes through
        // unchanged.
        if (ConfigManager.getInstance().sdkEnabled) {
            Context context = getContext();
            if (!TextUtils.isEmpty(str)) {
                str = Uri.parse(str).buildUpon().appendQueryParameter("theme", CommonUtils3.isDarkMode(context) ? "dark" : "light").toString();
            }
        }
        this.webView.loadUrl(str);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Baseline for rotation detection in onConfigurationChanged.
        this.orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        int i;
        super.onConfigurationChanged(configuration);
        // The night mode may have changed, so force dark is reapplied.
        updateForceDark();
        SupportEvents supportEvents = SupportEvents.onRotate;
        // The baseline is updated only while someone listens for onRotate. Portrait (1) dispatches
        // "false" and landscape (2) dispatches "true"; any other value updates the baseline
        // silently.
        if (hasListener(supportEvents) && this.orientation != (i = configuration.orientation)) {
            this.orientation = i;
            if (i == 1) {
                dispatchEvent(supportEvents, "false");
            } else if (i == 2) {
                dispatchEvent(supportEvents, "true");
            }
        }
        // onFold carries the new square-screen state as "true" or "false". The state is then
        // stored as the new baseline whether or not anyone listened.
        boolean isSquareScreen = CommonUtils3.isSquareScreen(getContext());
        if (this.foldState != isSquareScreen) {
            SupportEvents supportEvents2 = SupportEvents.onFold;
            if (hasListener(supportEvents2)) {
                dispatchEvent(supportEvents2, String.valueOf(isSquareScreen));
            }
        }
        this.foldState = isSquareScreen;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null list detaches the network, screenshot and keyboard hooks.
        removeListeners(null);
        CloudAppUtils.removeNetworkListener(getContext(), this.configReceiver);
        Iterator it = this.jsObjects.values().iterator();
        while (it.hasNext()) {
            // Only DefaultJsObject instances track active methods; other objects are skipped.
            BaseJsObject baseJsObject = (BaseJsObject) it.next();
            if (!(baseJsObject instanceof DefaultJsObject)) {
                continue;
            }
            DefaultJsObject defaultJsObject = (DefaultJsObject) baseJsObject;
            synchronized (defaultJsObject.activeMethods) {
                // Iterates over a copy so that onDestroy calls cannot disturb the walk over
                // activeMethods. The lock keeps other threads out while methods are destroyed and
                // the map is cleared.
                Iterator it2 = new HashMap(defaultJsObject.activeMethods).entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    BaseJsMethod baseJsMethod = (BaseJsMethod) entry.getValue();
                    if (baseJsMethod != null) {
                        baseJsMethod.onDestroy();
                    }
                }
                defaultJsObject.activeMethods.clear();
            }
        }
        this.jsObjects.clear();
        this.eventListeners.clear();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // When the layout declares a WebView as the second child (the first is the one added by
        // initViews), that WebView replaces the built-in one. The built-in is removed and
        // destroyed, and initialized is reset so settings and JS objects are applied to the
        // declared view.
        if (getChildCount() == 2 && (getChildAt(1) instanceof WebView)) {
            WebView webView = (WebView) getChildAt(1);
            removeView(this.webView);
            this.webView.destroy();
            this.webView = webView;
            this.initialized = false;
            initWebView();
        }
    }

    /**
     * VISIBLE (0) dispatches onResume, and INVISIBLE or GONE dispatch onPause. An event goes out
     * only when some subscriber has it.
     */
    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        if (i == 0) {
            SupportEvents supportEvents = SupportEvents.onResume;
            if (hasListener(supportEvents)) {
                dispatchEvent(supportEvents, null);
                return;
            }
            return;
        }
        SupportEvents supportEvents2 = SupportEvents.onPause;
        if (hasListener(supportEvents2)) {
            dispatchEvent(supportEvents2, null);
        }
    }

    /**
     * Normally this only sets blockList on the client made in initViews; a new client is built
     * only when none exists.
     */
    public void setBlackList(List<String> list) {
        FilteringWebViewClient filteringWebViewClient = this.webViewClient;
        if (filteringWebViewClient != null) {
            filteringWebViewClient.blockList = list;
            return;
        }
        FilteringWebViewClient filteringWebViewClient2 = new FilteringWebViewClient();
        this.webViewClient = filteringWebViewClient2;
        filteringWebViewClient2.blockList = list;
        WebView webView = this.webView;
        if (webView == null) {
            webView.setWebViewClient(filteringWebViewClient2);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, filteringWebViewClient2);
        }
    }

    /**
     * Default setup calls this with false. A null WebView is ignored.
     */
    public void setGeolocationEnabled(boolean z) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.getSettings().setGeolocationEnabled(z);
        }
    }

    public void setIImplByActivity(ContainerHost containerHost) {
        this.iImplByActivity = containerHost;
    }

    public void setJsRuleManager(PatternRuleMatcher patternRuleMatcher) {
        this.jsRuleManager = patternRuleMatcher;
    }

    /**
     * Requires the host to be a WebActivity. The change is posted with runOnUiThread so callers on
     * any thread can use it. With no host set, nothing happens.
     */
    @Override
    public void setTitleBarVisible(boolean visible) {
        ContainerHost containerHost = this.iImplByActivity;
        if (containerHost != null) {
            ((WebActivity) containerHost).runOnUiThread(new TitleBarVisibilityRunnable((WebActivity) containerHost, visible));
        }
    }

    /**
     * After initViews the wrapper already exists, so this only swaps its delegate and keeps the
     * launcher stored on the wrapper.
     */
    public void setWebChromeClient(WebChromeClient client) {
        if (this.chromeClient == null) {
            ChromeClientWrapper clientWrapper = new ChromeClientWrapper(client);
            this.chromeClient = clientWrapper;
            this.webView.setWebChromeClient(clientWrapper);
        } else {
            this.chromeClient.delegate = client;
        }
    }

    /**
     * Swaps the delegate of the existing filtering client, so its allow and block lists stay in
     * effect.
     */
    public void setWebViewClient(WebViewClient client) {
        if (this.webViewClient == null) {
            FilteringWebViewClient filteringWebViewClient = new FilteringWebViewClient();
            filteringWebViewClient.delegate = client;
            this.webViewClient = filteringWebViewClient;
            WebView webView = this.webView;
            if (webView == null) {
                webView.setWebViewClient(filteringWebViewClient);
                return;
            } else {
                NBSWebLoadInstrument.setWebViewClient(webView, filteringWebViewClient);
                return;
            }
        }
        this.webViewClient.delegate = client;
    }

    /**
     * Normally this only sets allowList on the client made in initViews; a new client is built
     * only when none exists.
     */
    public void setWhiteList(List<String> list) {
        FilteringWebViewClient filteringWebViewClient = this.webViewClient;
        if (filteringWebViewClient != null) {
            filteringWebViewClient.allowList = list;
            return;
        }
        FilteringWebViewClient filteringWebViewClient2 = new FilteringWebViewClient();
        this.webViewClient = filteringWebViewClient2;
        filteringWebViewClient2.allowList = list;
        WebView webView = this.webView;
        if (webView == null) {
            webView.setWebViewClient(filteringWebViewClient2);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, filteringWebViewClient2);
        }
    }

    /**
     * Same setup as the one-argument constructor; the fields must be assigned before initViews
     * runs.
     */
    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.jsObjects = new ConcurrentHashMap(4);
        this.eventListeners = Collections.synchronizedMap(new LinkedHashMap());
        this.initialized = false;
        this.netChangeReceiver = new ContainerNetworkListener(this, 1);
        this.keyboardListener = new GlobalLayoutListener(this, 5);
        this.configReceiver = new ContainerNetworkListener(this, 0);
        this.screenshotConsumer = new ScreenshotConsumer(this, 5);
        initViews();
    }

    /**
     * Same setup again; initViews must remain the last step.
     */
    public WebViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.jsObjects = new ConcurrentHashMap(4);
        this.eventListeners = Collections.synchronizedMap(new LinkedHashMap());
        this.initialized = false;
        this.netChangeReceiver = new ContainerNetworkListener(this, 1);
        this.keyboardListener = new GlobalLayoutListener(this, 5);
        this.configReceiver = new ContainerNetworkListener(this, 0);
        this.screenshotConsumer = new ScreenshotConsumer(this, 5);
        initViews();
    }
}
