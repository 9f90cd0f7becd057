/*
 * Full-screen WebView container that inflates its own layout with a title bar, a status-bar spacer
 * and a no-network panel, and wires the client, chrome client, click and key listeners to the
 * WebView. initViews builds this view tree and must run before setters such as setTitle that touch
 * its views. It themes the title bar for dark or light mode and registers a network listener,
 * which onDetachedFromWindow removes. dispatchTouchEvent tracks a downward drag that starts with
 * the page scrolled to the top, and loadUrl posts page loads to the main thread.
 */
package com.hihonor.hm.h5.container;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.hihonor.shadowlibrary.ShadowLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.util.Map;

import unnamed.AsyncExecutors;
import unnamed.CloudAppUtils;
import unnamed.DispatchRunnable;
import unnamed.DispatchWebViewClient;
import unnamed.ContainerNetworkListener;
import unnamed.ReportConstants;
import unnamed.SwipeListener;
import unnamed.ScreenLayoutUtils;
import unnamed.WebViewBackKeyListener;
import unnamed.WebViewChromeClient;
import unnamed.WebViewClickListener;
import unnamed.WebViewKeyListener;

@NBSInstrumented
public class DefaultWebViewWrapper extends WebViewWrapper {
    public static final int DEFAULT_FLAG = 0x0;
    /**
     * Minimum downward drag, in the pixels MotionEvent reports, for a release to count as a pull
     * from the page top.
     */
    private static final float Y_OFFSET = 30;
    public ImageView backImage;
    public boolean loadingFinished = false;
    public View rootView;
    // 网络设置页面中去设置
    public TextView toNetSettingView;
    public TextView titleTextView;
    public LinearLayout titleBar;
    public View virtualView;

    public ShadowLayout settingShadowLayout;
    public RelativeLayout noNetLayout;
    public TextView noNetTextView;
    public String url;
    public String title;
    public boolean agreement = false; // 不是协议或者隐私声明页面
    public boolean refreshTitle = false;
    public boolean authorPage = false;
    public boolean campaignPage;
    public boolean redirecting;
    public boolean firstLoad = true;
    public boolean loadError = false;
    public boolean pageStarted = false;
    public boolean titleLoaded = false;
    /**
     * True only while the WebView has stayed at scroll offset 0 since the last ACTION_DOWN.
     */
    public boolean atPageTop = false;
    public float touchDownY = 0f;
    /**
     * Registered in initViews only when an activity hosts this view, and removed again in
     * onDetachedFromWindow.
     */
    public final ContainerNetworkListener settingsListener = new ContainerNetworkListener(this, 2);

    public DefaultWebViewWrapper(Context context) {
        this(context, null);
    }

    public DefaultWebViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultWebViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // Inflated with no parent, so it gets its layout parameters when addView attaches it at
        // the end of this method.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.container_webview_layout, null);

