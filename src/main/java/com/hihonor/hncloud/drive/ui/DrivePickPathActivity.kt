/*
 * Screen for choosing a destination folder in the drive for a copy or move of files the caller
 * already selected. onCreate reads the operation type, title entity, file count, selected ids and
 * select-all type from the launching intent, then builds the list, directory navigator and bottom
 * sheet. initViewModel and observeViewModel then subscribe to view-model flows and saved-state
 * LiveData, each handed to a collector or observer tagged with an integer index. The public fields
 * and methods below are the shared state those helpers read and the controls they switch.
 * onDestroy stores the list's scroll position in the view model under the current key.
 */
package com.hihonor.hncloud.drive.ui

import unnamed.DriveLogger

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.base.activitystack.ActivityStackManager
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ActivityDrivePickPathBinding
import com.hihonor.hncloud.drive.task.impl.params.DriveIdListParams
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.delegate.DrivePickPathBackPressedDelegate
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModel
import com.hihonor.hncloud.drive.utils.DriveFileIconUtils
import com.hihonor.hncloud.ui.BaseVMActivity
import com.hihonor.secure.android.common.intent.SafeIntent
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarHelper
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import unnamed.CommonUtil
import unnamed.DeviceUtils
import unnamed.ScreenLayoutUtils
import unnamed.DialogHelper
import unnamed.DrivePickPathStateCollector
import unnamed.FunctionObserver
import unnamed.InputDialog
import unnamed.MultiCallbackHandler
import unnamed.PickPathClickListener
import unnamed.StreamEncoderHolder
import unnamed.FileListExtra
import unnamed.DrivePickPathObserver
import unnamed.PickPathSheetListener
import unnamed.RecyclerCallbackHolder
import unnamed.DriveViewUtils

/**
 * Activity bound to its view model through BaseVMActivity; it also serves as the adapter's
 * selection state via FileListExtra.
 */
