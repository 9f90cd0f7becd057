/*
 * The cloud home screen gathers many per-feature view models, a card adapter for the recycler
 * view, and banner, menu and permission delegates into one activity. Connectivity works as a small
 * state machine. onNetwork posts message 101 or 102 to mUiHandler, and handleMessage compares the
 * result with isNetworkConnected. On a change it updates the failure views and, once connected
 * after a resume, notifies networkStatusListeners. onStart runs startTasks and decides whether to
 * show the NPS entry, and initViewModel connects flows and LiveData to the adapter. menuDelegate
 * is lateinit, so any use of it requires initToolbarMenu to have run first.
 */
package com.hihonor.hncloud.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.hihonor.android.widget.HwToolbar
import com.hihonor.hncloud.base.activitystack.ActivityStackManager
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.task.frame.TaskManager
import com.hihonor.hncloud.home.HomeExposureDelegate
import com.hihonor.hncloud.home.HomeMenuDelegate
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.adapter.HomeCardAdapter
import com.hihonor.hncloud.home.databinding.ActivityCloudMainBinding
import com.hihonor.hncloud.home.viewmodel.HomeAddShortcutCardViewModel
import com.hihonor.hncloud.home.viewmodel.HomeAccountViewModel
import com.hihonor.hncloud.home.viewmodel.HomeBackupViewModel
import com.hihonor.hncloud.home.viewmodel.HomeDialogViewModel
import com.hihonor.hncloud.home.viewmodel.HomeDriveViewModel
import com.hihonor.hncloud.home.viewmodel.HomeFamilyShareViewModel
import com.hihonor.hncloud.home.viewmodel.HomeRecommendViewModel
import com.hihonor.hncloud.home.viewmodel.HomeSpaceViewModel
import com.hihonor.hncloud.home.viewmodel.HomeSyncViewModel
import com.hihonor.hncloud.home.viewmodel.HomeViewModel
import com.hihonor.secure.android.common.intent.SafeIntent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.AccountUtil
import unnamed.ActivityStack
import unnamed.BannerDelegate
import unnamed.HiAnalyticsUtil
import unnamed.HomePermissionDelegate
import unnamed.SpUtils
import unnamed.LogUtil
import unnamed.MainActivityFlowCollector
import unnamed.MainActivityRunnable
import unnamed.MenuItemClickRouter
import unnamed.ResponseTask
import unnamed.NetworkUtils
import unnamed.PageTracker
import unnamed.PermissionCallback
import unnamed.PermissionGroup
import unnamed.PermissionManager
import unnamed.ReloadableScreen
import unnamed.StringBuilderHelper
import unnamed.TimeUtil

/**
 * It implements PermissionCallback so that both denial callbacks are forwarded to
 * permissionDelegate. It also implements ReloadableScreen, whose execute() replays the current
 * connectivity state to every network listener.
 */
