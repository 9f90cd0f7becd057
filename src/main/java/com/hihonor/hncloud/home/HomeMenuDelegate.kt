/*
 * Runs the main cloud activity's toolbar menu: the help item's event badge, the overflow menu with
 * its shortcut red dot, the shortcut tip bubble, the support SDK launch and the right
 * navigation-bar inset. setMenuItem works out whether to show the shortcut and its red dot from
 * the region, shortcut support, and the stored close count and close time, then installs a fresh
 * action provider. The help badge and the popup menu both lead to openSupport. openSupport
 * initialises the support SDK on its first successful call and on later calls only launches it.
 * The popup menu state is built lazily, the first time menuHelper is read.
 */
package com.hihonor.hncloud.home

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.ListPopupWindow
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.hihonor.android.support.SupportReq
import com.hihonor.android.support.SupportSDK
import com.hihonor.android.widget.HwToolbar
import com.hihonor.framework.common.StringUtils
import com.hihonor.hncloud.activity.HnCloudMainActivity
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.base.utils.CountryUtil
import com.hihonor.hncloud.config.ConfigManager
import com.hihonor.uikit.phone.hnbubble.widget.HnBubblePop
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.mars.xlog.Log
import unnamed.AppConfigUtils
import unnamed.ClickDispatcher3
import unnamed.BackupServiceProxy
import unnamed.AppUtils
import unnamed.DeviceUtils
import unnamed.ScreenLayoutUtils
import unnamed.EventBadgeActionProvider
import unnamed.EventReporter
import unnamed.MenuActionProvider
import unnamed.PageTracker
import unnamed.PopupMenuState
import unnamed.ShareCloudTools
import unnamed.ShortcutManager
import unnamed.SpUtils
import unnamed.SupportJumpCallback
import unnamed.SupportLifecycleCallbacks
import unnamed.SupportUploadResultListener
import unnamed.SupportUtil

/**
 * Description: Toolbar menu delegate of HnCloudMainActivity
 */