@NBSInstrumented
class DrivePickPathActivity :
    BaseVMActivity<ActivityDrivePickPathBinding, DrivePickPathViewModel>(),
    FileListExtra {

    /**
     * Kept as a field, so the dialog stays reachable from outside this class after it is created.
     */
    @JvmField var inputDialog: InputDialog? = null
    /**
     * Set from the "operation_type" extra: 1 means copy, 2 means move, and -1 when the extra is
     * absent.
     */
    @JvmField var operationType: Int? = null
    var titleInfo: CloudDriveFileUIEntity? = null
    /**
     * Number of files taken from the intent, 0 when the extra is missing.
     */
    @JvmField var fileCount = 0
    var dialogHelper: DialogHelper? = null
    /**
     * Null when the caller sent no "select_ids" extra.
     */
    var selectIds: DriveIdListParams? = null
    /**
     * Single adapter instance; initView sets its footer view type to 10 and its selection state to
     * this activity.
     */
    val adapter = DriveFileAdapter(true)
    /**
     * Empty string when "select_all_files_type" is absent, never null.
     */
    @JvmField var selectAllFilesType = ""
    var inputText = ""


    /**
     * Tells the base class which view model type to create.
     */
    override fun getViewModelClass(): Class<DrivePickPathViewModel> {
        return DrivePickPathViewModel::class.java
    }

    // Width of the list minus the horizontal paddings and the fixed-size elements around it
    override fun getContentWidth() =
        binding.recyclerView.width - 6 * resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle_2) -
                resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_large_2) -
                resources.getDimensionPixelSize(R.dimen.cs_40_dp) -
                40

    fun getTopInset(): Int = 0

    /**
     * Inflated binding whose root becomes the content view in onCreate.
     */
    override fun initViewBinding(): ActivityDrivePickPathBinding {
        return ActivityDrivePickPathBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: window styling, then intent parsing, then initView and initViewModel, so the
     * views and fields exist before any collector runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this@DrivePickPathActivity)
        super.onCreate(savedInstanceState)
        ActivityStackManager.INSTANCE.addActivity(this)
        // Because && binds tighter than ||, the status bar stays visible for a portrait tablet,
        // any fold screen or multi-window mode. Example: a landscape phone not in multi-window
        // hides it.
        if (!ScreenLayoutUtils.isLandscape(this) && ScreenLayoutUtils.isTablet() ||
            ScreenLayoutUtils.isFoldScreen() || ScreenLayoutUtils.isInMultiWindow(this)
        ) {
            CommonUtil.setStatusTextColor(this)
        } else {
            DriveLogger.logWarn(TAG, "hideStatusLandscape hideStatusBar")
            CommonUtil.hideStatusBar(this)
        }
        DeviceUtils.setStatusBarStyle(this)
        DeviceUtils.setNavigationBarStyle(this)
        setContentView(binding.root)
        // Extras are read through SafeIntent instead of the raw intent.
        val safeIntent = SafeIntent(this.intent)
        operationType = safeIntent.getIntExtra("operation_type", -1)
        val parcelableExtra = safeIntent.getParcelableExtra<CloudDriveFileUIEntity>("title_info")
        if (parcelableExtra != null) {
            titleInfo = parcelableExtra
        }
        fileCount = safeIntent.getIntExtra("file_count", 0)
        selectIds =
            safeIntent.getSerializableExtra("select_ids", DriveIdListParams::class.java)
        selectAllFilesType = safeIntent.getStringExtra("select_all_files_type")
            ?: ""
        // Without a title entity the caller receives RESULT_CANCELED and the activity finishes.
        if (titleInfo == null) {
            DriveLogger.error("Drive_" + TAG, "entity is null")
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        DriveLogger.logWarn(TAG, "initView")
        initView()
        DriveLogger.logWarn(TAG, "initViewModel")
        initViewModel()
        // The delegate is built with this activity and not kept in a field here.
        DrivePickPathBackPressedDelegate(this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun initView() {
        binding.layoutLoading.container.setBackgroundResource(R.color.magic_card_bg)
        // The bottom sheet receives the list before the adapter is attached.
        binding.bottomSheet.recyclerView = binding.recyclerView
        binding.recyclerView.apply {
            // Null item animator turns off item change animations on the list.
            itemAnimator = null
            adapter = this@DrivePickPathActivity.adapter.apply {
                footerViewType = 10
                selectionState = this@DrivePickPathActivity
            }
        }
        titleInfo?.let { token ->
            DriveFileIconUtils.loadGridThumbnail(
                this@DrivePickPathActivity,
                token,
                binding.ivIcon,
                binding.ivIconFrame,
                binding.ivVideoPlay
            )
        }
        // Header text follows operationType: 1 shows the copy title, 2 the move title, anything
        // else (including -1) blank.
        binding.tvOp.text = when (operationType) {
            1 -> getString(R.string.copy_title)
            2 -> getString(R.string.move_title)
            else -> ""
        }
        adapter.setOnItemClickListener(StreamEncoderHolder(this))
        val navigationStack = viewModel.navigationStack
        // repeatOnLifecycle cancels collection when the activity stops and starts it again on the
        // next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationStack.collect(DrivePickPathStateCollector(this@DrivePickPathActivity, 0))
            }
        }
        // All four controls share one listener type, and the integer (9, 0, 1, 2) picks the
        // action.
        binding.dirNavigator.onItemClick = PickPathClickListener(this, 9)
        binding.ivConfirm.setOnClickListener(PickPathClickListener(this, 0))
        binding.bottomSheet.addSheetSlideListener(PickPathSheetListener(this@DrivePickPathActivity))
        binding.ivClose.setOnClickListener(PickPathClickListener(this, 1))
        binding.ivCreate.setOnClickListener(PickPathClickListener(this, 2))
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView, MultiCallbackHandler(27))
        HwScrollbarHelper.bindRecyclerView(
            binding.recyclerView,
            binding.scrollbar
        )
    }

    /**
     * Starts two flow collectors tagged 1 and 2 plus the "maxFolderLevel" observer; all flow
     * collection runs only while STARTED.
     */
    private fun initViewModel() {
        val pickPathFlow = this.viewModel.pickPathFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pickPathFlow.collect(DrivePickPathStateCollector(this@DrivePickPathActivity, 1))
            }
        }
        val pickStateFlow = this.viewModel.pickStateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pickStateFlow.collect(DrivePickPathStateCollector(this@DrivePickPathActivity, 2))
            }
        }
        // Starts from 0 when the saved state holds no level yet.
        this.viewModel.savedStateHandle.getLiveData<Int>("maxFolderLevel", 0)
            .observe(this, FunctionObserver(5, DrivePickPathObserver(this, 1)))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Scroll position is read and saved before super.onDestroy, while the binding is still usable,
     * so a later screen for the same key can restore it.
     */
    override fun onDestroy() {
        val position = DriveViewUtils.getCurrentPosition(this.binding.recyclerView)
        viewModel.scrollPositions.put(viewModel.currentKey(), position)
        super.onDestroy()
        ActivityStackManager.INSTANCE.removeActivity(this)
    }

    /**
     * Hides the progress bar, shows confirm and makes close fully opaque and clickable again.
     */
    fun showNormalControls() {
        binding.pbLoading.setVisibility(View.GONE)
        binding.ivConfirm.setVisibility(View.VISIBLE)
        binding.ivClose.setEnabled(true)
        binding.ivClose.setAlpha(1.0f)
    }

    /**
     * Instrumentation hook records the key before normal handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private const val TAG = "DrivePickPathActivity"

        const val DEFAULT_VALUE: Int = 0

        // Shows the loading view, hides the empty view and disables the action buttons
        @JvmStatic
        fun showLoading(activity: DrivePickPathActivity) {
            activity.binding.layoutLoading.container.visibility = View.VISIBLE
            activity.binding.layoutEmpty.container.visibility = View.GONE
            activity.setActionButtonsEnabled(false)
        }
    }

    /**
     * This and the following lifecycle overrides wrap the super call with instrumentation begin
     * and end hooks.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this@DrivePickPathActivity)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@DrivePickPathActivity)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@DrivePickPathActivity)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this@DrivePickPathActivity)
        super.onStop()
    }

    /**
     * "dialogCreate" starts as false when nothing is saved yet. refreshFlow is collected while
     * CREATED, so unlike the other flows it keeps running after the activity stops.
     */
    override fun observeViewModel() {
        this.viewModel.savedStateHandle.getLiveData<Boolean>("dialogCreate", false)
            .observe(this, FunctionObserver(5, DrivePickPathObserver(this, 0)))
        val refreshFlow = this.viewModel.refreshFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                refreshFlow.collect(DrivePickPathStateCollector(this@DrivePickPathActivity, 4))
            }
        }
        val dirStackView = this.viewModel.dirStackView
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dirStackView.collect(DrivePickPathStateCollector(this@DrivePickPathActivity, 3))
            }
        }
    }

    /**
     * Confirm and create are toggled together; the close button is left unchanged.
     */
    fun setActionButtonsEnabled(enabled: Boolean) {
        binding.ivConfirm.isEnabled = enabled
        binding.ivCreate.isEnabled = enabled
    }

    /**
     * Stays null until a directory's id is assigned.
     */
    var currentDirLocalId: String? = null
    /**
     * Created on first access, which must come after the binding exists.
     */
    val pendingTaskHolder by lazy { RecyclerCallbackHolder(binding.recyclerView) }

    /** The list is shown and the actions usable again once a folder's files arrive. */
    fun showContentView(show: Boolean) {
        binding.recyclerView.visibility = if (show) View.VISIBLE else View.GONE
        setActionButtonsEnabled(show)
    }
}
