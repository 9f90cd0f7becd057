/*
 * Shows the list of apps that can sync and keeps a network-failure layout in step with
 * connectivity. appItems is the one SyncPermissionDelegate that backs appAdapter, and it also
 * receives every permission outcome. Network changes reach the UI along two paths: onNetwork posts
 * messages that handleMessage applies only when the state changes, while onResume and
 * onConfigurationChanged apply the state directly. initViewModel sets up one SyncFlowCollector per
 * ViewModel flow. onStart then asks SyncRepository for the sync list, which those collectors
 * receive.
 */
package com.hihonor.hncloud.sync.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import androidx.core.util.Consumer
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.hncloud.activity.AmsActivity
import com.hihonor.hncloud.activity.BackPressedDelegate
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.base.utils.CountryUtil
import com.hihonor.hncloud.base.utils.SpanStringClickUtil
import com.hihonor.hncloud.sync.R
import com.hihonor.hncloud.sync.adapter.SyncAppAdapter
import com.hihonor.hncloud.sync.core.SyncRepository
import com.hihonor.hncloud.sync.databinding.ActivitySyncMainBinding
import com.hihonor.hncloud.sync.viewmodel.SyncViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.AccountLoginState
import unnamed.ActivityLauncher
import unnamed.CallbackAdapter
import unnamed.ClickDispatcher
import unnamed.ScreenLayoutUtils
import unnamed.LazyInitializer
import unnamed.LogUtil2
import unnamed.NetworkUtils
import unnamed.PageTracker
import unnamed.PermissionCallback
import unnamed.PermissionGroup
import unnamed.PermissionManager
import unnamed.ShareCloudTools
import unnamed.SyncFlowCollector
import unnamed.SyncPermissionDelegate
import unnamed.SyncUIEntity

/**
 * 数据同步主页面：展示可同步的应用列表并跟踪网络状态。
 */
@NBSInstrumented
class SyncMainActivity : AmsActivity<ActivitySyncMainBinding, SyncViewModel>(), PermissionCallback {

    private lateinit var backPressedDelegate: BackPressedDelegate
    /**
     * Starts with DEFAULT_FLAG, false and an empty secondary list. appAdapter is built from this
     * same instance, so this property must stay declared above appAdapter, because Kotlin runs
     * property initializers in declaration order.
     */
    private val appItems = SyncPermissionDelegate(DEFAULT_FLAG, false).apply { secondary = ArrayList<Any>() }
    /**
     * Last network state shown in the UI. handleMessage acts only when this changes, and onResume
     * overwrites it with a direct check.
     */
    private var connected = false
    /**
     * Exposed as a plain field. Its items are appItems, so changes made through the permission
     * callbacks are reflected in the same list.
     */
    @JvmField
    val appAdapter = SyncAppAdapter(appItems)

    private val lazyCallback = lazy(LazyInitializer(this, 3))

    companion object {
        private const val TAG = "SyncMainActivity"
        const val DEFAULT_FLAG = 11
        // Only this message code counts as disconnected in handleMessage. Any other code,
        // NET_CONNECTED included, is treated as connected.
        private const val NET_DISCONNECTED = 101
        private const val NET_CONNECTED = 102
        // Delay in milliseconds before a disconnect is applied. A connected callback inside this
        // window removes the pending message, so a short drop never shows the failure layout.
        private const val NET_DISCONNECTED_TIME = 1000L
        // Key passed to notifyAppStateChanged each time the UI is shown as connected.
        private const val GALLERY = "gallery"

        @JvmStatic
        fun openLearnMore(activity: SyncMainActivity) {
            // The event is tracked before the page opens. The URL comes from GrsUtil by page name,
            // resolved with the current country and language code.
            PageTracker.trackEvent(TAG, "learn_more", null)
            ActivityLauncher.openWebPage(
                activity,
                GrsUtil.getUrlByPageName(
                    activity.mContext,
                    "URL_SYNC_MAIN_TIP",
                    CountryUtil.getCountryAndLanguageCode(),
                ),
                TAG,
            )
        }

        // The clicked view is not used. Either network view opens the wireless settings.
        @JvmStatic
        fun onNetworkClick(activity: SyncMainActivity, view: View) {
            ShareCloudTools.logInfo(TAG, "initListener networkClickBiEvent")
            NetworkUtils.openWirelessSettings(activity.mContext)
        }
    }

