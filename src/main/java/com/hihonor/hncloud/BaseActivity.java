/*
 * Common base for the app's activities. onCreate registers with ActivityStackManager, makes the
 * window full-screen and transparent, and reads the screen size in dp to choose the landscape or
 * portrait layout. It then calls the setContentView and initTopAndBottom hooks, creates a
 * UiHandler and registers for network changes; onDestroy undoes the registrations and clears
 * queued handler messages. Network changes reach onNetwork through MainHandler. onFinish closes
 * the activity and reports an action string as JSON through OpenAbilityService.sharedCallback.
 */
package com.hihonor.hncloud;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.service.OpenAbilityService;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.CommonUtil;
import unnamed.OpenAbilityResponseProxy;
import unnamed.ShareCloudTools;
import unnamed.PaymentUtils;
import unnamed.MainHandler;
import unnamed.NetworkStateListener;
import unnamed.CloudNetworkManager;
import unnamed.CommonUtils4;
import unnamed.ExceptionLogger;
import unnamed.ScreenLayoutUtils;

public abstract class BaseActivity extends FragmentActivity implements NetworkStateListener {
    private static final String TAG = "BaseActivity";
    public Context mContext;
    /**
     * Created in onCreate after the layout hooks, so it is null inside them; onDestroy uses it
     * without a null check.
     */
    protected UiHandler mUiHandler;
    /**
     * Screen height and width are in dp from the configuration; statusBarHeight is in pixels.
     */
    public int screenHeight;
    public int screenWidth;
    public int statusBarHeight;

    /**
     * Holds the activity weakly so queued messages do not keep it reachable; messages are dropped
     * once the activity is gone or finishing.
     */
    public static class UiHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private WeakReference<BaseActivity> reference;

