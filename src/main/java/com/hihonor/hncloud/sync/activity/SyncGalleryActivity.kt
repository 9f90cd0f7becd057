/*
 * Runs the gallery sync settings screen, with a sync switch, the app name, FAQ links, a data
 * recovery entry and a network failure banner. handleIntent fills appName, upgradeBean and
 * isCheckLogin, and initViewModel copies them into the view model. It then collects four
 * view-model flows while the activity is at least STARTED, and observes the saved-state flags
 * "dialogOpen" and "dialogClose" plus a status LiveData. The permission callbacks only set those
 * flags or turn the switch off. Connectivity changes reach handleMessage as messages 101 and 102
 * through mUiHandler. handleIntent must run before initView and initViewModel, because both read
 * the lateinit appName.
 */
package com.hihonor.hncloud.sync.activity

import android.app.AlertDialog
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.hihonor.android.hncloud.utils.SyncAppInfoUtil
import com.hihonor.hncloud.activity.AmsActivity
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.base.utils.SpanStringClickUtil
import com.hihonor.hncloud.data.MembershipRepository
import com.hihonor.hncloud.sync.R
import com.hihonor.hncloud.sync.core.SyncRepository
import com.hihonor.hncloud.sync.databinding.ActivitySyncSwitchGalleryBinding
import com.hihonor.hncloud.sync.viewmodel.SyncGalleryViewModel
import com.hihonor.hncloud.ui.R as UiR
import com.hihonor.secure.android.common.intent.SafeIntent
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AccountUtil
import unnamed.AccountLoginState
import unnamed.ActivityUtils
import unnamed.AppPermissionsHolder
import unnamed.ClickListener
import unnamed.CloseDialogClickable
import unnamed.ScreenLayoutUtils
import unnamed.CancelActionListener
import unnamed.DialogHelper
import unnamed.DispatcherProvider
import unnamed.FunctionObserver
import unnamed.GalleryDialogAction
import unnamed.GalleryLiveDataHandler
import unnamed.ListPatternViewFactory
import unnamed.ListUtils
import unnamed.LogUtils
import unnamed.MultiTypeConsumer
import unnamed.NetworkUtils
import unnamed.PermissionDelegate
import unnamed.PageTracker
import unnamed.PermissionCallback
import unnamed.PermissionDialog
import unnamed.PermissionManager
import unnamed.PermissionGroup
import unnamed.ShareCloudTools
import unnamed.SyncGalleryClickListener
import unnamed.SyncGalleryCollector

/**
 * The class passes itself as the callback to PermissionManager.handlePermissionResult. It also
 * implements OnCheckedChangeListener, whose handler here only logs the new state.
 */
