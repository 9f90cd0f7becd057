/*
 * Lazily created singleton with static helpers for config and account checks. hasLocalConfig reads
 * the stored tokens, and checkAppAuth and isIncreaseEntryApp look an app up in the synced config
 * through SyncConfigHelper. notifyCallback posts one result to the registered view-model callback
 * and then clears it, so each registration is notified at most once. getPushToken blocks its
 * caller on a latch handed to the push-token request's monitor, and it is synchronized, so
 * concurrent callers wait one at a time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.home.report.viewmodel.ActivationProcessViewModel;

import java.util.concurrent.CountDownLatch;

/**
 * 配置管理
 */
public final class CoreConfigManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile CoreConfigManager instance = null;
    /**
     * Public and volatile; notifyCallback clears it after a single delivery.
     */
    public volatile SwitchingCallback viewModelCallback;

    /**
     * 获取单例
     *
     * @return CoreConfigManager
     */
    public static CoreConfigManager getInstance() {
        if (instance == null) {
            synchronized (CoreConfigManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new CoreConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * 是否包含本地配置
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean hasLocalConfig(Context context) {
        if (context == null) {
            LogUtil.logE("CoreConfigManager", "hasLocalConfig context null");
            return false;
        } else {
            AccountLoginManager accountManager = AccountLoginState.manager;
            String serverToken = AccountSpUtil.getString(context, "serverToken");
            String deviceTicket = AccountSpUtil.getString(context, "deviceTicket");
            String accessToken = AccountSpUtil.getString(context, "accessToken");
            // && binds tighter than ||, so this is true when serverToken is empty, or when both
            // deviceTicket and accessToken are empty.
            return CollectionUtils.isEmptyString(serverToken) || CollectionUtils.isEmptyString(deviceTicket)
                    && CollectionUtils.isEmptyString(accessToken);
        }
    }

    /**
     * 检查应用权限
     *
     * @param appName 应用名称
     * @return boolean
     */
    public static boolean checkAppAuth(String appName) {
        ConfigManager.getInstance().getClass();
        AppBean appBean = SyncConfigHelper.getAppByName(appName);
        // An unknown app, or one whose authRingVerify flag is false, gives false.
        boolean result = false;
        if (appBean != null) {
            if (appBean.getAuthRingVerify()) {
                result = true;
            }
        }

        ShareCloudTools.logInfo("CoreConfigManager", "checkApp return :" + appName + " :" + result);
        return result;
    }

    /**
     * 通知回调
     *
     * @param result 结果
     */
    public final void notifyCallback(int result) {
        if (this.viewModelCallback != null) {
            // The target is cast to ActivationProcessViewModel, so any other target type throws
            // ClassCastException.
            ActivationProcessViewModel viewModel = (ActivationProcessViewModel) this.viewModelCallback.target;
            viewModel.accountState.postValue(result);
            // Cleared after posting, so a later call with no new registration does nothing.
            this.viewModelCallback = null;
            LogUtil2.logResult(result, "callback: ", "CoreConfigManager");
        }
    }

    /**
     * 获取推送token
     *
     * @param context 上下文
     */
    public final synchronized void getPushToken(Context context) {
        // Reads the cached token through the app-wide context rather than the parameter; a
        // non-empty value returns at once.
        String pushToken = AccountUtil.getSpString(CommonUtils4.context, "pushToken");
        if (TextUtils.isEmpty(pushToken)) {
            long currentTimeMillis = System.currentTimeMillis();
            // A count of one means a single countDown by whatever code holds the monitor's state
            // releases this thread.
            CountDownLatch latch = new CountDownLatch(1);
            PushTokenManager pushTokenManager = PushTokenManager.INSTANCE;
            ThumbnailDownBatchMonitor monitor = new ThumbnailDownBatchMonitor();
            monitor.startTime = currentTimeMillis;
            monitor.reportParams = context;
            monitor.state = latch;
            pushTokenManager.requestToken(monitor);

            try {
                // Waits without a timeout while the instance lock is held, so other getPushToken
                // callers wait as well.
                latch.await();
            } catch (InterruptedException e) {
                // On interrupt the wait ends early, the error is logged, and the method returns
                // without a token.
                LogUtil.logE("CoreConfigManager", "getPushToken error: " + e.getMessage());
            }

        }
    }

    /** An app the server's sync config lists that is none of the built-in sync apps opens the increase entry. */
    public boolean isIncreaseEntryApp(String appName) {
        return SyncConfigHelper.getAppByName(appName) != null && !CloneAppLists.syncAppList.contains(appName);
    }
}