@NBSInstrumented
class HomeMenuDelegate(
    val activity: HnCloudMainActivity,
) : OnApplyWindowInsetsListener {

    /**
     * The popup state is created only when menuHelper is first read, and its callback opens
     * support.
     */
    val menuHelperLazy = lazy {
        PopupMenuState(activity) { openSupport() }
    }

    val menuHelper: PopupMenuState
        get() = menuHelperLazy.value

    var toolbar: HwToolbar? = null

    var initFlag = ScreenLayoutUtils.getDeviceMode(activity)


    /**
     * The badge is shown until the stored event_badge flag becomes true, and openSupport is what
     * sets it. Once it is true, the help item gets no provider.
     */
    fun setupEventBadge() {
        if (!SpUtils.getBoolean(activity, "SYNC_DATA", "event_badge", false)) {
            ShareCloudTools.logInfo("HomeMenuDelegate", "setEventBadgeBg")
            val provider = EventBadgeActionProvider(activity)
            provider.hostActivity = activity
            // A badge click opens support, which sets the flag, so the next call to this method
            // removes the badge.
            provider.onBadgeClick = { openSupport() }
            activity.setToolbarActionProvider(R.id.tv_help, provider)
        } else {
            activity.setToolbarActionProvider(R.id.tv_help, null)
        }
    }

    /**
     * Only the latest bubble is kept, so that a new tip can dismiss the previous one.
     */
    var bubblePop: HnBubblePop? = null

    /**
     * Holds the navigation bar's right inset minus the cutout's, as computed by
     * onApplyWindowInsets.
     */
    var insetRight = 0

    /**
     * Reading menuHelper here creates the popup state if it does not exist yet. When fromActBar is
     * true, the ShortcutTip event is not reported.
     */
    fun showShortcutTip(fromActBar: Boolean) {
        val mainPopupMenu: ListPopupWindow? = menuHelper.popupWindow
        if (mainPopupMenu?.isShowing == true) {
            ShareCloudTools.logInfo("HomeMenuDelegate", "showShortcutTip: mMainPopupMenu is showing")
        } else {
            // 工具栏布局完成后显示快捷方式气泡
            val hwToolbar: View = activity.hwToolbar
            // The bubble is posted so it anchors to the toolbar after layout. Any earlier bubble
            // is dismissed first, so at most one is showing.
            hwToolbar.post {
                bubblePop?.dismiss()
                val pop = HnBubblePop(activity)
                pop.showAsDropDown(hwToolbar)
                bubblePop = pop
            }

            if (!fromActBar) {
                // The event value is the stored close count of the shortcut card, which reads as 0
                // if it was never saved.
                PageTracker.reportEventWithValue(
                    "HnCloudMainActivity",
                    "ShortcutTip",
                    "",
                    AccountSpUtil.getInt(
                        ShortcutManager.getInstance().context,
                        "shortcut_card_close_count",
                        0,
                    ).toString(),
                    null,
                )
            }
        }
    }

    /**
     * True only when the last setMenuItem call decided to show the shortcut red dot.
     */
    var shortcutShown = false

    fun setMenuItem(fromNextBg: Boolean, shouldShowRedDot: Boolean, isBackgroundRefresh: Boolean) {
        val showPopup = arrayListOf<Int>()
        var showShortcut = false
        var redDotVisible = false

        // This is reset on every call, so an old true value cannot survive when the shortcut
        // branch is skipped.
        shortcutShown = false
        val shortcutManager = ShortcutManager.getInstance()
        // The shortcut is offered only in the NA region, on devices that support it, when the call
        // does not come from the next background, and while no shortcut has been created yet.
        if (DeviceUtils.isNaRegion() &&
            shortcutManager.isSupported &&
            !fromNextBg &&
            !ShortcutManager.getInstance().hasCreatedShortcut()
        ) {
            showShortcut = true
            val manager = ShortcutManager.getInstance()
            val context = manager.context
            // The red dot also requires the manager to allow it and the dot not to have been
            // clicked before.
            if (manager.canShowRedDot() &&
                !AccountSpUtil.getBoolean(context, "shortcut_red_dot_clicked", false)
            ) {
                // Example: with a threshold of 3, 3 closes and a last close 4 days ago (345600000
                // ms ≥ 259200000 ms), the dot shows. With only 2 closes, it does not.
                val closeCount = AccountSpUtil.getInt(context, "shortcut_card_close_count", 0)
                ConfigManager.getInstance()
                // 关闭次数达到配置值，且距上次关闭已满 3 天
                if (closeCount >= StringUtils.stringToInteger(
                        AppConfigUtils.getAppConfigValue("shortcutCreateShowCount"),
                        3,
                    ) &&
                    System.currentTimeMillis() - AccountSpUtil.getLong(
                        context,
                        "shortcut_card_close_time",
                        0L,
                    ) >= 259200000L
                ) {
                    redDotVisible = true
                }
            }
            // When the shortcut branch is skipped, shortcutShown stays false.
            shortcutShown = redDotVisible
        }
        ShareCloudTools.logInfo(
            "HomeMenuDelegate",
            "setMenuItem showPopup:$shouldShowRedDot" +
                    " showShortcut:$showShortcut" +
                    " isShowRedDot:$shortcutShown",
        )
        activity.setToolbarActionProvider(
            R.id.tv_more,
            // The listener captures this call's showShortcut, so the value is fixed until the
            // next setMenuItem.
            MenuActionProvider(activity, shortcutShown, shouldShowRedDot, ClickDispatcher3(11, this, kotlin.jvm.internal.Ref.BooleanRef().also { it.element = showShortcut })),
        )

        // The red-dot event is reported only for background refreshes that actually show the dot.
        if (isBackgroundRefresh && shortcutShown) {
            ShortcutManager.getInstance()
            PageTracker.reportEvent("HnCloudMainActivity", "ActionBarMoreRedDot", "")
        }
    }

    /**
     * Every call records a menu click, sets event_badge so that setupEventBadge drops the badge
     * next time, and flushes the log before support opens.
     */
    fun openSupport() {

        BackupServiceProxy.delegate?.onStart(activity)

        val params = LinkedHashMap<String, String>()
        params["menuTitle"] = activity.getString(R.string.help_service)
        EventReporter.reportMenuClick(params)
        SpUtils.putBoolean(activity, "SYNC_DATA", "event_badge", true)
        Log.appenderFlush(false)
        val supportUtil = SupportUtil.getInstance()
        val applicationContext: Context = activity.applicationContext
        // Once the SDK is initialised, every later call goes straight to launching it.
        if (supportUtil.isInit) {
            SupportSDK.launchSdk(activity, false)
        } else {
            try {
                val config = SupportUtil.config
                // If there is no config, nothing is initialised or launched, and isInit stays
                // false.
                if (config != null) {
                    val isNaRegion = DeviceUtils.isNaRegion()
                    val channelId = if (isNaRegion) "23101" else "24013"
                    if (!isNaRegion) {
                        ShareCloudTools.logInfo("SupportUtil", "channelId = $channelId")
                    }
                    // The production support URL is used only when the GRS environment is PRD;
                    // every other environment gets the test URL.
                    val serverUrl = if (GrsUtil.env == GrsUtil.BaseUrl.PRD) {
                        applicationContext.getString(R.string.prd_support_url)
                    } else {
                        applicationContext.getString(R.string.test_support_url)
                    }
                    val builder = SupportReq.Builder()
                        .setAppCode(applicationContext.packageName)
                        .setAppKey(config.appKey as String)
                        .setLogPath(config.logPath as String)
                        .setYoChannelCode(channelId)
                    var countryCode = AccountSpUtil.getString(applicationContext, "countryCode")
                    // An empty stored country code falls back to CN.
                    if ("" == countryCode) {
                        ShareCloudTools.logError("CountryUtil", "countryCode is empty")
                        countryCode = "CN"
                    }
                    SupportSDK.init(
                        builder.setCountryCode(countryCode)
                            .setLanguageCode(CountryUtil.getLanguageCode())
                            .setDefaultLanguageCode("zh-cn")
                            .setSupportServerUrl(serverUrl)
                            .setJumpCallback(SupportJumpCallback())
                            .build(),
                        applicationContext,
                    )
                    // If SupportSDK.init throws, this line is never reached and the catch only
                    // logs the error, so the next call tries to initialise again.
                    supportUtil.isInit = true
                    SupportSDK.launchSdk(activity, false)
                    ShareCloudTools.logInfo("SupportUtil", "init support sdk success")
                }
            } catch (e: Exception) {
                ShareCloudTools.logError("SupportUtil", "init support sdk error - " + e.message)
            }
            // The lifecycle callbacks are registered only on the call that initialises the SDK,
            // because later calls take the first branch.
            if (supportUtil.isInit && applicationContext is Application) {
                applicationContext.registerActivityLifecycleCallbacks(SupportLifecycleCallbacks())
            }
        }
        SupportUtil.getInstance()
        // The upload-result listener is set again on every call, in both branches.
        SupportSDK.setNotifyUploadResult(SupportUploadResultListener())
    }

    /**
     * In left-to-right layouts, the right inset is the navigation bar's right inset minus the
     * cutout's right inset; in RTL it stays 0. For example, a bar of 120 and a cutout of 80 give
     * 40. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insetRight = 0
        if (!AppUtils.isRtlLayout()) {
            insetRight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).right
            if (insetRight > 0) {
                insetRight -= insets.getInsets(WindowInsetsCompat.Type.displayCutout()).right
            }
        }
        return insets
    }
}
