/*
 * Keeps in-memory caches of the syncable apps, their on/off status and their package lists, and
 * publishes app-list snapshots through a shared flow. A refresh comes from onChanged or an outside
 * call to fetchSyncListLocked. The isRefreshing flag lets only one refresh run at a time, and
 * realFetchSyncListLocked then filters and queries the apps, swaps the caches and emits the list.
 * Status text is built from two inputs: the cached on/off value and the SyncStatus record kept in
 * the preferences data source. The three caches are shared with callers on other threads, so every
 * read and write of them is guarded by synchronized on this object.
 */
package com.hihonor.hncloud.sync.core

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import com.hihonor.android.hncloud.bean.SyncStatus
import com.hihonor.android.hncloud.manager.CloudServiceManager
import com.hihonor.android.hncloud.operator.SwitchOperator
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil
import com.hihonor.android.hncloud.utils.TimeUtils
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.bean.AppBean
import com.hihonor.hncloud.sync.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.CommonUtils4
import unnamed.CloudUtils
import unnamed.CollectionUtils
import unnamed.CryptoUtils2
import unnamed.DispatcherProvider
import unnamed.HiAnalyticsUtil
import unnamed.HomeModuleProxy
import unnamed.LogUtil
import unnamed.ModuleChangeListener
import unnamed.NetworkUtils
import unnamed.SpUtils
import unnamed.SyncCapabilities
import unnamed.SyncPreferencesDataSource
import unnamed.UpgradeClickableSpan

/**
 * 同步数据管理仓库
 */
object SyncRepository : ModuleChangeListener {
    private val TAG = "SyncRepository"

    @JvmField
    val appContext: Context = CommonUtils4.context

    // --- 状态流 ---
    internal val syncListFlow = MutableSharedFlow<Unit>()
    /**
     * Each public SharedFlow field is a read-only view of the mutable flow above it. These flows
     * are created with no replay, so a value emitted while nothing collects is lost.
     */
    @JvmField
    val syncListState: SharedFlow<Unit> = syncListFlow

    internal val appSwitchFlow = MutableSharedFlow<String>()
    @JvmField
    val appSwitchState: SharedFlow<String> = appSwitchFlow

    internal val syncStatusFlow = MutableSharedFlow<Unit>()
    @JvmField
    val syncStatusState: SharedFlow<Unit> = syncStatusFlow

    internal val refreshFlow = MutableSharedFlow<String>()
    @JvmField
    val refreshState: SharedFlow<String> = refreshFlow

    /**
     * Carries app-list snapshots. A fetch, emitAppList and switchSyncAppOld emit the cached list,
     * and clearSyncStatus emits an empty list.
     */
    private val _emitFlow = MutableSharedFlow<List<AppBean>>()
    @JvmField
    val emitState: SharedFlow<List<AppBean>> = _emitFlow

    // 数据存储
    internal val appPackagesMap = HashMap<String, List<String>>()
    /**
     * A LinkedHashMap, so emitted lists keep the order in which SwitchOperator returned the apps.
     */
    internal val syncAppBeans = LinkedHashMap<String, AppBean>()
    /**
     * A fetch fills it with 1, 0 or -1 per app name. An app missing here makes getSyncStatusText
     * return an empty string.
     */
    internal val syncStatusMap = HashMap<String, Int>()
    @JvmField
    val preferencesDataSource = lazy { SyncPreferencesDataSource(appContext) }
    private val dataSource by preferencesDataSource

    // 原子操作锁，防止并发刷新导致的状态污染
    internal val isRefreshing = AtomicBoolean(false)

    /**
     * value is read as bit flags. Bit 1 starts a list fetch, and bit 8 re-emits the cached list.
     * For example, 9 does both. Because the fetch runs asynchronously, the re-emit may still carry
     * the old cache.
     */
    override fun onChanged(value: Int) {
        LogUtil.i(TAG, "onChanged module:$value")
        if ((value and 1) != 0) {
            fetchSyncListLocked()
        }
        if ((value and 8) != 0) {
            DispatcherProvider.io.launch { emitAppList() }
        }
    }