        webView = rootView.findViewById(R.id.web_view);
        DispatchWebViewClient webViewClient = new DispatchWebViewClient(this, 0);
        // The client is set through the instrumentation helper so that page loads are monitored.
        NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        webView.setWebChromeClient(new WebViewChromeClient(this, 0));
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        noNetLayout = rootView.findViewById(R.id.noNetLayout);
        toNetSettingView = rootView.findViewById(R.id.toNetSettingTV);
        noNetTextView = rootView.findViewById(R.id.noNetTextView);
        settingShadowLayout = rootView.findViewById(R.id.sl_setting_net);
        virtualView = rootView.findViewById(R.id.virtual_view);
        ViewGroup.LayoutParams params = virtualView.getLayoutParams();
        // 状态栏高度
        int statusBarHeight = 0;
        Context context = getContext();
        if (context != null) {
            // Looks up the platform's status_bar_height dimension. If the resource is missing the
            // spacer stays 0 px tall; otherwise a 24 dp bar on a 3x screen, for example, gives 72
            // px.
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
            }
        }
        params.height = statusBarHeight;
        virtualView.setLayoutParams(params);
        titleBar = rootView.findViewById(R.id.title_bar);
        titleTextView = rootView.findViewById(R.id.tv_title);
        backImage = rootView.findViewById(R.id.img_back);

        if (getContext() != null && getActivity() != null) {
            // Dark mode clears the light-status-bar flag so the status icons draw light on the
            // black bar; light mode sets the flag for dark icons on white. Both branches use the
            // same text color and back icon.
            if (ScreenLayoutUtils.isDarkMode(getContext())) {
                View decorView = getActivity().getWindow().getDecorView();
                int ui = decorView.getSystemUiVisibility();
                // Clears only that bit and keeps every other system UI flag.
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(ui);
                rootView.setBackgroundColor(Color.BLACK);
                titleTextView.setBackgroundColor(Color.BLACK);
                titleTextView.setTextColor(getContext().getResources().getColor(R.color.magic_text_primary));
                backImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_back_svg));
                titleBar.setBackgroundColor(Color.BLACK);
            } else {
                int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                View decorView = getActivity().getWindow().getDecorView();
                int ui = decorView.getSystemUiVisibility();
                ui |= flag;
                decorView.setSystemUiVisibility(ui);
                rootView.setBackgroundColor(Color.WHITE);
                titleTextView.setBackgroundColor(Color.WHITE);
                titleTextView.setTextColor(getContext().getResources().getColor(R.color.magic_text_primary));
                backImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_back_svg));
                titleBar.setBackgroundColor(Color.WHITE);
            }

        }

        titleTextView.setText(title);
        // Without a host activity no click handlers are set and the network listener is never
        // registered.
        if (getActivity() != null) {
            backImage.setOnClickListener(new WebViewClickListener(this, 0));
            toNetSettingView.setOnClickListener(new WebViewClickListener(this, 1));
            CloudAppUtils.addNetworkListener(getActivity(), settingsListener);
            noNetTextView.setOnClickListener(new WebViewClickListener(this, 2));
        }
        // 使用webview的webSetting一些默认设置
        initWebView();

        // 使用WebView的默认返回键
        this.setBackKey(true);

        // container view
        this.addView(rootView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Pull detection: ACTION_DOWN records the start Y and whether the page is at the top, each
        // ACTION_MOVE keeps atPageTop only while scrollY stays 0, and ACTION_UP takes the branch
        // when the finger ended more than 30 px lower. Example: down at y=200 with scrollY 0 and
        // up at y=240 gives 40 > 30, so the branch is taken.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.atPageTop = this.webView.getScrollY() == 0;
                this.touchDownY = event.getY();
                this.atPageTop &= this.webView.getScrollY() == 0;
                break;
            case MotionEvent.ACTION_MOVE:
                this.atPageTop &= this.webView.getScrollY() == 0;
                break;
            case MotionEvent.ACTION_UP:
                if (atPageTop && (event.getY() - this.touchDownY) > Y_OFFSET) {
                    int level = ReportConstants.level;
                    System.currentTimeMillis();
                }
                break;
            default:
                break;
        }
        // Every event asks the parent not to intercept, so an enclosing scroller cannot take the
        // gesture away from the WebView.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    public String getUrl() {
        return url;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
    }

    public void setRefreshTitle(boolean refreshTitle) {
        this.refreshTitle = refreshTitle;
    }

    /**
     * 设置标题参数
     *
     * @param title String/标题
     */
    public void setTitle(String title) {
        // The stored title is what initViews copies into the view, but this call itself needs
        // titleTextView, so it works only after initViews.
        this.title = title;
        titleTextView.setText(title);
    }

    /**
     * 设置titlebar是否可见
     *
     * @param show
     */
    public void setTitleBarVisible(boolean show) {
        // GONE rather than INVISIBLE, so the bar's space is released to the page.
        if (show) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void setWebTextZoom(int zoom) {
        // Text zoom is a percentage, with 100 as normal; the call does nothing while no WebView or
        // settings exist.
        if (this.webView != null && this.webView.getSettings() != null) {
            this.webView.getSettings().setTextZoom(zoom);
        }
    }

    public void loadUrl(String url, Map<String, String> headers) {
        // Posting to the main thread lets callers on any thread request a load, since WebView
        // methods must run on its UI thread.
        AsyncExecutors.runOnMainThread(new DispatchRunnable(this, url, 6, headers));
    }

    public void setBackKey(boolean value) {
        // false replaces the back-key handling with a plain WebViewKeyListener; true binds a
        // WebViewBackKeyListener to this wrapper.
        if (!value) {
            webView.setOnKeyListener(new WebViewKeyListener());
        } else {
            // 绑定返回事件
            webView.setOnKeyListener(new WebViewBackKeyListener(this));
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the WebView instead of the wrapper view itself.
        this.webView.setBackgroundColor(color);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the registration in initViews so the listener does not outlive this view.
        CloudAppUtils.removeNetworkListener(getContext(), settingsListener);
    }

    public void setAuthorPage(boolean value) {
        this.authorPage = value;
    }

    public void setCampaignPage(boolean value) {
        this.campaignPage = value;
    }

    public void setSwipeListener(SwipeListener listener) {

    }

    public void setVirtualViewVisibility(boolean isPortrait) {
        if (virtualView != null) {
            // The status-bar spacer shows only in portrait and is GONE otherwise.
            virtualView.setVisibility(isPortrait ? VISIBLE : GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        // When a layout file declares a WebView as the second child, it is moved into
        // web_view_container in place of the inflated one. It then gets the same default settings
        // and back-key binding as in initViews. This needs rootView, so initViews must have run
        // first.
        if (getChildCount() == 2 && getChildAt(1) instanceof WebView) {
            WebView wv = (WebView) getChildAt(1);
            removeView(wv);
            LinearLayout webViewContainer = rootView.findViewById(R.id.web_view_container);
            webViewContainer.removeAllViews();
            this.webView = wv;
            webViewContainer.addView(this.webView);
            // 使用webview的webSetting一些默认设置
            initWebView();

            // 使用WebView的默认返回键
            this.setBackKey(true);
        }
    }

    public boolean loadFailed;
    public boolean navigationHidden;
    public boolean immerse;
    public boolean fullScreen;
    public boolean networkRestored, pendingReload;
}
