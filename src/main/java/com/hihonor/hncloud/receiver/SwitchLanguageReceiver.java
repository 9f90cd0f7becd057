/*
 * Reacts to system locale changes by requesting a configuration refresh through ConfigManager, and
 * only when LanguageStrings reports all strings empty. The constructor registers an activity
 * lifecycle listener only when given an Application context.
 */
package com.hihonor.hncloud.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.job.NetRequestJob;
import com.hihonor.secure.android.common.intent.SafeIntent;

import unnamed.ActivityLifecycleListener;
import unnamed.CommonUtils4;
import unnamed.DelegatingCallback;
import unnamed.DispatchingListener;
import unnamed.LanguageStrings;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.StreamEncoderHolder;

/**
 * 监听语言切换广播
 *
 */
public class SwitchLanguageReceiver extends BaseReceiver {
    /**
     * Set to true when a locale change starts a refresh; nothing in this class resets it.
     */
    public volatile boolean localeChanged = false; // 语言是否已切换

    /**
     * Guards refreshLanguageMap against starting a second request. It is set before the request is
     * built and not cleared in this class, so later calls return early until other code resets it.
     */
    public volatile boolean refreshing = false;

    public SwitchLanguageReceiver(Context context) {
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this, 1));
        }
    }

    @Override
    public final void doReceive(Context context, Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        String action = safeIntent.getAction();
        if (action == null || context == null) {
            return;
        }
        ShareCloudTools.logInfo("SwitchLanguageReceiver", "doReceive action:" + action);
        if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            ConfigManager.getInstance();
            if (LanguageStrings.isAllEmpty()) {
                localeChanged = true;
                refreshLanguageMap();
            }
        }
    }

    public final void refreshLanguageMap() {
        LogUtil2.appendAndLog(new StringBuilder("refreshLanguageMap start isRefreshLanguageDoing:"), refreshing, "SwitchLanguageReceiver");
        if (refreshing) {
            return;
        }
        refreshing = true;
        // The success and failure listeners both wrap this same DispatchingListener, so either
        // outcome of the refresh request reaches it.
        DispatchingListener listener = new DispatchingListener(this, 28);
        NetRequestJob request = ConfigManager.refreshConfig(CommonUtils4.context, 8);
        request.successListener = new StreamEncoderHolder(listener);
        request.failureListener = new DelegatingCallback(listener, 9);
    }
}