    /**
     * 下发 Repository 清理同步数据
     */
    fun clearSyncStatus() {
        // Clears the persisted maps, the V2 record and the SYNC_DATA preferences first, then the
        // memory caches. After this, getSyncStatusText returns empty text for every app until the
        // next fetch.
        val source = dataSource
        LogUtil.i("SyncPreferencesDS", "clearSyncStatus")
        source.syncStatusMap.clear()
        source.syncEndStatusMap.clear()
        source.v2SyncStatus = null
        SpUtils.clear(appContext, "SYNC_DATA")
        // 清理内存状态
        synchronized(this@SyncRepository) {
            syncStatusMap.clear()
            syncAppBeans.clear()
            appPackagesMap.clear()
        }
        LogUtil.i(TAG, "clearSyncStatus emit empty list")
        // Emitted from a coroutine because emit suspends; collectors receive an empty app list.
        DispatcherProvider.io.launch { _emitFlow.emit(emptyList()) }
    }

    // 基于App的三方云空间同步转化各状态码文本
    fun getSyncStatusText(activity: Context, appName: String, showUpgradeDialog: Boolean): CharSequence {
        LogUtil.i(TAG, "getSyncStatusText $appName")
        // Read under the lock; null means the last fetch did not keep this app.
        val status = synchronized(this@SyncRepository) {
            syncStatusMap[appName]
        }
        if (status == null) {
            return ""
        }
        val syncStatus = getSyncStatus(appName)
        // Uses the same gallery-and-V2 test as getSyncStatus, so the gallery text is built from
        // the V2 record whenever one exists.
        return if (SyncCapabilities.isGalleryApp(appName) && SyncCapabilities.isSyncV2Enabled()) {
            getGalleryStatusText(activity, syncStatus, status, showUpgradeDialog)
        } else {
            getStatusText(activity, appName, syncStatus, status)
        }
    }