    /**
     * Example: connected is true and a delayed 101 arrives, so isConnected becomes false and the
     * failure layout is shown. A second 101 finds no change and does nothing. A later 102 sets
     * connected, refreshes the gallery entry and hides the layout.
     */
    override fun handleMessage(msg: Message) {
        LogUtil2.logWithInt(msg.what, "handleMessage ", SyncMainActivity.TAG)
        val isConnected = msg.what != NET_DISCONNECTED
        if (connected != isConnected) {
            LogUtil2.logWithBoolean(
                "refreshNetworkStatus, connected: ",
                SyncMainActivity.TAG,
                isConnected,
            )
            connected = isConnected
            if (connected) {
                appAdapter.notifyAppStateChanged(GALLERY)
                mNetFailedLayout.visibility = View.GONE
            } else {
                mNetFailedLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun initView() {
        super.initView()
        // Stable ids plus a cache of 10 item views let the list rebind without recreating rows
        // when notifyAppStateChanged runs.
        appAdapter.setHasStableIds(true)
        binding.recyclerView.setItemViewCacheSize(10)
        binding.recyclerView.adapter = appAdapter

        // 子标题
        val learnMore = getString(R.string.vip_learn_more_about)
        var str = getString(R.string.sync_main_sub_title)
        // The subtitle resource has a format placeholder that is filled with the learn-more text.
        // That same text is passed alone in list, so SpanStringClickUtil can find that substring
        // in str and attach the click handling.
        str = String.format(str, learnMore)
        val list = ArrayList<String>()
        list.add(learnMore)
        SpanStringClickUtil.handlerStringClick(
            this,
            binding.syncMainTip,
            list,
            str,
            CallbackAdapter(this),
        )

        binding.manageLayout.setOnClickListener(ClickDispatcher(this, 11))

        // 初始化网络
        val networkClick: (View) -> Unit = { view -> onNetworkClick(this, view) }
        mSetNetworkTip.setOnClickListener(networkClick)
        mNetworkStatus.setOnClickListener(networkClick)
    }

    override fun initViewBinding(): ActivitySyncMainBinding =
        ActivitySyncMainBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<SyncViewModel> = SyncViewModel::class.java

    override fun initViewModel() {
        super.initViewModel()
        // 按生命周期状态收集 ViewModel 中的数据流
        val syncEntities = viewModel.syncEntities
        // Collectors 0, 1 and 2 use STARTED: they are cancelled on stop and start again on each
        // start. Collectors 3, 4 and 5 use CREATED and keep collecting while the activity is
        // stopped, until it is destroyed.
        lifecycleScope.launch {
            this@SyncMainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own SyncFlowCollector, distinguished by the integer
                // argument.
                syncEntities.collect(SyncFlowCollector(this@SyncMainActivity, 0))
            }
        }
        val syncEntityFlow = viewModel.syncEntityFlow
        lifecycleScope.launch {
            this@SyncMainActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                syncEntityFlow.collect(SyncFlowCollector(this@SyncMainActivity, 3))
            }
        }
        val syncListFlow = viewModel.syncListFlow
        lifecycleScope.launch {
            this@SyncMainActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                syncListFlow.collect(SyncFlowCollector(this@SyncMainActivity, 4))
            }
        }
        val syncStateFlow = viewModel.syncStateFlow
        lifecycleScope.launch {
            this@SyncMainActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                syncStateFlow.collect(SyncFlowCollector(this@SyncMainActivity, 5))
            }
        }
        val refreshTriggerFlow = viewModel.refreshTriggerFlow
        lifecycleScope.launch {
            this@SyncMainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshTriggerFlow.collect(SyncFlowCollector(this@SyncMainActivity, 1))
            }
        }
        val membershipUpdates = viewModel.membershipUpdates
        lifecycleScope.launch {
            this@SyncMainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                membershipUpdates.collect(SyncFlowCollector(this@SyncMainActivity, 2))
            }
        }
    }

    /**
     * Enables blur, with hwscrollview as the view returned to the base class.
     */
    override fun isUseBlurView() = true

    override fun getBlurView(): View = binding.hwscrollview

    override fun bindBlurView(): List<View>? =
        if (ScreenLayoutUtils.isLargeScreen(this)) {
            mutableListOf<View>().apply {
                binding.hwscrollviewCard?.let { add(it) }
                binding.hwscrollview.let { add(it) }
            }
        } else {
            super.bindBlurView()
        }

    /**
     * Reapplies the stored connected value without checking the network again. A refresh after a
     * configuration change therefore shows the last known state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ShareCloudTools.logInfo(
            SyncMainActivity.TAG,
            "onConfigurationChanged",
        )
        if (connected) {
            appAdapter.notifyAppStateChanged(GALLERY)
            mNetFailedLayout.visibility = View.GONE
        } else {
            mNetFailedLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // A missing intent or missing extras fall back to "unknown" and false. appName is then
        // reported as the page source.
        val appName = intent?.getStringExtra("appName") ?: "unknown"
        val fromOutside = intent?.getBooleanExtra("fromOutside", false) ?: false
        ShareCloudTools.logInfo(
            SyncMainActivity.TAG,
            "onCreate appName: $appName fromOutside: $fromOutside",
        )
        PageTracker.reportSource(SyncMainActivity.TAG, appName)
        // Created here because onTopBarBack calls it. The lateinit property would throw if back
        // were handled before onCreate.
        backPressedDelegate = BackPressedDelegate(this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onPermissionGranted() {
        appItems.onPermissionGranted()
    }

    override fun onPermissionRationale(group: PermissionGroup) {
        // Rationale and permanent denial both go to onPermissionDenied. They differ only in the
        // last argument: false here and true in permissionDenied.
        appItems.onPermissionDenied(this, group, false)
    }

    override fun permissionDenied(group: PermissionGroup) {
        appItems.onPermissionDenied(this, group, true)
    }

    /**
     * A cancelled request is only logged, and appItems is not told about it.
     */
    override fun onPermissionCancel(group: PermissionGroup) {
        ShareCloudTools.logInfo(
            SyncMainActivity.TAG,
            "onPermissionCancel",
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go to PermissionManager after super, with this activity passed as the
        // PermissionCallback that the methods above implement.
        PermissionManager.handlePermissionResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The parameter connected shadows the field of the same name. The log records the account
     * login init status, not the network state.
     */
    override fun onNetwork(
        connected: Boolean,
        wifi: Boolean,
        mobile: Boolean,
    ) {
        LogUtil2.logWithInt(
            AccountLoginState.getInitStatus(),
            "onNetwork getLoginCode:",
            SyncMainActivity.TAG,
        )
        // With all three flags false, a disconnect is scheduled 1000 ms later. With connected and
        // either wifi or mobile true, any pending disconnect is removed and connected is sent at
        // once. Any other mix, such as connected with neither wifi nor mobile, posts nothing.
        if (!connected && !wifi && !mobile) {
            val msg = mUiHandler.obtainMessage(NET_DISCONNECTED)
            mUiHandler.sendMessageDelayed(msg, NET_DISCONNECTED_TIME)
        } else if (connected && (wifi || mobile)) {
            mUiHandler.removeMessages(NET_DISCONNECTED)
            val msg = mUiHandler.obtainMessage(NET_CONNECTED)
            mUiHandler.sendMessage(msg)
        }
    }

    override fun getTitleText(): String = getString(R.string.backup_more_device_data_sync)

    override fun onTopBarBack() {
        ShareCloudTools.logInfo(
            SyncMainActivity.TAG,
            "onTopBarBack",
        )
        backPressedDelegate.handleOnBackPressed()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Unlike handleMessage, this applies the state even when it has not changed, so every
        // resume re-syncs the layout and refreshes the gallery entry when online.
        val networkConnected = NetworkUtils.isNetworkConnected(mContext)

        // 初始化网络状态
        LogUtil2.logWithBoolean(
            "refreshNetworkStatus, connected: ",
            SyncMainActivity.TAG,
            networkConnected,
        )
        connected = networkConnected
        if (connected) {
            appAdapter.notifyAppStateChanged(GALLERY)
            mNetFailedLayout.visibility = View.GONE
        } else {
            mNetFailedLayout.visibility = View.VISIBLE
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        // Runs on every start. The STARTED collectors are active again from this point, so they
        // can receive the fetched list.
        SyncRepository.fetchSyncListLocked()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The touch event is recorded before normal dispatch, and the super result is returned
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 拦截按键事件，用于统计埋点
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // The key code is recorded, and the super result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /** The apps switched on get a permission check; a denial switches them off (SyncPermissionDelegate). */
    @JvmField
    val selectedItemsConsumer = Consumer<List<SyncUIEntity>> { appItems.requestPermission(this, it, null) }
}