        public UiHandler(BaseActivity baseActivity) {
            this.reference = new WeakReference<>(baseActivity);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            WeakReference<BaseActivity> weakReference = this.reference;
            if (weakReference != null) {
                BaseActivity baseActivity = weakReference.get();
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    baseActivity.handleMessage(message);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Sets the dialog width in pixels from the dp screen width. At 700x500 dp the column is
     * (700-144)/8 = 69, and since the ratio 1.4 is above 1.33 the width is 69*4+48 = 324 dp. At
     * 700x1000 it is 69*5+64 = 409 dp, and at a width of 1000 it is ((1000-208)/12)*5+64 = 394 dp.
     * Widths under 600 dp set 0.
     */
    public void calculateDialogGrid(WindowManager.LayoutParams layoutParams) {
        int dialogWidth;
        int width = this.screenWidth;
        if (width >= 600 && width < 840) {
            int column = (width - 144) / 8;
            if (((width * 1.0f) / this.screenHeight > 1.33d ? 1 : ((width * 1.0f) / this.screenHeight == 1.33d ? 0 : -1)) > 0) {
                dialogWidth = PaymentUtils.dpToPx(this, (column * 4) + 48);
            } else {
                dialogWidth = PaymentUtils.dpToPx(this, (column * 5) + 64);
            }
        } else if (width >= 840) {
            dialogWidth = PaymentUtils.dpToPx(this, ((width - 208) / 12) * 5 + 64);
        } else {
            dialogWidth = 0;
        }
        layoutParams.width = dialogWidth;
    }

    @Override
    public Object getSystemService(@NonNull String str) {
        // These two services are always served from CommonUtils4.context instead of this activity.
        if (TextUtils.equals(str, "uimode") || TextUtils.equals(str, "connectivity")) {
            return CommonUtils4.context.getSystemService(str);
        }
        return super.getSystemService(str);
    }

    public void handleMessage(@NonNull Message message) {
    }

    public void hideStatusLandscape() {
        // The status bar is hidden on a tablet or a non-landscape device that is neither foldable
        // nor in split screen; otherwise it is shown.
        if ((ScreenLayoutUtils.isTablet(this) || !ScreenLayoutUtils.isLandscapeDevice()) && !ScreenLayoutUtils.isFoldDevice() && !ScreenLayoutUtils.isSplitScreen(this)) {
            ShareCloudTools.logInfo(TAG, "hideStatusLandscape hideStatusBar");
            CommonUtil.hideStatusBar(this);
        } else {
            CommonUtil.showStatusBar(this);
        }
    }

    public void initTopAndBottom() {
    }

    public boolean isAllowAutoKillAppOnStop() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.screenHeight = getResources().getConfiguration().screenHeightDp;
        this.screenWidth = getResources().getConfiguration().screenWidthDp;
        // Height/width below 0.75 picks landscape: 400x800 dp gives 0.5, landscape; 800x600 gives
        // about 1.33, portrait.
        if ((this.screenHeight * 1.0f) / this.screenWidth < 0.75d) {
            setLandscapeLayout();
        } else {
            setPortraitLayout();
        }
        hideStatusLandscape();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ShareCloudTools.logDebug(TAG, "onCreate");
        super.onCreate(bundle);
        ActivityStackManager.INSTANCE.addActivity(this);
        // Window features must be requested before content is set, and setContentView is called
        // further down.
        requestWindowFeature(1);
        ScreenLayoutUtils.setFullScreenFlags(this);
        ScreenLayoutUtils.setWindowTransparent(this);
        hideStatusLandscape();
        // Looks up the platform dimen by name; if the id is 0, getDimensionPixelSize throws
        // Resources.NotFoundException.
        this.statusBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        this.screenHeight = getResources().getConfiguration().screenHeightDp;
        this.screenWidth = getResources().getConfiguration().screenWidthDp;
        if ((this.screenHeight * 1.0f) / this.screenWidth < 0.75d) {
            setLandscapeLayout();
        } else {
            setPortraitLayout();
        }
        // The layout choice comes first, so the hooks can rely on it; mUiHandler and mContext are
        // still null at this point.
        setContentView();
        initTopAndBottom();
        this.mUiHandler = new UiHandler(this);
        // Network callbacks are ignored until this is set.
        this.mContext = this;
        try {
            // A failed registration is logged and creation goes on.
            CloudNetworkManager.INSTANCE.registerObserver(this, false);
        } catch (Exception e) {
            ExceptionLogger.appendAndLog(e, new StringBuilder("registerNetwork Exception "), TAG);
        }
    }

    @Override
    public void onDestroy() {
        ShareCloudTools.logDebug(TAG, "onDestroy");
        super.onDestroy();
        ActivityStackManager.INSTANCE.removeActivity(this);
        // A null token removes every pending callback and message for this handler.
        this.mUiHandler.removeCallbacksAndMessages(null);
        try {
            CloudNetworkManager.INSTANCE.unregisterObserver(this);
        } catch (Exception e) {
            ExceptionLogger.appendAndLog(e, new StringBuilder("unRegisterNetwork Exception "), TAG);
        }
    }

    public void onFinish() {
        onFinish("back");
    }

    public void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
    }

    @Override
    public void onNetworkState(final boolean isConnect, final boolean isWifiAvailable, final boolean isMobileAvailable) {
        if (this.mContext != null) {
            // Delivery is posted through MainHandler; the parameters are final so the Runnable can
            // capture them.
            MainHandler.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    BaseActivity.this.onNetwork(isConnect, isWifiAvailable, isMobileAvailable);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    @Override
    public void onPause() {
        ShareCloudTools.logDebug(TAG, "onPause");
        super.onPause();
    }

    /**
     * Sends {"action": str} to the shared callback; onResp("back") sends {"action":"back"}. JSON
     * or send failures are logged, and only a warning is logged when no callback is set.
     */
    public void onResp(String str) {
        try {
            OpenAbilityResponseProxy openAbilityResponseProxy = OpenAbilityService.sharedCallback;
            if (openAbilityResponseProxy != null) {
                JSONObject response = new JSONObject();
                response.put("action", str);
                String responseText = response.toString();
                ShareCloudTools.logInfo(TAG, "onResp " + responseText);
                openAbilityResponseProxy.sendResponse(responseText);
            } else {
                ShareCloudTools.logWarning(TAG, "resp null");
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "onResp error: " + str, e);
        }
    }

    @Override
    public void onResume() {
        ShareCloudTools.logDebug(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        ShareCloudTools.logInfo(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        ShareCloudTools.logInfo(TAG, "onStop");
        super.onStop();
    }

    public void setContentView() {
    }

    public abstract void setLandscapeLayout();

    public abstract void setPortraitLayout();

    public void onFinish(String str) {
        // The activity finishes before the response is sent.
        finish();
        onResp(str);
    }

    public void onResp() {
        onResp("back");
    }
}