    private fun getGalleryStatusText(
        activity: Context,
        syncStatus: SyncStatus?,
        status: Int,
        showUpgradeDialog: Boolean
    ): CharSequence {
        LogUtil.i("SyncStatusConverter", "getGalleryStatusText syncStatus: $syncStatus")
        // Text is shown only while the cached switch value is 1 and a record exists.
        if (syncStatus == null || status != 1) {
            return ""
        }
        val syncStatusCode = syncStatus.status
        val resultCode = syncStatus.resultCode
        val time = syncStatus.time
        return when (syncStatusCode) {
            // 无WLAN暂停
            901 -> {
                // Once Wi-Fi is connected again, the last sync time is shown instead of the pause
                // message.
                if (NetworkUtils.isWifiConnected(CommonUtils4.context)) {
                    TimeUtils.formatSyncTimeForMainPage(CommonUtils4.context, time)
                } else {
                    // A resultCode of 2 selects the upload-paused wording; any other value selects
                    // the sync-paused wording.
                    if (resultCode == 2) {
                        activity.getString(R.string.message_no_wlan_upload_paused)
                    } else {
                        activity.getString(R.string.message_no_wlan_sync_paused)
                    }
                }
            }
            // 网络不可用暂停
            913 -> {
                if (NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
                    TimeUtils.formatSyncTimeForMainPage(CommonUtils4.context, time)
                } else {
                    if (resultCode == 2) {
                        activity.getString(R.string.message_net_disable_upload_paused)
                    } else {
                        activity.getString(R.string.message_net_disable_sync_paused)
                    }
                }
            }
            // 低电量暂停
            911 -> {
                if (resultCode == 2) {
                    // The low-battery threshold is inserted as the format argument of the message.
                    activity.getString(R.string.message_battery_low_upload_paused, SyncCapabilities.getLowBatteryThreshold())
                } else {
                    activity.getString(R.string.message_battery_low_sync_paused, SyncCapabilities.getLowBatteryThreshold())
                }
            }
            // 省电模式暂停
            904 -> activity.getString(R.string.message_save_power_sync_paused)
            // 上传中
            903 -> {
                // A resultCode of 1 shows the last sync time; any other value shows the uploading
                // message.
                if (resultCode == 1) {
                    TimeUtils.formatSyncTimeForMainPage(CommonUtils4.context, time)
                } else {
                    activity.getString(R.string.message_uploading)
                }
            }
            // 空间不足，提示升级空间
            905 -> {
                // The link text is formatted into the full message. The clickable span starts at
                // the first occurrence of the link text and runs to the end of the message.
                val upgradeSpan = UpgradeClickableSpan(activity, showUpgradeDialog)
                val linkRes = R.string.message_upgrade_space_link
                val text = activity.getString(R.string.message_space_low_upgrade, activity.getString(linkRes))
                val spannable = SpannableString(text)
                val linkText = activity.getString(linkRes)
                spannable.setSpan(upgradeSpan, text.indexOf(linkText), text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable
            }
            // 上传暂停
            909,
            915 -> {
                // Codes 909 and 915 share this branch: a resultCode of 2 shows upload paused, and
                // anything else shows the last sync time.
                if (resultCode == 2) {
                    activity.getString(R.string.message_upload_paused)
                } else {
                    TimeUtils.formatSyncTimeForMainPage(CommonUtils4.context, time)
                }
            }
            910 -> TimeUtils.formatSyncTimeForMainPage(CommonUtils4.context, time)
            // 数据更新中
            902 -> activity.getString(R.string.hncloud_data_updating)
            // 同步暂停
            900 -> activity.getString(R.string.hncloud_syncing_paused)
            else -> ""
        }
    }

    /**
     * Used for non-gallery apps, or for gallery when V2 is off. A record status of 0 shows
     * updating. A status of 1 shows the last sync time, except that gallery with resultCode -1
     * shows paused. Any other status shows nothing.
     */
    private fun getStatusText(activity: Context, appName: String, syncStatus: SyncStatus?, status: Int): String {
        LogUtil.i("SyncStatusConverter", "convertStatusText appName:${appName}, syncStatus:$syncStatus}")
        if (syncStatus == null || status != 1) {
            return ""
        }
        LogUtil.i("SyncStatusConverter", "convertStatusText syncStatus: $syncStatus")
        return if (syncStatus.status == 0) {
            activity.getString(R.string.hncloud_data_updating)
        } else if (syncStatus.status == 1) {
            if (SyncCapabilities.isGalleryApp(appName) && syncStatus.resultCode == -1) {
                activity.getString(R.string.hncloud_syncing_paused)
            } else {
                TimeUtils.formatSyncTimeForMainPage(activity, syncStatus.time)
            }
        } else {
            ""
        }
    }

    /**
     * A client's sync started or ended (syncEnd).
     */
    @JvmStatic
    fun updateSyncStatus(appName: String, syncEnd: Boolean) {
        // Fire-and-forget: returns before the body runs on the io dispatcher.
        DispatcherProvider.io.launch { updateSyncStatusBody(syncEnd, appName) }
    }

    /**
     * 保存V2数据
     */
    fun updateV2SyncStatus(syncStatus: SyncStatus) {
        // Also fire-and-forget on io; callers cannot rely on the V2 record being saved when this
        // returns.
        DispatcherProvider.io.launch { updateV2SyncStatusBody(syncStatus) }
    }

    /**
     * 获取开关缓存数据
     */
    @JvmStatic
    fun getSyncStatus(appName: String): SyncStatus? {
        val source = dataSource
        val cache = source.syncStatusMap
        // For gallery with V2 enabled, the V2 record is preferred and the per-app entry is the
        // fallback. Every other app reads only its per-app entry, and the result is null when
        // nothing was saved.
        if (SyncCapabilities.isGalleryApp(appName) && SyncCapabilities.isSyncV2Enabled()) {
            return source.v2SyncStatus ?: cache[appName]
        }
        return cache[appName]
    }

    /**
     * 数据同步对外使用
     */
    @JvmStatic
    fun fetchSyncListLocked() {
        // No refresh happens before the agreement is accepted.
        if (!AccountSpUtil.isAgreed()) {
            LogUtil.i(TAG, "fetchSyncList no agreement")
            return
        }
        LogUtil.i(TAG, "fetchSyncListLocked")
        // The compare-and-set admits one refresh at a time. A call made while one is running is
        // dropped, not queued.
        if (!isRefreshing.compareAndSet(false, true)) {
            LogUtil.warningWithError(null, TAG, "fetchSyncListLocked is refreshing")
            return
        }
        DispatcherProvider.default.launch {
            try {
                // functionAwake is true until the init flag has been written, which the fetch does
                // once it keeps its first supported app.
                realFetchSyncListLocked(!AccountSpUtil.getBoolean(CommonUtils4.context, "init", false))
            } finally {
                // Resets the flag even if the fetch throws. Because the fetch ends with a
                // two-second delay, calls in that window are still dropped.
                isRefreshing.set(false)
            }
        }
    }

    internal suspend fun realFetchSyncListLocked(functionAwake: Boolean) {
        // Results are built in local maps and swapped in at the end, so readers never see a
        // half-built cache. The local appPackagesMap shadows the field, which is why the field is
        // written through this@SyncRepository.
        val statusMap = HashMap<String, Int>()
        val appMap = LinkedHashMap<String, AppBean>()
        val appPackagesMap = HashMap<String, List<String>>()
        val appList: MutableList<AppBean> = SwitchOperator.selectAppNameList(appContext)
        LogUtil.i(TAG, "realFetchSyncListLocked appList:" + appList.size)
        // 获取有同步标识以及可同步的应用
        val filterList = appList.filter { app ->
            app.syncApp && app.appEnable == 1
        }
        //对获取到同步文件路径的应用进行处理
        val filterAppList = filterList.mapNotNull { app ->
            val file = CloudUtils.queryAppDataFromProviders(appContext, app.appName, app.appPkgs, null)
            // A provider result of 0 drops the app and reports it if its switch is on. A result of
            // 1 keeps the app. Any other result drops it silently.
            when (file) {
                0 -> {
                    LogUtil.i(TAG, "realFetchSyncListLocked no supported:" + app.syncStatus + app.appName + " status:")
                    if (app.syncStatus == 1) {
                        // 已开启的三方云空间云空间不支持同步，记录体验上报
                        DispatcherProvider.io.launch {
                            // The report runs in its own coroutine and is not awaited.
                            HiAnalyticsUtil.reportNoSupportedApp(appContext, app.appName)
                        }
                    }
                    null
                }
                1 -> {
                    //处理同步状态差异
                    if (app.appName == "hnkeychain") {
                        // For this app only, the switch state stored by SwitchOperator overrides
                        // the bean's status when the two differ.
                        val appSync = SwitchOperator.querySwitchState(app.appName)
                        if (CollectionUtils.isNotNull(appSync) && appSync.syncStatus != app.syncStatus) {
                            app.syncStatus = appSync.syncStatus
                        }
                    }
                    // A null parse result becomes an empty list. That list is cached and also
                    // passed on when the app is first initialised.
                    val appPkgsSet = CryptoUtils2.parseProviderPageNames(app.appPkgs).orEmpty()
                    appPackagesMap[app.appName] = appPkgsSet
                    // Dispatched on every fetch in which gallery is kept with its switch on, not
                    // only on a change.
                    if (app.appName == "gallery" && app.syncStatus == 1) {
                        // 图库同步已开启时通知主页
                        HomeModuleProxy.homeModule.dispatchTask("HnCloudMainActivity", true)
                    }
                    if (functionAwake) {
                        // On the first fetch, apps that are switched on and not authRingVerify are
                        // initialised. The init flag is then written, so later fetches pass false.
                        if (app.syncStatus == 1 && !app.authRingVerify) {
                            initSwitchFirst(app.appName, appPkgsSet)
                        }
                        AccountSpUtil.putBoolean(CommonUtils4.context, "init", true)
                    }
                    // Normalises the switch value: for example, a syncStatus of 2 is stored as -1.
                    statusMap[app.appName] =
                        if (app.syncStatus == 1) {
                            1
                        } else if (app.syncStatus == 0) {
                            0
                        } else {
                            -1
                        }
                    appMap[app.appName] = app
                    app
                }
                else -> {
                    null
                }
            }
        }

        // Returning here leaves the old caches in place and emits nothing. It also skips the
        // device report and the delay.
        if (filterAppList.isEmpty()) {
            LogUtil.i(TAG, "realFetchSyncListLocked appList is empty")
            return
        }

        val list = synchronized(this@SyncRepository) {
            // Caches are replaced with this fetch's beans, statuses and package lists; a change in
            // the set of app names is logged.
            if (syncAppBeans.keys != appMap.keys) {
                LogUtil.i(
                    TAG,
                    "realFetchSyncListLocked changed old:" + syncAppBeans.keys + " new:" + appMap.keys
                )
            }
            syncStatusMap.clear()
            syncAppBeans.clear()
            this@SyncRepository.appPackagesMap.clear()
            syncStatusMap.putAll(statusMap)
            syncAppBeans.putAll(appMap)
            this@SyncRepository.appPackagesMap.putAll(appPackagesMap)
            // The snapshot is copied inside the lock, so the suspending emit below runs without
            // holding it.
            syncAppBeans.values.toList()
        }

        LogUtil.i(TAG, "realFetchSyncListLocked filter appList:" + list.size)
        // With collectors present, emit suspends until each has received the list.
        _emitFlow.emit(list)
        if (functionAwake) {
            // 只在初始化开启时候调用, 向服务中心上报数据同步设备信息
            CloudServiceManager.getInstance(appContext).reportDeviceSwitch()
        }
        // Keeps isRefreshing set for two seconds after a successful fetch, so repeated triggers in
        // that time are dropped.
        delay(2000)
    }

    /**
     * 对外主动调用开关
     */
    @JvmStatic
    fun switchSyncApp(
        checked: Boolean,
        srcChannel: String,
        channelId: String,
        appNames: List<String>,
        needReport: Boolean
    ) {
        LogUtil.i(TAG, "switchSyncApp appName:$appNames")
        // The launched coroutine's own scope is passed to the body.
        DispatcherProvider.io.launch {
            switchSyncAppBody(appNames, checked, srcChannel, channelId, needReport, this)
        }
    }

    // 数据同步App列表
    suspend fun emitAppList() {
        // Re-publishes the current cache without refetching; the copy is taken under the lock.
        val list = synchronized(this@SyncRepository) {
            syncAppBeans.values.toList()
        }
        LogUtil.i(TAG, "switchSyncApp appList:" + list.size)
        _emitFlow.emit(list)
    }

    @JvmStatic
    fun batchUploadFinish(appName: String) {
        // Runs on io and returns before the emit happens.
        DispatcherProvider.io.launch {
            LogUtil.i(TAG, "batchUploadFinish appName:$appName")
            batchUploadFinishEmit(appName)
        }
    }

    /**
     * App第一次开启时初始化
     *
     * @param appName appName
     */
    private fun initSwitchFirst(appName: String, appPkgs: List<String>) {
        LogUtil.i(TAG, "initSwitchFirst appName:$appName")
        // Notification runs asynchronously and is not awaited by the fetch.
        DispatcherProvider.io.launch {
            BaseSyncCommonUtil.notifyAppSync(appContext, appName, appPkgs)
        }
    }

    /**
     * 开启数据同步App
     */
    internal fun switchOpenInner(
        appName: String,
        source: String = "",
        switchName: String = "",
        skipUpdate: Boolean = false,
        appNames: List<String>
    ) {
        LogUtil.i(TAG, "switchOpenInner $appName")
        // The cache is set to on before the persisted switch is written. skipUpdate skips only the
        // persisted write; the notification and the click report still run.
        synchronized(this@SyncRepository) {
            syncStatusMap[appName] = 1
        }
        if (!skipUpdate) {
            SwitchOperator.updateSwitchState(appContext, appName, 1)
        }
        // appNames is passed where notifyAppSync takes the package list.
        BaseSyncCommonUtil.notifyAppSync(appContext, appName, appNames)
        HiAnalyticsUtil.reportDataSyncClick(appName, "0", null, source, switchName, "")
    }

    // 切换为数据同步，兼容以前逻辑
    fun switchSyncAppOld(syncStatus: Int, appName: String) {
        // Updates the status map and mutates the cached bean in place under the lock. If no bean
        // exists for the app, only the status map changes, and the emitted list stays as it was.
        val list = synchronized(this@SyncRepository) {
            syncStatusMap[appName] = syncStatus
            val value = syncAppBeans[appName]
            if (value != null) {
                value.syncStatus = syncStatus
            }
            syncAppBeans.values.toList()
        }
        LogUtil.i(TAG, "switchSyncAppOld appList:" + list.size)
        // The list is emitted from a coroutine so collectors receive it.
        DispatcherProvider.io.launch { _emitFlow.emit(list) }
    }
}
