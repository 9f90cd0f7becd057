/*
 * Shows the backup devices whose backups can be deleted, lets the user check them, and keeps the
 * delete button's enabled state and total-size label in step with the checked items. onCreate
 * builds a page controller with one layout per PageStatus over flRvParent. initView binds the list
 * adapter and delete button, and initViewModel observes the view model's device list and several
 * SavedStateHandle keys, each through a BackupIdleObserver with its own index. The companion's
 * static handlers show the delete-confirm and delete-failure dialogs, start the first fetch, turn
 * a delete result into a failure message, and launch account verification through
 * activityResultObserver. The dialog fields are shared between these handlers and onDestroy, which
 * releases them.
 */
package com.hihonor.hncloud.backup.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton

import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.backup.R
import com.hihonor.hncloud.backup.adapter.BackupIdleListAdapter
import com.hihonor.hncloud.backup.backup.vm.BackupIdleViewModel
import com.hihonor.hncloud.backup.bean.BackupDevice
import com.hihonor.hncloud.backup.databinding.ActivityBackupIdleBinding
import com.hihonor.hncloud.backup.observer.BackupIdleActivityResultObserver
import com.hihonor.hncloud.base.loadpage.core.PageStatus
import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.ui.R as UiR
import com.hihonor.secure.android.common.intent.SafeIntent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import unnamed.ActivityReloadListener
import unnamed.LoadPageBuilder
import unnamed.BackupIdleDataDialogListener
import unnamed.BadNetWorkLayout
import unnamed.BadServiceLayout
import unnamed.CloudAccountUtils
import unnamed.ClickDispatcher2
import unnamed.CollectionUtils
import unnamed.CommonUtil
import unnamed.CommonUtils4
import unnamed.ScreenLayoutUtils
import unnamed.BackupIdleDialogDismissListener
import unnamed.DialogHelper
import unnamed.DialogUtils
import unnamed.ByteUtil
import unnamed.EmptyDataCallback
import unnamed.FunctionObserver
import unnamed.LoadPageController
import unnamed.LoadingPageCallback
import unnamed.StringBuilderHelper
import unnamed.LogUtil2
import unnamed.MultiCallbackHandler
import unnamed.NetworkUtils
import unnamed.PageTracker
import unnamed.CountAction
import unnamed.ErrorPageStyle
import unnamed.SpUtils
import unnamed.StringUtils2
import unnamed.TaskRunnable
import unnamed.BackupIdleObserver
import unnamed.UiStateCollector
import unnamed.ShareCloudTools.logDebugWithError
import unnamed.logInfo
import unnamed.CloudDriveUtils.showShortToast
import unnamed.DialogCreator

/**
 * 闲置备份数据删除页面
 */
