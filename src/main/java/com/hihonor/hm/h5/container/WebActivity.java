/*
 * Hosts a web page in an activity with a configurable title bar, a load progress bar and styled
 * system bars, all driven by an H5Config parcelable and a URL taken from the launching intent or
 * from saved state. onCreate reads those values, wires the title bar, progress drawable and web
 * clients into the WebViewWrapper, loads the page and then styles the status and navigation bars.
 * Each title colour uses a non-zero JS-set integer when present and otherwise a config resource
 * colour, and these integers are saved across recreation. Activity results and permission results
 * are forwarded to the JS objects registered on the web view, and back navigation first walks the
 * page history.
 */
package com.hihonor.hm.h5.container;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.hihonor.hm.h5.container.annotation.ActivityStart;
import com.hihonor.hm.h5.container.js.DefaultJsObject;
import com.hihonor.hm.h5.container.js.SupportEvents;
import com.hihonor.immersionbar.BarHide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import unnamed.ConfigManager;
import unnamed.CommonUtils3;
import unnamed.BaseJsMethod;
import unnamed.BaseJsObject;
import com.hihonor.immersionbar.ImmersionBar;
import unnamed.ContainerHost;

@NBSInstrumented
public class WebActivity extends AppCompatActivity implements ContainerHost {
    /**
     * Zero marks a colour as unset, so a colour value of 0 always falls back to the matching
     * config resource colour.
     */
    public static final int NONE = 0x0;
    /**
     * Stays null only when neither saved state nor intent extras carry a config, in which case
     * onCreate finishes the activity.
     */
    public H5Config config;
    public TitleView titleView;
    /**
     * Spacer that stands in for the status bar in immersive mode while the title bar is shown; it
     * is the first child of lay_web_root when present and null otherwise.
     */
    public View statusBarView=null;
    public ProgressBar progressBar;
    public WebViewWrapper webView;
    public String url;
    /**
     * Each holds a colour int, or NONE to mean the config resource colour should be used.
     */
    public int titleColor, backgroundColor, darkModeTextColor, darkModeBackgroundColor;
    /**
     * Cached so onConfigurationChanged can detect a switch between left-to-right and right-to-left
     * layout.
     */
    private int layoutDirection;

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads, so a restored bundle is parsed the same way as
        // the intent extras.
        outState.putString("keyUrl", url);
        outState.putParcelable("config", config);
        outState.putInt("titleColorJs", titleColor);
        outState.putInt("backgroundColorJs", backgroundColor);
        outState.putInt("darkModeTextColorJs", darkModeTextColor);
        outState.putInt("darkModeBackgroundColorJs", darkModeBackgroundColor);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_web_activity);
        layoutDirection = getResources().getConfiguration().getLayoutDirection();
        // Saved state takes priority; on a first launch it is null, so the intent extras are read
        // instead.
        Bundle b = savedInstanceState;
        if (null == b) {
            b = getIntent().getExtras();
        }
        if (null != b) {
            config = b.getParcelable("config");
            url = b.getString("keyUrl");
            // A non-zero JS colour in config wins; otherwise the bundle int is used, which is 0
            // (NONE) when the key is missing. For example, config.titleColorJs 0 with a saved
            // titleColorJs of 0xFF112233 gives titleColor 0xFF112233.
            titleColor = config != null && config.titleColorJs != NONE ?
                    config.titleColorJs : b.getInt("titleColorJs");
            backgroundColor = config != null && config.backgroundColorJs != NONE ?
                    config.backgroundColorJs : b.getInt("backgroundColorJs");
            darkModeTextColor = config != null && config.darkModeTextColorJs != NONE ?
                    config.darkModeTextColorJs : b.getInt("darkModeTextColorJs");
            darkModeBackgroundColor = config != null && config.darkModeBackgroundColorJs != NONE ?
                    config.darkModeBackgroundColorJs : b.getInt("darkModeBackgroundColorJs");
        }
        // Nothing below can run without config, so the activity finishes here, and the
        // instrumentation end call is still made on this early return.
        if (config == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        titleView = findViewById(R.id.h5_title_view);
        progressBar = findViewById(R.id.load_progress_bar);
        webView = findViewById(R.id.default_web_view);

        //标题栏颜色
        applyTitleColors();
        // Colours are applied before text and icons, and setVisibility below decides whether any
        // of it is shown.
        titleView.setTitleAndCloseVisible(config.titleText, config.showCloseIcon);

        //设置标题栏视图是否显示
        titleView.setBackImg(config.backDrawableRes);
        titleView.setCloseImg(config.closeDrawableRes);
        titleView.setVisibility(config.showTitleView ? View.VISIBLE : View.GONE);

        //返回按钮
        titleView.setBackClickListener(v -> {
            // The title back button steps back through the web history first and closes the
            // activity only when there is no history left.
            if (webView.getWebView().canGoBack()){
                webView.getWebView().goBack();
            }else {
                finish();
            }
        });

        titleView.setVisibility(config.showTitleView ? View.VISIBLE : View.GONE);

        // The progress bar is styled only for a positive height; otherwise it is hidden, and in
        // that branch no chrome client is set here.
        if (config.progressBarHeight > 0) {
            progressBar.setBackgroundColor(Color.TRANSPARENT);
            progressBar.setMax(100);
            progressBar.setMin(0);
            var dpVal = 10;
            // Converts dp to px with +0.5 rounding; at density 2.75, 10 * 2.75 + 0.5 = 28, giving
            // a 28 px corner radius.
            int pxValue = (int) (dpVal * getBaseContext().getResources().
                    getDisplayMetrics().density + 0.5f);
            GradientDrawable back = new GradientDrawable();
            back.setCornerRadius(pxValue);
            GradientDrawable ground = new GradientDrawable();
            ground.setCornerRadius(pxValue);
            ground.setColor(getColor(config.progressBarColorId));
            // Layer 0 is the plain rounded background and layer 1 is the coloured fill, which the
            // ClipDrawable reveals from the start edge in proportion to progress; the ids set
            // below let ProgressBar find the layers.
            Drawable[] layers = {back, new ClipDrawable(ground,
                    Gravity.START, ClipDrawable.HORIZONTAL)};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            layerDrawable.setId(0, android.R.id.background);
            layerDrawable.setId(1, android.R.id.progress);
            progressBar.setProgressDrawable(layerDrawable);

            ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
            Context context = getBaseContext();
            // Uses the same dp-to-px rounding as above; for example, 3 dp at density 3 gives 9.5,
            // which truncates to 9 px.
            lp.height = (int) (config.progressBarHeight * context.getResources()
                    .getDisplayMetrics().density + 0.5f);
            progressBar.setLayoutParams(lp);
            webView.setWebChromeClient(new WebActivityChromeClient(this));
        } else {
            progressBar.setVisibility(View.GONE);
            ConfigManager.getInstance();
        }
        // The web view client is set in both branches, unlike the chrome client.
        webView.setWebViewClient(new WebActivityWebViewClient(this));

        webView.setIImplByActivity(this);
        webView.setJsRuleManager(null);
        // A non-empty url, such as one restored after recreation, overrides config.baseUrl.
        webView.loadUrl(!TextUtils.isEmpty(url) ? url : config.baseUrl);

        //状态栏和导航栏等处理
        setupSystemBars();
        // Closes the create timing that was opened at the start of onCreate.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 设置状态栏和导航栏等系统bar
     */
    public final void setupSystemBars() {
        // forceLight is checked first, so it wins if both flags are set; with neither set, the
        // night mode is left as it was.
        if (config.forceLight) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (config.forceDark) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // The non-immersive path works on the window directly through WindowInsetsControllerCompat
        // and returns early, while the immersive path further down goes through ImmersionBar.
        if (!config.isImmerse) {
            WindowInsetsControllerCompat windowInsetsController =
                    ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController == null) {
                return;
            }
            boolean app2darkMode = CommonUtils3.isDarkMode(getBaseContext());
            // Mode 1 requests light bar appearance with dark icons, mode 2 light icons, and mode 3
            // follows the app dark mode; any other value leaves the appearance unchanged.
            switch (config.sysBarTextColorMode) {
                case 1:
                    windowInsetsController.setAppearanceLightStatusBars(true);
                    windowInsetsController.setAppearanceLightNavigationBars(true);
                    break;
                case 2:
                    windowInsetsController.setAppearanceLightStatusBars(false);
                    windowInsetsController.setAppearanceLightNavigationBars(false);
                    break;
                case 3:
                    windowInsetsController.setAppearanceLightStatusBars(!app2darkMode);
                    windowInsetsController.setAppearanceLightNavigationBars(!app2darkMode);
                    break;
            }
            getWindow().setStatusBarColor(getColor(config.statusBarColorId));
            getWindow().setStatusBarContrastEnforced(false);

            // Removes any spacer left by an earlier immersive setup, so switching modes does not
            // leave an extra strip above the content.
            LinearLayout lay_web_root=findViewById(R.id.lay_web_root);
            lay_web_root.removeView(statusBarView);
            statusBarView=null;

            // With the navigation bar hidden, the swipe behaviour lets it reappear briefly on a
            // swipe from the edge.
            if (!config.showNavigationBar) {
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
                windowInsetsController.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            } else {
                windowInsetsController.show(WindowInsetsCompat.Type.navigationBars());
                getWindow().setNavigationBarColor(getColor(config.navigationColorId));
                getWindow().setNavigationBarContrastEnforced(false);
            }
            return;
        }
        // Immersive path: settings are collected on the builder and only take effect when init()
        // runs at the end.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        //处理状态栏
        if (config.showTitleView) {
            // The spacer is built only once, and later calls keep the existing view and its
            // height.
            if (statusBarView==null){
                statusBarView = new View(getBaseContext());
                statusBarView.setBackgroundColor(getColor(config.titleBackGroundColorId));

                LinearLayout lay_web_root=findViewById(R.id.lay_web_root);
                // The view is added before its layout params are read, because getLayoutParams
                // returns null for a view that has not been added to a parent.
                lay_web_root.addView(statusBarView,0);
                int statusBarHeight=0;
                ViewGroup.LayoutParams params=statusBarView.getLayoutParams();
                params.width=ViewGroup.LayoutParams.MATCH_PARENT;
                Rect rectangle= new Rect();
                Window window= getWindow();
                // The visible frame top equals the status bar height once the window is laid out,
                // but it can be 0 before that, which is why the fallbacks follow.
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                statusBarHeight= rectangle.top;
                if (statusBarHeight == 0){
                    try {
                        Resources resourceSystem= Resources.getSystem();
                        // Looks up the platform status_bar_height dimen; if the id is not found,
                        // the failed lookup throws and is caught below, leaving the height at 0.
                        int id = resourceSystem.getIdentifier("status_bar_height",
                                "dimen","android");
                        statusBarHeight= resourceSystem.
                                getDimensionPixelSize(id);
                        if (statusBarHeight == 0) {
                            // Second fallback that reads the dimen id through reflection; any
                            // failure is caught and leaves the height unchanged.
                            Class<?> systemClass = Class.forName("com.android.internal.R$dimen");
                            Object obj = systemClass.newInstance();
                            Object value = systemClass.getField("status_bar_height").get(obj);
                            if (value != null) {
                                int statusHeight = Integer.parseInt(value.toString());
                                statusBarHeight = getResources().getDimensionPixelSize(statusHeight);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Last resort is 25 dp, for example 75 px at density 3.
                if (statusBarHeight == 0){
                    statusBarHeight=(int)(25* getResources().getDisplayMetrics().density);
                }
                params.height=statusBarHeight;
            }
            // Uses the same colour resource as the spacer background so the status bar and spacer
            // match.
            immersionBar.statusBarColor(config.titleBackGroundColorId);
        } else {
            // With the title bar hidden, the spacer is removed and the status bar made transparent
            // so the page shows beneath it.
            LinearLayout lay_web_root=findViewById(R.id.lay_web_root);
            lay_web_root.removeView(statusBarView);
            statusBarView=null;
            immersionBar.statusBarColorInt(Color.TRANSPARENT);
        }
        // Same mode values as the non-immersive path, but mode 3 hands dark-font switching to the
        // library's automatic dark mode handling.
        switch (config.sysBarTextColorMode) {
            case 1:
                immersionBar.statusBarDarkFont(true);
                break;
            case 2:
                immersionBar.statusBarDarkFont(false);
                break;
            case 3:
                immersionBar.autoDarkModeEnable(true);
                break;
        }
        // 处理导航栏
        immersionBar.navigationBarColor(config.navigationColorId);
        if (!config.showNavigationBar) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        }
        // Applies everything set on the builder, so it must come after every other immersionBar
        // call.
        immersionBar.init();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
      // Records the gesture before normal dispatch and does not change the result.
      NBSGestureInstrument.dispatchTouchEvent(event);
      return super.dispatchTouchEvent(event);
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
	    NBSActionInstrumentation.onKeyDownAction(keyCode);
        // Hardware back is consumed while the page has history; otherwise default handling runs,
        // which can reach onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.getWebView().canGoBack()) {
                webView.getWebView().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        // The page is offered an onBack event first; when dispatch returns true, closing waits for
        // the page callback, which calls super.onBackPressed whatever result it carries, and when
        // it returns false the activity goes back at once.
        if (!webView.dispatchEventByName(SupportEvents.onBack.name(), null, result -> super.onBackPressed())) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onRestart() {
      // Each begin/end pair brackets the super call so the measured time covers the framework
      // lifecycle work.
      NBSAppInstrumentation.activityRestartBeginIns(this);
      super.onRestart();
      NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStart() {
      NBSAppInstrumentation.activityStartBeginIns(this);
      super.onStart();
      NBSAppInstrumentation.activityStartEndIns();
    }
    
    @Override
    public final void onResume() {
      NBSAppInstrumentation.activityResumeBeginIns(this);
      super.onResume();
      NBSAppInstrumentation.activityResumeEndIns();
    }
    
    @Override
    public final void onStop() {
      // Stop is recorded with a single call placed before the super call, not as a pair.
      NBSAppInstrumentation.activityStop(this);
      super.onStop();
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shared map of the JS objects registered on the web view; every value is cast to
        // DefaultJsObject below.
        ConcurrentHashMap<String, BaseJsObject> jsObjects = webView.jsObjects;
        // This request code always answers the file chooser callback. Without RESULT_OK and
        // non-null data it receives null.
        if (requestCode == 255160665) {
            webView.chromeClient.filePathCallback.onReceiveValue(
                    resultCode == RESULT_OK && data != null ? new Uri[]{data.getData()} : null);
        }
        if (!jsObjects.isEmpty()) {
            for (BaseJsObject jsObject : jsObjects.values()) {
                DefaultJsObject defaultJsObject = (DefaultJsObject) jsObject;
                try {
                    Iterator<Map.Entry<String, BaseJsMethod>> iterator =
                            defaultJsObject.activeMethods.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, BaseJsMethod> entry = iterator.next();
                        // Only a method whose class declares a public method named by the map key
                        // and taking a JSONObject is checked; when no such method exists, the
                        // lookup throws, which ends processing for that JS object.
                        BaseJsMethod method = entry.getValue();
                        //只处理带 @ActivityStart 注解的方法
                        if (method.getClass().getMethod(entry.getKey(), JSONObject.class)
                                .getAnnotation(ActivityStart.class) != null
                                && DefaultJsObject.dispatchActivityResult(method, requestCode, resultCode, data)) {
                            // The first annotated method that accepts the result is destroyed and
                            // removed through the iterator, and the loop then moves on to the next
                            // JS object.
                            method.onDestroy();
                            iterator.remove();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * 动态申请的权限状态回调
     * @param requestCode 请求码
     * @param permissions 动态申请的权限列表
     * @param grantResults 动态申请的权限结果
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each DefaultJsObject with a current method receives the raw result, whether or not the
        // permissions were granted.
        ConcurrentHashMap<String, BaseJsObject> jsObjects= webView.jsObjects;
        if (null==jsObjects || jsObjects.isEmpty()){
            return;
        }
        for (BaseJsObject jsObject : jsObjects.values()) {
            //动态权限回调
            DefaultJsObject currentJsObject = (DefaultJsObject) jsObject;
            if (null !=currentJsObject.currentMethod) {
                currentJsObject.currentMethod.onPermissionResult(requestCode, permissions, grantResults);
            }
        }

        //如果被拒绝则直接退出
        for (int result : grantResults) {
            // Any denial stops here before the replay; an empty grantResults array passes this
            // loop and goes on to the replay.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        //权限请求
        for (BaseJsObject object : jsObjects.values()) {
            DefaultJsObject jsObjectCancel = (DefaultJsObject) object;
            // Only request code 1 replays the native call stored on the first JS object in
            // iteration order, clears the stored fields so it cannot run twice, and returns; other
            // codes replay nothing.
            if (requestCode==1){
                jsObjectCancel.nativeMethod(jsObjectCancel.className, jsObjectCancel.methodName,
                        jsObjectCancel.params, jsObjectCancel.requestId, jsObjectCancel.callbackApi);
                jsObjectCancel.className=null;
                jsObjectCancel.methodName=null;
                jsObjectCancel.params=null;
                jsObjectCancel.requestId=null;
                jsObjectCancel.callbackApi=null;
                return;
            }
        }
    }

    /**
     * 屏幕横竖屏设置
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches to fullscreen and portrait leaves it; any other orientation keeps the
        // current flags.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
             case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
        // A layout direction change recreates the activity, and onSaveInstanceState carries url,
        // config and colours into the new instance.
        if (newConfig.getLayoutDirection() != layoutDirection) {
            layoutDirection = newConfig.getLayoutDirection();
            recreate();
        }
    }

    /**
     * 标题栏颜色处理
     */
    public final void applyTitleColors() {
        // Each of the two colours falls back to its config resource on its own; for example, in
        // dark mode with darkModeTextColor NONE and darkModeBackgroundColor 0xFF000000, the text
        // uses titleTextColorId and the background is black.
        boolean appDarkMode = CommonUtils3.isDarkMode(getBaseContext());
        if (appDarkMode) {
            titleView.setTitleColor(darkModeTextColor == NONE ?
                    getColor(config.titleTextColorId) : darkModeTextColor);
            titleView.setBackgroundColor(darkModeBackgroundColor == NONE ?
                    getColor(config.titleBackGroundColorId) : darkModeBackgroundColor);
        } else {
            titleView.setTitleColor(titleColor == NONE ?
                    getColor(config.titleTextColorId) : titleColor);
            titleView.setBackgroundColor(backgroundColor == NONE ?
                    getColor(config.titleBackGroundColorId) : backgroundColor);
        }
    }
}