@NBSInstrumented
class SyncGalleryActivity :
    AmsActivity<ActivitySyncSwitchGalleryBinding, SyncGalleryViewModel>(),
    PermissionCallback,
    CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Base offset for the integer arguments handed to helper objects, as in DEFAULT_VALUE + 1
         * giving 1 and DEFAULT_VALUE + 8 giving 8.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set only in handleIntent, falling back to "gallery" when the extra is missing; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appName: String
    private var upgradeBean: UpgradeBean? = null
    /**
     * Copied into the view model once in initViewModel; later changes to this field are not
     * forwarded.
     */
    private var isCheckLogin = false
    /**
     * Holds the single confirmation dialog shown by showSwitchDialog, so it can be dismissed
     * before a new one opens and again in onDestroy.
     */
    private var switchDialog: AlertDialog? = null
    /**
     * Last connectivity state applied to the banner; handleMessage compares against it so that
     * only a change triggers work.
     */
    private var networkConnected = false

    /**
     * Each view comes from ListPatternViewFactory with an index and is created on first access; a
     * view of another type makes the cast throw ClassCastException at that point.
     */
    val syncSwitch: HwSwitch by lazy {
        ListPatternViewFactory(this, 1).invoke() as HwSwitch
    }

    val titleView: TextView by lazy {
        ListPatternViewFactory(this, 2).invoke() as TextView
    }

    val appNameView: TextView by lazy {
        ListPatternViewFactory(this, 3).invoke() as TextView
    }

    val rootView: View by lazy {
        ListPatternViewFactory(this, 0).invoke() as View
    }

    @JvmField
    val lazyHolder = ActivityUtils.createOnceConsumer(MultiTypeConsumer(3))

    @JvmField
    val permissionDelegate = PermissionDelegate(this)

    override fun isUseBlurView(): Boolean = true

    override fun getBlurView(): View = binding.hwscrollview

    /**
     * The card scroll view is nullable in the binding, so it exists only in some layout variants;
     * on a pad that has it, both scroll views get the blur, otherwise the base class decides.
     */
    override fun bindBlurView(): List<View>? {
        if (ScreenLayoutUtils.isPad(this) && binding.hwscrollviewCard != null) {
            return ListUtils.of(binding.hwscrollviewCard, binding.hwscrollview)
        }
        return super.bindBlurView()
    }

    override fun initViewBinding(): ActivitySyncSwitchGalleryBinding =
        ActivitySyncSwitchGalleryBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // Clears the switch's end margin and the root padding, and links the title to the switch
        // id through labelFor so accessibility services announce them together.
        val mlp = syncSwitch.layoutParams as ViewGroup.MarginLayoutParams
        mlp.marginEnd = 0
        syncSwitch.layoutParams = mlp
        rootView.setPadding(0, 0, 0, 0)
        titleView.setText(R.string.data_sync)
        titleView.labelFor = R.id.hwlistpattern_switch
        appNameView.isSingleLine = false
        titleView.isSingleLine = false

        // 同步图标
        SyncAppInfoUtil.loadSyncAppIcon(this, appName, binding.imgSync)

        SpanStringClickUtil.setPortalLink(this, binding.portalTextview, CloseDialogClickable(10))
        if (ScreenLayoutUtils.isLandscape(this) && ScreenLayoutUtils.isFoldDevice() && !ScreenLayoutUtils.isInMultiWindowMode(this)) {
            ShareCloudTools.logError("UIUtil", "updateViewWidthUILL context or view is null")
        }
        // The app name may take at most two thirds of the available width
        val widthPixels = resources.displayMetrics.widthPixels
        val maxWidth: Int
        if (ScreenLayoutUtils.isPad(this)) {
            val halfWidth = widthPixels / 2
            maxWidth = halfWidth - halfWidth / 3
            resources.getDimensionPixelSize(R.dimen.padding_xl)
            resources.getDimensionPixelSize(R.dimen.padding_m)
            resources.getDimensionPixelSize(R.dimen.cs_16_dp)
        } else {
            maxWidth = widthPixels - widthPixels / 3
            resources.getDimensionPixelSize(R.dimen.padding_xl)
            resources.getDimensionPixelSize(R.dimen.padding_m)
            resources.getDimensionPixelSize(R.dimen.cs_16_dp)
        }
        binding.tvAppName.maxWidth = maxWidth

        // The integer passed to each SyncGalleryClickListener selects which action it performs for
        // this activity: 0 and 1 for the network banner, 2 and 3 further down.
        mSetNetworkTip.setOnClickListener(SyncGalleryClickListener(this, 0))
        mNetworkStatus.setOnClickListener(SyncGalleryClickListener(this, 1))

        // Each FAQ row gets a ClickListener carrying an event key, this activity, a URL resolved
        // through GrsUtil from a named key, and a second key.
        binding.gallerySyncAbout.setOnClickListener(
            ClickListener(
                "gallery_sync_about",
                this@SyncGalleryActivity,
                GrsUtil.getAboutGalleryUrl(this, "URL_GALLERY_UNDERSTAND"),
                "faq_data_sync"
            )
        )
        binding.gallerySyncAboutDetail.setOnClickListener(
            ClickListener(
                "gallery_sync_about_detail",
                this@SyncGalleryActivity,
                GrsUtil.getAboutGalleryUrl(this, "URL_GALLERY_DELETE"),
                "faq_change_gallery"
            )
        )
        binding.galleryMistakeRestore.setOnClickListener(
            ClickListener(
                "gallery_restore_mistake_delete_data",
                this@SyncGalleryActivity,
                GrsUtil.getAboutGalleryUrl(this, "URL_GALLERY_MISTAKE_RESTORE"),
                "faq_mistake_restore"
            )
        )

        // The switch has both a touch listener and a click listener; touch events reach the touch
        // listener before any click is dispatched.
        syncSwitch.setOnTouchListener(
            AppPermissionsHolder(
                SyncGalleryActivity.DEFAULT_VALUE + 1
            )
        )
        syncSwitch.setOnClickListener(SyncGalleryClickListener(this, 2))
        binding.dataRecoveryLayout.setOnClickListener(SyncGalleryClickListener(this, 3))
    }

    override fun initViewModel() {
        super.initViewModel()
        val viewModel = viewModel
        // stateIn uses the intent's upgradeBean, which may be null, as the initial value, so
        // collectors see it until membershipUpdatedFlow emits; sharing is tied to viewModelScope
        // rather than to the activity.
        viewModel.upgradeBeanFlow = MembershipRepository.membershipUpdatedFlow
            .stateIn(viewModel.viewModelScope, DispatcherProvider.sharingStarted, upgradeBean)
        viewModel.isCheckLogin = isCheckLogin
        viewModel.appName = appName
        val h = this.viewModel.uiStateFlow
        val state = Lifecycle.State.STARTED
        // repeatOnLifecycle cancels each collection when the activity drops below STARTED and
        // launches it again on the next start, so no collector touches views while the activity is
        // stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                h.collect(SyncGalleryCollector(this@SyncGalleryActivity, 0))
            }
        }
        val g = this.viewModel.syncStatusFlow
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                g.collect(SyncGalleryCollector(this@SyncGalleryActivity, 1))
            }
        }
        val i = this.viewModel.refreshStateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                i.collect(SyncGalleryCollector(this@SyncGalleryActivity, 2))
            }
        }
        val upgradeBeanFlow = this.viewModel.upgradeBeanFlow
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                upgradeBeanFlow.collect(SyncGalleryCollector(this@SyncGalleryActivity, 3))
            }
        }
        // getLiveData creates the key with false when it is absent. Because the flags live in the
        // SavedStateHandle, their value survives activity recreation and is redelivered to the new
        // observer.
        val isDialogOpen = this.viewModel.savedStateHandle.getLiveData("dialogOpen", false)
        isDialogOpen.observe(
            this,
            FunctionObserver(SyncGalleryActivity.DEFAULT_VALUE + 8, GalleryLiveDataHandler(this, 0))
        )
        val isDialogClose = this.viewModel.savedStateHandle.getLiveData("dialogClose", false)

        isDialogClose.observe(
            this,
            FunctionObserver(SyncGalleryActivity.DEFAULT_VALUE + 8, GalleryLiveDataHandler(this, 1))
        )
        val showBubbleStatus = this.viewModel.statusLiveData
        showBubbleStatus.observe(
            this,
            FunctionObserver(SyncGalleryActivity.DEFAULT_VALUE + 8, GalleryLiveDataHandler(this, 2))
        )

    }

    override fun handleIntent(intent: SafeIntent) {
        appName = intent.getStringExtra("app_name") ?: "gallery"
        intent.getBooleanExtra("app_is_outside", false)
        upgradeBean = intent.getSerializableExtra("mainUpgradeBean", UpgradeBean::class.java)
        isCheckLogin = intent.getBooleanExtra("is_check_login", false)
    }

    override fun getTitleText(): String = getString(R.string.gallery)

    override fun getViewModelClass(): Class<SyncGalleryViewModel> =
        SyncGalleryViewModel::class.java

    /**
     * The base class handles the result first; PermissionManager then receives this activity as
     * the PermissionCallback.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * Any message other than 101 counts as connected. Work happens only on a change: with
     * networkConnected false, message 102 hides the banner and, once the activity has been
     * resumed, refreshes data, fetching the sync list only if AccountUtil is initialized.
     */
    override fun handleMessage(msg: Message) {
        LogUtils.printLog(msg.what, "handleMessage ", "SyncGalleryActivity")
        val isNetworkConnected = msg.what != 101
        if (networkConnected != isNetworkConnected) {
            refreshNetworkStatus(isNetworkConnected)
            if (networkConnected) {
                if (hasBeenResumed()) {
                    viewModel.refreshData(this)
                    if (AccountUtil.isInitialized()) {
                        SyncRepository.fetchSyncListLocked()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dismiss listener is cleared before dismissing, so viewModel.dialogDismissListener
        // does not fire while the activity is being destroyed.
        switchDialog?.setOnDismissListener(null)
        switchDialog?.dismiss()
    }

    override fun onNetwork(
        isWifiAvailable: Boolean,
        isCellularAvailable: Boolean,
        isEthernetAvailable: Boolean
    ) {
        LogUtils.printLog(
            AccountLoginState.getInitStatus(),
            "onNetwork getLoginCode:",
            "SyncGalleryActivity"
        )
        // Loss of every transport posts 101 after a one-second delay, so a quick recovery can
        // cancel it. Only Wi-Fi together with cellular or Ethernet removes it and sends 102; Wi-Fi
        // alone or cellular alone changes nothing pending.
        if (!isWifiAvailable && !isCellularAvailable && !isEthernetAvailable) {
            val message = mUiHandler.obtainMessage(101)
            mUiHandler.sendMessageDelayed(message, 1000L)
            return
        }
        if (isWifiAvailable && (isCellularAvailable || isEthernetAvailable)) {
            mUiHandler.removeMessages(101)
            val message = mUiHandler.obtainMessage(102)
            mUiHandler.sendMessage(message)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ShareCloudTools.logInfo(
            "SyncGalleryActivity",
            "onCheckedChanged isChecked:".plus(isChecked)
        )
    }

    /**
     * Records the denied permissions in a fresh PermissionManager and shows PermissionDialog with
     * that list, a GalleryDialogAction of index 0 and the activity's permissionDelegate.
     */
    override fun permissionDenied(result: PermissionGroup) {
        val delegate = permissionDelegate
        ShareCloudTools.logInfo("SyncPermissionDelegate", "permissionDenied:$result")
        val manager = PermissionManager(this)
        manager.setShowPermissionKey(this, result.getPermissions())
        PermissionDialog.show(
            this,
            manager.getShowPermissionList(),
            GalleryDialogAction(this, 0),
            delegate
        )
    }

    /**
     * When the switch is off, setting the flag lets the "dialogOpen" observer react; if the switch
     * is already on, only a log line is written.
     */
    override fun onPermissionGranted() {
        if (syncSwitch.isChecked) {
            ShareCloudTools.logInfo("SyncGalleryActivity", "onPermissionGranted isChecked")
        } else {
            viewModel.savedStateHandle["dialogOpen"] = true
        }
    }

    /**
     * If the result reports that the user selected all images, the flag matching the switch state
     * is raised and the switch is left alone; any other cancellation turns sync off through
     * updateSyncSwitch.
     */
    override fun onPermissionCancel(result: PermissionGroup) {
        ShareCloudTools.logInfo("SyncGalleryActivity", "onPermissionCancel")
        if (result.isUserSelectImagesAll()) {
            ShareCloudTools.logInfo("SyncGalleryActivity", "onPermissionCancel isUserSelectImagesAll")
            if (syncSwitch.isChecked) {
                viewModel.savedStateHandle["dialogClose"] = true
                return
            } else {
                viewModel.savedStateHandle["dialogOpen"] = true
                return
            }
        }
        viewModel.updateSyncSwitch(appName, false)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The NBS begin and end calls bracket each lifecycle super call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        PageTracker.reportExposure("SyncSwitchGalleryActivity", "880703010006", "Portal_Exposure")
        PageTracker.trackPage("SyncSwitchGalleryActivity", null)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Every start refreshes the view model and requests the sync list, whatever the current
     * connectivity.
     */
    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        viewModel.refreshData(this)
        SyncRepository.fetchSyncListLocked()
        NBSAppInstrumentation.activityStartEndIns()

    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()

    }

    /**
     * Reads connectivity directly on each resume, so the banner and the networkConnected baseline
     * that handleMessage compares against stay current after changes made while paused.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        refreshNetworkStatus(NetworkUtils.isNetworkConnected(this))
        NBSAppInstrumentation.activityResumeEndIns()

    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Connected hides both banner layouts. Disconnected shows the failure layout with its tip,
     * image and "network not available" text, and keeps the retry layout hidden.
     */
    fun refreshNetworkStatus(connected: Boolean) {
        LogUtils.info("refreshNetworkStatus, connected: ", "SyncGalleryActivity", connected)
        networkConnected = connected
        if (connected) {
            mNetFailedLayout.visibility = View.GONE
            mNetTryLayout.visibility = View.GONE
        } else {
            mNetFailedLayout.visibility = View.VISIBLE
            mSetNetworkTip.visibility = View.VISIBLE
            mSetNetworkImg.visibility = View.VISIBLE
            mNetworkStatus.setText(R.string.network_not_available)
            mNetTryLayout.visibility = View.GONE
        }
    }

    /**
     * Dismisses any previous dialog first, then builds the open or close variant: an open request
     * gets the open texts and GalleryDialogAction 1, a close request gets the close texts and
     * GalleryDialogAction 2.
     */
    fun showSwitchDialog(isChecked: Boolean) {
        LogUtils.info("showSwitchDialog isChecked:", "SyncGalleryActivity", isChecked)
        switchDialog?.dismiss()
        ShareCloudTools.logInfo(
            "SyncGalleryActivity",
            "createSwitchDialog isChecked:".plus(isChecked)
        )
        val builder = DialogHelper()
        if (isChecked) {
            builder.title = getString(R.string.switch_sync_gallery_dialog_open_title)
            builder.message = getString(R.string.switch_sync_gallery_dialog_open_tip)
            builder.positiveText = getString(R.string.switch_sync_gallery_dialog_open_button)
            builder.positiveListener = GalleryDialogAction(this, 1)
        } else {
            builder.title = getString(R.string.switch_sync_gallery_dialog_close_title)
            builder.message = getString(R.string.switch_sync_gallery_dialog_close_tip)
            builder.positiveText = getString(R.string.read_mode_close)
            builder.positiveListener = GalleryDialogAction(this, 2)
        }
        builder.negativeText = getString(R.string.cancel)
        builder.negativeListener = CancelActionListener(builder, 2)
        builder.showWithMutex(this, 33947691)
        val dialog = builder.alertDialog
        if (!isChecked) {
            // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, so
            // only the close variant colours its confirm button red.
            builder.setButtonColor(-1, getColor(UiR.color.magic_functional_red))
        }
        builder.setButtonColor(-2, getColor(UiR.color.magic_dialog_alert_button_text))
        builder.setOnDismissListener(viewModel.dialogDismissListener)
        // Asserts that showWithMutex left an AlertDialog in the builder and throws
        // NullPointerException otherwise; show() is called only when that dialog is not already
        // visible.
        if (!dialog!!.isShowing) {
            dialog.show()
        }
        switchDialog = dialog
    }

    /**
     * When the bold app name is empty, the name view is hidden and the root description reads only
     * the gallery title and the switch tip; otherwise the name is inserted between them.
     */
    fun updateAppNameText() {
        val highText = SpanStringClickUtil.getBoldSpannableString(this, appName, appName)
        val gallery = getString(R.string.main_title)
        val switchTip = getString(R.string.read_mode_open_switch)
        val content = if (!TextUtils.isEmpty(highText)) {
            appNameView.visibility = View.VISIBLE
            appNameView.text = highText
            appNameView.movementMethod = LinkMovementMethod.getInstance()
            "$gallery $highText $switchTip"
        } else {
            appNameView.visibility = View.GONE
            "$gallery $switchTip"
        }
        rootView.contentDescription = content
    }
}