@NBSInstrumented
class HnCloudMainActivity : AmsActivity<ActivityCloudMainBinding, HomeViewModel>(),
    PermissionCallback, ReloadableScreen {

    /**
     * Each viewModels() delegate is lazy, so the view model is created on first access. That is
     * why the lambdas in the init blocks can mention these view models during construction: they
     * only read them later, when the lambdas are invoked.
     */
    val recommendViewModel: HomeRecommendViewModel by viewModels()

    private val driveViewModel: HomeDriveViewModel by viewModels()

    val accountViewModel: HomeAccountViewModel by viewModels()

    val spaceViewModel: HomeSpaceViewModel by viewModels()

    val syncViewModel: HomeSyncViewModel by viewModels()

    val backupViewModel: HomeBackupViewModel by viewModels()

    val dialogViewModel: HomeDialogViewModel by viewModels()

    val familyShareViewModel: HomeFamilyShareViewModel by viewModels()

    val addShortcutViewModel: HomeAddShortcutCardViewModel by viewModels()

    /**
     * This is assigned only in initToolbarMenu. initView, onResume, onPause and
     * onConfigurationChanged read it directly, and any of them throws
     * UninitializedPropertyAccessException if it runs before the toolbar menu has been set up.
     */
    lateinit var menuDelegate: HomeMenuDelegate

    /**
     * This is the last known connectivity and starts false. onResume overwrites it directly, while
     * handleMessage changes it only when the new value differs, so repeated identical messages are
     * ignored.
     */
    private var isNetworkConnected = false

    val bannerDelegate = BannerDelegate(this)

    /**
     * The adapter receives this same delegate instance, so card actions and the permission
     * callbacks below share one listener list.
     */
    private val permissionDelegate = HomePermissionDelegate().apply {
        listeners = ArrayList<Any?>()
    }

    val cardAdapter = HomeCardAdapter(permissionDelegate)

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initViewBinding(): ActivityCloudMainBinding {
        return ActivityCloudMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        menuDelegate.apply {
            // menuDelegate is the insets listener for the recycler view, which ties initView to
            // menuDelegate having been initialized.
            ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView, this)
        }
        binding.recyclerView.apply {
            adapter = cardAdapter
            // Up to ten off-screen card views are kept. Setting itemAnimator to null means
            // submitList updates replace cards without change animations.
            setItemViewCacheSize(10)
            itemAnimator = null
            addOnScrollListener(HomeExposureDelegate())
        }
        // One handler serves both the tip view and the status view. It sends the BI event only
        // when a backup entity exists, then opens the wireless settings in either case.
        val networkClickListener: (View) -> Unit = { _ ->
            LogUtil.logInfo("HnCloudMainActivity", "initListener networkClickBiEvent")

            // 事件上报
            backupViewModel.homeBackupEntity.backup?.apply {
                val map = linkedMapOf<String, String?>("backupId" to backupId)
                StringBuilderHelper.putEventFields(
                    "timestamp",
                    "eventName",
                    "HonorCloudPage_FailProcess_Click",
                    map
                )
                StringBuilderHelper.putPageFields("pageName", "HonorCloudPage", "source", map)
                // The flag defaults to "0" and is overwritten with "1" only for an automatic
                // backup.
                map["isAutoBackup"] = "0"
                if (isAuto) {
                    map["isAutoBackup"] = "1"
                }
                map["failProcessType"] = 3.toString()
                HiAnalyticsUtil.sendBiEvent("880703030006", map)
            }

            NetworkUtils.openWirelessSettings(mContext)
        }
        mSetNetworkTip.setOnClickListener(networkClickListener)
        mNetworkStatus.setOnClickListener(networkClickListener)
    }

    /**
     * Every consumer receives a connectivity flag. execute and onResume pass the current value,
     * while handleMessage passes true, and only on a transition to connected.
     */
    private val networkStatusListeners = ArrayList<Consumer<Boolean>>()

    /**
     * Init blocks run in textual order with the property initializers. networkStatusListeners is
     * declared above this block, so it is already non-null here; moving the declaration below the
     * block would leave it null during the add calls.
     */
    init {
        networkStatusListeners.add { isEnable: Boolean ->
            recommendViewModel.onLogin(
                isEnable
            )
        }
        // This listener ignores the flag and refreshes the drive data on every notification.
        networkStatusListeners.add { isEnable: Boolean ->
            driveViewModel.refresh()
        }
        networkStatusListeners.add { isEnable: Boolean ->
            familyShareViewModel.onNetworkStatusChanged(
                isEnable
            )
        }
        networkStatusListeners.add { isEnable: Boolean ->
            familyShareViewModel.onLogin(
                isEnable
            )
        }
        networkStatusListeners.add { isEnable: Boolean ->
            familyShareViewModel.onBatteryLevelChanged(
                isEnable
            )
        }
        networkStatusListeners.add { isEnable: Boolean ->
            familyShareViewModel.onBatteryLevelChanged(
                isEnable
            )
        }
        networkStatusListeners.add { isEnable: Boolean ->
            MainActivityRunnable(this, 2).run()
        }
        // The user id is checked once, at construction. If it is not 0 at that moment, the account
        // listener is never registered for this instance, even if the id changes later.
        if (SpUtils.getUserId() == 0) {
            networkStatusListeners.add { isEnable: Boolean ->
                accountViewModel.onLogin(
                    isEnable
                )
            }
        }
    }

    /**
     * These tasks run in insertion order on every onStart, so they repeat each time the screen
     * becomes visible again.
     */
    private val startTasks = ArrayList<Runnable>()

    private val newIntentListeners = ArrayList<Consumer<SafeIntent>>()

    init {
        startTasks.add { spaceViewModel.fetchRemoteData() }
        startTasks.add { driveViewModel.refresh() }
        startTasks.add(MainActivityRunnable(this, 2))
        // Calling setIntent makes a later getIntent return the newest intent instead of the one
        // that launched the activity.
        addOnNewIntentListener { intent -> setIntent(intent) }
        newIntentListeners.add { intent: SafeIntent ->
            syncViewModel.onNewIntent(
                intent
            )
        }
        // Two configuration listeners are registered. The first recomputes the recommend layout
        // and the second rebinds all cards, so card layouts pick up the new configuration.
        addOnConfigurationChangedListener { newConfig: Configuration? ->
            recommendViewModel.changeLayoutGuide(
                this
            )
        }
        addOnConfigurationChangedListener(Consumer { newConfig: Configuration ->
            cardAdapter.notifyDataSetChanged()
        }
        )
    }

    override fun isUseBlurView(): Boolean {
        return true
    }

    override fun getBlurView(): View {
        return binding.recyclerView
    }

    /**
     * A stored "show_update" timestamp defaults to 0L, so a missing key is treated as a day other
     * than today and the loading dialog is shown.
     */
    override fun initData() {
        HiAnalyticsUtil.reportPageEvent(
            "",
            "CountsOpen",
            null,
            ""
        )
        PageTracker.trackPage("HonorCloudPage", null)
        if (!TimeUtil.isSameDay(
                AccountSpUtil.getLong(mContext, "show_update", 0L),
                System.currentTimeMillis()
            )
        ) {
            NetworkUtils.showLoadingDialog(this, false)
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.app_name_domestic)
    }

    /**
     * This replays the stored state, including false, unlike handleMessage, which notifies only on
     * a change to connected.
     */
    override fun execute() {
        networkStatusListeners.forEach { observer: Consumer<Boolean> ->
            observer.accept(
                isNetworkConnected
            )
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initToolbarMenu(hwToolbar: HwToolbar) {
        // The delegate is created only on the first call. Later calls reuse it and just rebind it
        // to the new toolbar, which keeps the badge and popup state.
        if (!::menuDelegate.isInitialized) {
            menuDelegate =
                HomeMenuDelegate(this@HnCloudMainActivity)
        }
        val delegate = menuDelegate
        delegate.toolbar = hwToolbar
        hwToolbar.inflateMenu(R.menu.menu_backup_main_option)
        hwToolbar.setOnMenuItemClickListener(MenuItemClickRouter(delegate, 1))
        val popupWindow = delegate.menuHelper.popupWindow
        // The popup's visibility is passed as false when no popup window exists yet.
        delegate.setMenuItem(false, popupWindow?.isShowing ?: false, false)
    }

    /**
     * For example, if the state is connected and message 101 arrives, isConnect becomes false, the
     * value differs, and the failure views are shown without notifying listeners. A later 102
     * flips the state back to true, notifies listeners with true if the activity has been resumed,
     * and calls syncNow when AccountUtil is initialized. A second 102 does nothing.
     */
    override fun handleMessage(msg: Message) {
        val cmd: Int = msg.what
        StringBuilderHelper.logInt(cmd, "handleMessage ", "HnCloudMainActivity")
        // Message 101 means the network was lost, any other message means it is available
        val isConnect = msg.what != 101
        if (isNetworkConnected != isConnect) {
            StringBuilderHelper.logBoolean("refreshNetworkStatus, connected: ", "HnCloudMainActivity", isConnect)
            isNetworkConnected = isConnect
            updateNetworkViews(isNetworkConnected)
            if (isNetworkConnected && hasBeenResumed()) {
                networkStatusListeners.forEach { observer: Consumer<Boolean> ->
                    observer.accept(
                        true
                    )
                }
                if (AccountUtil.isInitialized()) {
                    syncViewModel.syncNow()
                }
            }
        }
    }

    /**
     * For example, on a drop, 101 is queued with a 1000 ms delay. If wifi or mobile returns within
     * that second, removeMessages cancels the pending 101 and 102 is sent at once, so a brief
     * flicker never shows the failure views. Mixed flag combinations, such as available without
     * wifi or mobile, send nothing.
     */
    override fun onNetwork(isAvailable: Boolean, isWifi: Boolean, isMobile: Boolean) {
        StringBuilderHelper.logInt(AccountUtil.getInitStatus(), "onNetwork loginCode:", "HnCloudMainActivity")
        if (!isAvailable && !isWifi && !isMobile) {
            // Report the loss only if it lasts for a second
            val msg = mUiHandler.obtainMessage(101)
            mUiHandler.sendMessageDelayed(msg, 1000L)
        } else if (isAvailable && (isWifi || isMobile)) {
            mUiHandler.removeMessages(101)
            val msg = mUiHandler.obtainMessage(102)
            mUiHandler.sendMessage(msg)
        }
    }

    /**
     * The try layout is hidden in both branches. The offline branch also restores the tip, the
     * image and the status text, because onConfigurationChanged reapplies this method.
     */
    private fun updateNetworkViews(connected: Boolean) {
        if (connected) {
            mNetFailedLayout.visibility = View.GONE
            mNetTryLayout.visibility = View.GONE
        } else {
            mNetFailedLayout.visibility = View.VISIBLE
            mNetTryLayout.visibility = View.GONE
            mSetNetworkTip.visibility = View.VISIBLE
            mSetNetworkImg.visibility = View.VISIBLE
            mNetworkStatus.setText(R.string.network_not_available)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        bannerDelegate.operationViewModel.eventLiveData.observe(
            bannerDelegate.activity,
            Observer<Any?> { eventData ->
                bannerDelegate.invalidate(
                    eventData
                )
            })
        // repeatOnLifecycle cancels this collection when the activity stops and restarts it on
        // start, so the adapter receives lists only while the activity is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cardUiState.collect { result ->
                    cardAdapter.submitList(result)
                }
            }
        }


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission triggers a full fetch on the home view model, and these ticks are
                // paused while the activity is stopped.
                viewModel.periodicRefreshFlow.collect {
                    viewModel.fetchRemoteData()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dialogViewModel.messageStateFlow.collect(MainActivityFlowCollector(this@HnCloudMainActivity, 2))
            }
        }

        bannerDelegate.operationViewModel.operationLiveData.observe(this) { result: Any? ->
            bannerDelegate.refreshBanner(result)
        }

        // Only a false value is forwarded to hide the drive card. A true value leaves the card
        // state unchanged here.
        driveViewModel.visibleData.observe(this) { present ->
            if (!present) {
                LogUtil.logInfo("HnCloudMainActivity", "driveViewModel.visibleData: false")
                viewModel.updateDriveCardState(false)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                familyShareViewModel.familyShareState.collect {
                    viewModel.updateFamilyShareCardState(it)
                }
            }
        }
        addShortcutViewModel.cardStateData.observe(this) { isVisible ->
            viewModel.updateShortcutCardState(isVisible)
        }
    }

    /**
     * The final argument separates a plain refusal (false) from "don't ask again" (true), and
     * permissionDenied below passes true.
     */
    override fun onPermissionRationale(permissionGroup: PermissionGroup?) {
        // 用户拒绝,再次弹窗说明
        permissionDelegate.onPermissionDenied(this, permissionGroup, false)
    }

    override fun permissionDenied(permissionGroup: PermissionGroup?) {
        // 用户拒绝并选择不再询问,弹窗说明
        permissionDelegate.onPermissionDenied(this, permissionGroup, true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The base class handles the result first, then PermissionManager routes it to this
        // callback, which may then reach onPermissionRationale or permissionDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 权限弹窗关闭处理
        PermissionManager.handlePermissionResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Connectivity is re-read here rather than waiting for a handler message, so the views and
        // listeners reflect reality even if a change happened while the activity was paused.
        val connected = NetworkUtils.isNetworkConnected(mContext)
        StringBuilderHelper.logBoolean("refreshNetworkStatus, connected: ", "HnCloudMainActivity", connected)
        isNetworkConnected = connected
        updateNetworkViews(connected)
        // The badge refresh dereferences menuDelegate, so initToolbarMenu must have run before the
        // first resume.
        menuDelegate.setupEventBadge()
        networkStatusListeners.forEach { observer: Consumer<Boolean> ->
            observer.accept(
                isNetworkConnected
            )
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        // These are the same three refreshes registered in the second init block, rerun on every
        // start.
        startTasks.forEach { task: Runnable ->
            task.run()
        }
        val npsShowLayout = binding.npsShowLayout
        val layoutContext = npsShowLayout.context
        // The NPS entry is shown only while a survey url is stored and not yet expired
        npsShowLayout.showing =
            if (!TextUtils.isEmpty(AccountSpUtil.getString(layoutContext, "npsUrl"))) {
                if (System.currentTimeMillis() < AccountSpUtil.getLong(layoutContext, "npsExpiration", 0L)) {
                    true
                } else {
                    npsShowLayout.clearNpsPushMessage()
                    false
                }
            } else {
                false
            }
        StringBuilderHelper.logBuilder(
            StringBuilder("refreshNpsViewVisibility, mShouldShowNps -> "),
            npsShowLayout.showing,
            "NpsShowLayout"
        )
        if (npsShowLayout.showing) {
            npsShowLayout.showWindow.visibility = View.VISIBLE
            val map = LinkedHashMap<String, String?>()
            map["eventName"] = "npsExposure"
            map["pageName"] = "HonorCloudPage"
            // Two exposure events are sent, and the second one also carries the stored survey url.
            HiAnalyticsUtil.sendBiEvent("880703060001", map)
            map["npsUrl"] = AccountSpUtil.getString(layoutContext, "npsUrl")
            HiAnalyticsUtil.sendBiEvent("880701060002", map)
        } else {
            npsShowLayout.showWindow.visibility = View.GONE
        }
        // The bottom parameters are recomputed after the visibility change, and again on
        // configuration changes, so the list layout follows whether the NPS window is shown.
        refreshBottomParams(binding.npsShowLayout)
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onPause() {
        super.onPause()
        // Any bubble popup is dismissed so that it does not outlive the paused screen; nothing
        // happens when none exists.
        menuDelegate.bubblePop?.dismiss()
    }

    override fun handleIntent(intent: SafeIntent) {
        // Only the sync view model is registered, so a new intent reaches
        // syncViewModel.onNewIntent through this list.
        newIntentListeners.forEach { observer: Consumer<SafeIntent> ->
            observer.accept(
                intent
            )
        }
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(
            keyCode
        )
        return super.onKeyDown(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.logInfo("HnCloudMainActivity", "onConfigurationChanged")
        // Views may have been reinflated or restyled, so the stored connectivity state and the
        // bottom parameters are reapplied without re-querying the network.
        updateNetworkViews(isNetworkConnected)
        binding.npsShowLayout.let{
            refreshBottomParams(it)
        }
        menuDelegate.setupEventBadge()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)

        LogUtil.logInfo("HnCloudMainActivity", "onCreate")

        // mKeepTopOnly stays true for the lifetime of this activity and is reset in onDestroy. The
        // class is also recorded in ActivityStack.activityClasses.
        ActivityStackManager.INSTANCE.mKeepTopOnly = true
        ActivityStack.activityClasses.add(javaClass)
        mBackPressedDelegate = HomeBackPressedDelegate(this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)

        LogUtil.logInfo("HnCloudMainActivity", "onDestroy")
        ActivityStackManager.INSTANCE.mKeepTopOnly = false
    }

    fun interceptBackPressed() {
        // 拦截返回键
        LogUtil.logInfo("HnCloudMainActivity", "interceptBackPressed")
        // A back response task is submitted first, then the task is moved to the background
        // instead of finishing this activity, and finally exitToHome runs.
        TaskManager.INSTANCE.submitTask(ResponseTask("back"), false)
        moveTaskToBack(true)

        ActivityStack.exitToHome(mContext)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The event is passed to the instrumentation before normal dispatch, and the returned
        // result comes from the base class alone.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }
}
