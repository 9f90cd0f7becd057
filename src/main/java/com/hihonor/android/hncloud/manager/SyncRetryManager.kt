/*
 * Decides, off the caller's thread, whether to start a WLAN sync retry after an earlier sync
 * failure. The public entry point launches the synchronized check in a coroutine on the Default
 * dispatcher. The check first requires Wi-Fi enhancement to be available, an account to be logged
 * in and the stored "wlan" sync status to be open. It then reads the last failure time and the
 * retry count kept through SpUtil. A retry runs when the call comes from the home page, or when
 * fewer than five retries were made and an hour has passed since the failure; each retry raises
 * the stored count.
 */
package com.hihonor.android.hncloud.manager

import android.content.Context
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil
import com.hihonor.android.hncloud.utils.SpUtil
import com.hihonor.hncloud.bean.AppBean
import com.hihonor.hncloud.config.ConfigManager
import com.hihonor.hncloud.config.db.DbManager
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import unnamed.AccountLoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CryptoUtils
import unnamed.ShareCloudTools
import unnamed.SyncConfigRepoDelegate
import unnamed.TimeUtil

/**
 * 同步重试管理器，负责在同步失败后重试同步，
 * 包含重试条件判断、重试频率限制等功能。
 */
object SyncRetryManager {
    private const val TAG = "SyncRetryManager"

    // 最大重试次数
    private const val MAX_RETRY_COUNT = 5

    // 重试时间间隔60分钟
    private const val RETRY_INTERVAL = 60 * 60 * 1000L

    /**
     * 检查是否需要重试同步
     * 如果进首页或符合重试条件时将会进行同步，并且更新重试次数。
     *
     * @param context 应用上下文，用于访问系统服务和资源
     * @param isFromHomePage 是否来自主页，主页进入的情况不检查次数是否超值
     */
    fun checkShouldRetrySync(context: Context, isFromHomePage: Boolean) {
        val defaultDispatcher = Dispatchers.Default
        // The caller returns at once and gets no result; all gating and the sync itself happen
        // inside this coroutine.
        ShareCloudTools.createScope(defaultDispatcher).launch {
            check(isFromHomePage, context)
        }
    }

    /**
     * Locks the SyncRetryManager object, so checks launched together run one after another and the
     * read-then-increment of the retry count is not interleaved.
     */
    @Synchronized
    private fun check(isFromHomePage: Boolean, context: Context) {
        //1. 检查wlan同步是否打开
        ConfigManager.getInstance()
        // This lookup uses the context held by SyncConfigRepoDelegate, not the one passed in; with
        // no "wlan" row the bean is null.
        val dbAppBean: AppBean? = DbManager.getInstance(SyncConfigRepoDelegate.getInstance().context as Context)
            .getSyncConfigByAppName("wlan")
        // Only status 1 counts as open, and a null bean gives false.
        val isWlanSwitchOpen = dbAppBean?.syncStatus == 1
        ShareCloudTools.logInfo(TAG, "checkShouldRetrySync " +
                "isFromHomePage: $isFromHomePage" +
                " isWlanSwitchOpen: $isWlanSwitchOpen")

        //2. 满足同步条件
        if (!CryptoUtils.isWifiEnhanceAvailable()
            || !AccountLoginState.hasAccountInfo(context)
            || !isWlanSwitchOpen) {
            ShareCloudTools.logWarningWithError(null, TAG, "retry sync condition not satisfied")
            return
        }

        //3. 检查最后一次同步失败时间
        val isNeedSetTime = if (SpUtil.getLastSyncFailTime(context) <= 0L) {
            ShareCloudTools.logInfo(TAG, "checkShouldRetrySync no last sync fail time")
            return
        } else {
            val lastSyncFailTime = SpUtil.getLastSyncFailTime(context)
            ShareCloudTools.logInfo(TAG, "checkShouldRetrySync lastSyncFailTime: $lastSyncFailTime")
            val dateFormat: SimpleDateFormat = TimeUtil.dateFormat
            // True when the failure's calendar date in the device zone is not today; for example,
            // a failure at 23:50 yesterday checked at 00:10 today gives true.
            !Instant.ofEpochMilli(lastSyncFailTime).atZone(ZoneId.systemDefault()).toLocalDate()
                .isEqual(LocalDate.now())
        }

        //4. 如果 lastSyncFailTime 不是今天，则重置重试状态
        if (isNeedSetTime) {
            // Runs before the frequency check, so that check reads the status as reset for the new
            // day.
            SpUtil.clearRetryStatus(context)
        }

        //5. 进入首页或者未超过频率限制，则进行重试同步，并增加重试次数
        if (isFromHomePage || !isFrequencyLimited(context)) {
            retrySync(context)
            // The count rises after the sync call returns, also for home-page retries, so those
            // count toward the cap for later checks that do not come from the home page.
            SpUtil.setRetryCount(
                context, SpUtil.getRetryCount(context) + 1)
        }
    }

    /**
     * 检查同步重试频率是否受限
     */
    private fun isFrequencyLimited(context: Context): Boolean {
        val lastSyncFailTime = SpUtil.getLastSyncFailTime(context)
        val retryCount = SpUtil.getRetryCount(context)
        ShareCloudTools.logInfo(
            TAG,
            "isFrequencyLimited retryCount: $retryCount lastSyncFailTime: $lastSyncFailTime"
        )
        // Example: with 2 retries and a failure 30 minutes ago, 1,800,000 < 3,600,000, so the
        // check is limited; with a count of 5, it is limited at any time.
        return (retryCount >= MAX_RETRY_COUNT || (System.currentTimeMillis() - lastSyncFailTime < RETRY_INTERVAL))
    }

    /**
     * 重试同步
     *
     * @param context 应用上下文，用于访问系统服务和资源
     */
    private fun retrySync(context: Context) {
        BaseSyncCommonUtil.wlanSync(context, "retrySync")
    }
}