@NBSInstrumented
class BackupIdleDataActivity :
    BaseBlurActivity<ActivityBackupIdleBinding, BackupIdleViewModel>(),
    CompoundButton.OnCheckedChangeListener {
    /**
     * Adapter for rlBackupIdle; initView attaches it and registers this activity as its
     * check-change listener, so every check toggle ends in onCheckedChanged.
     */
    @JvmField val listAdapter = BackupIdleListAdapter()
    @JvmField var lastTime: Long = 0L

    // 页面加载布局
    var pageLoader: LoadPageController? = null

    // 是否需要重新加载
    var needReload = false

    /**
     * Read by onCheckedChanged, which passes it to updateDeleteButton and stores it under
     * "delete_backup_idle_list", and by handleDeleteResult to check whether every selected device
     * is still checked.
     */
    @JvmField val selectedDevices = arrayListOf<BackupDevice>()

    // 删除提示dialog
    @JvmField var deleteDialog: DialogHelper? = null

    /**
     * Released and set to null at the start of handleFailDialogState and handleDeleteResult, and
     * again in onDestroy.
     */
    @JvmField var deleteResultDialog: DialogHelper? = null

    // 无法删除备份的dialog
    @JvmField var unableDeleteDialog: DialogHelper? = null

    /**
     * Assigned in onCreate; launchAccountVerification uses its resultLauncher, so that handler
     * must not run before onCreate has set this field.
     */
    lateinit var activityResultObserver: BackupIdleActivityResultObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this@BackupIdleDataActivity)
        super.onCreate(savedInstanceState)
        PageTracker.reportPageShow("BackupIdleDataPage", null)
        // Built from this activity's activityResultRegistry and view model and added as a
        // lifecycle observer, so it follows the activity's lifecycle from creation onward.
        activityResultObserver = BackupIdleActivityResultObserver(activityResultRegistry, viewModel)
        lifecycle.addObserver(activityResultObserver)
        // Four listeners are registered, one each for EMPTY_DATA, GET_BAD_NETWORK, GET_DATA_FAIL
        // and GET_DATA_LOADING; these are the statuses setPageStatus is called with elsewhere in
        // this class.
        val builder = LoadPageBuilder(7)
        builder.addListener(EmptyDataCallback(this, PageStatus.EMPTY_DATA, CountAction(0)))
        builder.addListener(
            BadNetWorkLayout(
                this,
                PageStatus.GET_BAD_NETWORK,
                ErrorPageStyle(0),
                BackupIdleDataDialogListener(this)
            )
        )
        // The data-fail layout receives an ActivityReloadListener built on this activity, while
        // the bad-network layout gets a BackupIdleDataDialogListener instead.
        builder.addListener(
            BadServiceLayout(
                this,
                PageStatus.GET_DATA_FAIL,
                ActivityReloadListener(this, 1)
            )
        )
        builder.addListener(LoadingPageCallback(this, PageStatus.GET_DATA_LOADING))
        // pageLoader is set only after every listener has been added; until then setPageStatus
        // does nothing.
        pageLoader = builder.createRequest().register(binding.flRvParent)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            MultiCallbackHandler(8)
        )
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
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

    /**
     * Each dialog's dismiss listener was built with this activity, so it is detached before
     * release and the field is nulled, leaving none of these fields holding on to the destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteDialog?.setOnDismissListener(null)
        deleteDialog?.release()
        deleteDialog = null
        deleteResultDialog?.setOnDismissListener(null)
        deleteResultDialog?.release()
        deleteResultDialog = null
        unableDeleteDialog?.setOnDismissListener(null)
        unableDeleteDialog?.release()
        unableDeleteDialog = null
    }

    override fun isUseBlurView(): Boolean = true

    /**
     * On large screens both the left and the main scroll views are blurred; hwscrollviewLeft is
     * nullable in the binding, so it is added only when the inflated layout contains it. Other
     * screens fall back to the base class's choice.
     */
    override fun bindBlurView(): List<View>? {
        return if (ScreenLayoutUtils.isLargeScreen(this)) {
            arrayListOf<View>().apply {
                binding.hwscrollviewLeft?.let { this.add(it) }
                binding.hwscrollview.let { this.add(it) }
            }
        } else {
            super.bindBlurView()
        }
    }

    override fun getBlurView(): View {
        return binding.hwscrollview
    }

    override fun getTitleText(): String {
        return getString(UiR.string.backup_idle_backup_title)
    }

    override fun getViewModelClass(): Class<BackupIdleViewModel> {
        return BackupIdleViewModel::class.java
    }

    override fun initView() {
        super.initView()
        binding.rlBackupIdle.apply {
            adapter = listAdapter
        }
        // The delete button's clicks go through ClickDispatcher2 bound to this activity.
        val clickDispatcher2 = ClickDispatcher2(this, 3)
        binding.btnBackupDelete.setOnClickListener(clickDispatcher2)
        listAdapter.setCheckChangeListener(this@BackupIdleDataActivity)
    }

    /**
     * Every observer is tied to this activity's lifecycle. getLiveData supplies its default
     * (false, an empty list or "") only when the key is missing, so values already in the
     * SavedStateHandle, for example after recreation, are delivered again to the new observers.
     */
    override fun initViewModel() {
        super.initViewModel()
        viewModel.deviceList.observe(
            this@BackupIdleDataActivity,
            FunctionObserver(
                1,
                BackupIdleObserver(this, 0)
            )
        )
        viewModel.savedStateHandle.getLiveData<Boolean>("dialog_delete", false).observe(
            this@BackupIdleDataActivity,
            FunctionObserver(
                1,
                BackupIdleObserver(this, 1)
            )
        )
        viewModel.savedStateHandle.getLiveData<Boolean>("dialog_loading", false).observe(
            this@BackupIdleDataActivity,
            FunctionObserver(
                1,
                BackupIdleObserver(this, 2)
            )
        )
        viewModel.savedStateHandle.getLiveData<Boolean>("state_first_start", false).observe(
            this@BackupIdleDataActivity,
            FunctionObserver(
                1,
                BackupIdleObserver(this, 3)
            )
        )
        viewModel.savedStateHandle.getLiveData<List<BackupDevice>>("backup_idle_list", emptyList())
            .observe(
                this@BackupIdleDataActivity,
                FunctionObserver(
                    1,
                    BackupIdleObserver(this, 4)
                )
            )
        viewModel.savedStateHandle.getLiveData<String>("dialog_fail", "").observe(
            this@BackupIdleDataActivity,
            FunctionObserver(
                1,
                BackupIdleObserver(this, 5)
            )
        )
        // repeatOnLifecycle collects the event flow only while the activity is at least STARTED,
        // cancelling on stop and collecting again on the next start.
        val eventFlow = viewModel.getEventSender()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventFlow.collect(UiStateCollector(this@BackupIdleDataActivity, 0))
            }
        }
    }

    override fun initViewBinding(): ActivityBackupIdleBinding {
        // Inflated with no parent and not attached; the binding wraps the inflated root view.
        val inflateLayout = layoutInflater.inflate(R.layout.activity_backup_idle, null, false)
        return ActivityBackupIdleBinding.bind(inflateLayout)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The button and checked flag are ignored; the button state is rebuilt from the whole
     * selectedDevices list, so each device's own isChecked flag is what counts.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val devices = selectedDevices
        logInfo("BackupIdleDataActivity", "backupIdleSelectLiveData deviceList:$devices")
        updateDeleteButton(devices)
        viewModel.savedStateHandle.set("delete_backup_idle_list", devices)
    }

    /**
     * Example: checked devices of size 1024 and 2048 plus an unchecked one of 4096 give an enabled
     * button and a total of 3072 passed to ByteUtil.formatSpaceSize. A null list or one with
     * nothing checked disables the button and shows a total of 0, and a device whose size is null
     * adds 0.
     */
    fun updateDeleteButton(data: List<BackupDevice>?) {
        val any = data?.any { it.isChecked } ?: false
        binding.btnBackupDelete.isEnabled = any
        var totalSize = 0L
        data?.filter { it.isChecked }?.forEach { totalSize += (it.size?.toLong() ?: 0L) }
        logInfo("BackupIdleDataActivity", "updateBtnStatus totalSize:$totalSize")
        binding.btnBackupDelete.text = getString(
            UiR.string.backup_idle_delete_count,
            ByteUtil.formatSpaceSize(mContext, totalSize)
        )
    }

    /**
     * Posts a TaskRunnable carrying the status and this activity to the root view, so the change
     * runs on the UI thread after the current work. Nothing is posted while pageLoader is null.
     */
    fun setPageStatus(status: PageStatus) {
        pageLoader?.let {
            binding.root.post(TaskRunnable(status, this))
        }
    }

    /**
     * needReload makes a refetch happen once per lost connection. When disconnected, the flag is
     * set and the bad-network page shows. On the next callback with isConnect true, the flag is
     * cleared, the loading page shows and data is fetched. Later connected callbacks then do
     * nothing. A connected callback with neither wifi nor mobile available sets the flag and
     * clears it again at once, so it also triggers a fetch.
     */
    override fun onNetwork(isConnect: Boolean, isWifiAvailable: Boolean, isMobileAvailable: Boolean) {
        logDebugWithError(
            null,
            "BackupIdleDataActivity",
            LogUtil2.buildLog("onNetwork isConnect: ", ", isWifiAvailable: ", ", isMobileAvailable: ", isConnect, isWifiAvailable).append(isMobileAvailable)
                .toString()
        )
        if (!isConnect) {
            needReload = true
            pageLoader?.let {
                setPageStatus(PageStatus.GET_BAD_NETWORK)
            }
        } else {
            if (!isWifiAvailable && !isMobileAvailable) {
                needReload = true
            }
            if (needReload) {
                needReload = false
                setPageStatus(PageStatus.GET_DATA_LOADING)
                viewModel.fetchRemoteData()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * A false value does nothing. A true value while deleteDialog is already showing returns
         * early, so the confirm dialog is never stacked. The positive and negative buttons each
         * get their own BackupIdleDataDialogListener instance.
         */
        @JvmStatic
        fun handleDeleteDialogState(activity: BackupIdleDataActivity, b: Boolean) {
            val isShow = b
            logInfo("BackupIdleDataActivity", "deleteDialogState isShow:$isShow")
            if (isShow) {
                activity.deleteDialog?.let {
                    if (it.isShowing()) {
                        logInfo("BackupIdleDataActivity", "showDeleteTipsDialog dialog is showing")
                        return
                    }
                }
                PageTracker.reportDialogShow("BackupIdleDataPage", "BackupIdleDeleteDialog", "")
                val mListener = BackupIdleDataDialogListener(activity)
                val pListener = BackupIdleDataDialogListener(activity)
                val contentText = activity.getString(UiR.string.backup_idle_delete_dialog_msg)
                val title = activity.getString(UiR.string.delete_backup_record)
                val dialogHelper = DialogUtils.showDeleteBackupTipsDialog(
                    activity.mContext,
                    contentText,
                    title,
                    pListener,
                    mListener
                )
                activity.deleteDialog = dialogHelper
                // The dismiss listener is set on the new dialog, and onDestroy detaches it again.
                dialogHelper.setOnDismissListener(BackupIdleDialogDismissListener(activity, 0))
            }
        }

        @JvmStatic
        fun handleFailDialogState(activity: BackupIdleDataActivity, d: String?) {
            val isShow = d
            logInfo("BackupIdleDataActivity", "failDialogState isShow:$isShow")
            if (CollectionUtils.isNotEmpty(isShow)) {
                activity.let {
                    it.deleteResultDialog?.release()
                    it.deleteResultDialog = null
                    it.unableDeleteDialog?.let { dialog ->
                        if (dialog.isShowing()) {
                            logInfo(
                                "BackupIdleDataActivity",
                                "showUnableDeleteBackupDialog dialog is showing."
                            )
                            return
                        }
                    }
                    val mContext = it.mContext
                    // The dialog gets its message and neutral text, is shown, and is then stored
                    // before its button listener holder and dismiss listener (tag 2) are set.
                    val unableDialog = DialogCreator.create("DialogUtils", "showUnableDeleteBackupDialog")
                    unableDialog.message = isShow!!
                    unableDialog.neutralText = mContext.getString(R.string.backup_neg_button)
                    unableDialog.showDialog(mContext, 33947691)
                    it.unableDeleteDialog = unableDialog
                    unableDialog.buttonListenerHolder = BackupIdleDataDialogListener(it)
                    unableDialog.setOnDismissListener(
                        BackupIdleDialogDismissListener(
                            it,
                            2
                        )
                    )
                }
            }
            return
        }

        @JvmStatic
        fun handleFirstStartState(activity: BackupIdleDataActivity, b: Boolean) {
            val isFirst = b
            logInfo("BackupIdleDataActivity", "onStart isFirst $isFirst")
            if (!NetworkUtils.isNetworkAvailable(activity.mContext)) {
                activity.setPageStatus(PageStatus.GET_BAD_NETWORK)
                activity.needReload = true
            } else if (!isFirst) {
                activity.setPageStatus(PageStatus.GET_DATA_LOADING)
                activity.binding.btnBackupDelete.visibility = 8
                activity.viewModel.fetchRemoteData()
            }
            return
        }

        @JvmStatic
        fun handleDeleteResult(activity: BackupIdleDataActivity) {
            val deleteList = activity.selectedDevices
            activity.let {
                it.deleteResultDialog?.release()
                it.deleteResultDialog = null
                logInfo("BackupIdleDataActivity", "handlerDeleteResult code 0")
                val failedList = it.viewModel.getFailedDevices()
                // 删除成功
                if (CollectionUtils.isEmpty(failedList)) {
                    it.viewModel.fetchRemoteData()
                    showShortToast(it.mContext.getString(UiR.string.deleted_tips))
                    return
                }
                // With one failure, its alias fills backup_idle_delete_result_tip. With two, both
                // aliases fill backup_idle_delete_result_tip_two, which is wrapped in the same tip
                // and trimmed. With three or more, say A, B and C, only A and B go into
                // backup_idle_delete_result_tip_other, so C is not named.
                val failTips: String = when (failedList.size) {
                    1 -> {
                        it.mContext.getString(
                            UiR.string.backup_idle_delete_result_tip,
                            failedList[0].deviceAlias
                        )
                    }

                    2 -> {
                        val other = it.mContext.getString(
                            UiR.string.backup_idle_delete_result_tip_two,
                            failedList[0].deviceAlias,
                            failedList[1].deviceAlias
                        )
                        val format =
                            it.mContext.getString(
                                UiR.string.backup_idle_delete_result_tip,
                                other
                            )
                        format.trim()
                    }

                    else -> {
                        val other = it.mContext.getString(
                            UiR.string.backup_idle_delete_result_tip_other,
                            failedList[0].deviceAlias,
                            failedList[1].deviceAlias
                        )
                        val format =
                            it.mContext.getString(
                                UiR.string.backup_idle_delete_result_tip,
                                other
                            )
                        format.trim()
                    }
                }
                it.viewModel.savedStateHandle.set("dialog_fail", failTips)
                StringBuilderHelper.logIntPair(
                    deleteList.size,
                    failedList.size,
                    "deleteBackupIdleData, size: ",
                    ", failSize: ",
                    "BackupIdleDataActivity"
                )

                // As soon as any selected device is found unchecked, the list is refetched and the
                // method ends without reaching the checks below.
                for (item in deleteList) {
                    if (!item.isChecked) {
                        it.viewModel.fetchRemoteData()
                        return
                    }
                }
                if (failedList.isEmpty()) {
                    it.finish()
                } else {
                    it.viewModel.fetchRemoteData()
                }
            }
        }

        @JvmStatic
        fun launchAccountVerification(activity: BackupIdleDataActivity) {
            SpUtils.reportDialogClick("BackupIdleDataPage", "BackupIdleDeleteDialog", "confirm")
            if (CommonUtil.isRepeatClick("BackupIdleDataActivity")) {
                logInfo("BackupIdleDataActivity", "click to fast")
                return
            }
            if (!NetworkUtils.isNetworkAvailable(activity.mContext)) {
                showShortToast(activity.getString(UiR.string.backup_toast_no_network_failed))
                return
            }
            // The verification intent is wrapped in SafeIntent and limited to one package with
            // setPackage, so only that package can handle it. It is launched through the
            // observer's resultLauncher, so the result goes to BackupIdleActivityResultObserver
            // rather than to this activity.
            val safeIntent =
                SafeIntent(CloudAccountUtils.buildUnifyPasswordVerifyIntent(CommonUtils4.context))
            safeIntent.setPackage("com.hihonor.id")
            activity.activityResultObserver.resultLauncher.launch(safeIntent)
            PageTracker.reportDialogShow("BackupIdleDataPage", "AccountVerificationDialog", "")
        }
    }
}
