/*
 * Shows a bottom-sheet picker of upload choices in a four-column grid. When the launching intent
 * names a file type, it instead goes straight to an external file manager's pick screen. onCreate
 * reads the parent folder, token and caller details from intent extras, fills the grid from the
 * view model's items, and then either collapses the sheet and launches the picker or reports the
 * page entry. observeViewModel ties a saved-state flag and the view model's state flow to
 * callbacks built with this activity. The rename dialog and the pick launcher are held as fields
 * so lifecycle methods can dismiss the dialog, save its text, and route the picker's result to its
 * callback.
 */
package com.hihonor.hncloud.drive.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.hihonor.hncloud.base.activitystack.ActivityStackManager
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ActivityCloudDriveSelectBinding
import com.hihonor.hncloud.drive.ui.adapter.CloudDriveSelectAdapter
import com.hihonor.hncloud.drive.ui.decoration.DriveSelectSpacingItemDecoration
import com.hihonor.hncloud.drive.ui.vm.DriveSelectViewModel
import com.hihonor.hncloud.ui.BaseVMActivity
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.CallbackDispatcher
import unnamed.CloudDriveUtils
import unnamed.CommonUtil
import unnamed.ScreenLayoutUtils
import unnamed.DialogHelper
import unnamed.DriveLogger
import unnamed.ComponentCallbacks
import unnamed.InputDialog
import unnamed.MultiCallbackHandler
import unnamed.ObserverAdapter
import unnamed.PageTracker
import unnamed.PaymentUtils
import unnamed.PanelSlideListener
import unnamed.ExceptionLogger
import unnamed.SwitchingCallback
import unnamed.UiStateCollector

@NBSInstrumented
class DriveSelectorActivity : BaseVMActivity<ActivityCloudDriveSelectBinding, DriveSelectViewModel>() {
    /**
     * Built with no initial data. onCreate fills it from viewModel.items, and UploadSpanSizeLookup
     * reads its items by position to size each grid cell.
     */
    val adapter = CloudDriveSelectAdapter(null)

    /**
     * This field and the folder, token, layer, name, count and caller fields below are set from
     * intent extras in onCreate. They fall back to -1, 0, an empty string or null when an extra is
     * absent.
     */
    var parentId = -1L

    var parentLocalId = ""

    var token = ""

    /**
     * Read by onSaveInstanceState for the typed text and dismissed in onDestroy; null when no
     * dialog is held.
     */
    @JvmField var renameDialog: InputDialog? = null

    var isDialogShown = false

    var selectedCount = 0

    var dirStackLayer = 0

    var parentFolderName: String? = null

    var childFileCount = 0

    @JvmField var selectCallback: DialogHelper? = null

    var callerActivityName = ""

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. startFileSelector launches it.
     */
    val filePickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SwitchingCallback(this, 24) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
    )

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Passes the touch to the instrumentation hook first, then dispatches normally and returns
        // the unchanged result.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun getViewModelClass() = DriveSelectViewModel::class.java

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-checks status bar visibility, because orientation or window mode may have changed,
        // before handing the new configuration to the bottom sheet.
        adjustStatusBar()
        binding.bottomSheet.notifyConfigurationChanged(newConfig)
    }

    override fun initViewBinding() = ActivityCloudDriveSelectBinding.inflate(
        layoutInflater
    )

    override fun onCreate(savedState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedState)
        // Added to the activity stack here and removed in onDestroy, so the two calls must stay
        // paired.
        ActivityStackManager.INSTANCE.addActivity(this)
        adjustStatusBar()
        ScreenLayoutUtils.initNavigationBar(this)
        ScreenLayoutUtils.initStatusBar(this)
        setContentView(binding.root)
        val attrs = this@DriveSelectorActivity.window.attributes
        binding.bottomSheet.setDragViewBlurFlags(this, attrs)
        // The sheet's height gap is the toolbar height plus the middle vertical spacing; for
        // example, a 56 px toolbar and 12 px spacing give 68 px.
        val toolbarHeight: Int = PaymentUtils.getToolbarHeight(this)
        val gapHeight: Int = this.resources.getDimensionPixelSize(
            R.dimen.magic_dimens_element_vertical_middle
        ) + toolbarHeight
        binding.bottomSheet.setHeightGap(gapHeight)
        binding.bottomSheet.coverShadowView.visibility = View.GONE
        binding.bottomSheet.setDragViewBackgroundColor(getColor(R.color.color_selector_bg))
        binding.bottomSheet.addSheetSlideListener(PanelSlideListener(this))
        binding.uploadRecyclerView.adapter = adapter

        // Four spans per row, and UploadSpanSizeLookup decides which items take the whole row.
        val layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)

        layoutManager.spanSizeLookup = UploadSpanSizeLookup(this)
        binding.uploadRecyclerView.layoutManager = layoutManager
        binding.uploadRecyclerView.addItemDecoration(
            DriveSelectSpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle)
            )
        )
        binding.uploadRecyclerView.setHasFixedSize(true)
        adapter.setOnItemClickListener(ComponentCallbacks(this, 11))
        // Gives the bottom sheet a reference to the same list that the adapter fills.
        binding.bottomSheet.recyclerView = binding.uploadRecyclerView
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.uploadRecyclerView, MultiCallbackHandler(28)
        )
        // Shows the view model's current items before any intent extra is read.
        adapter.notifyDataSetChanged(viewModel.items as List<Any?>)
        val type = intent.getIntExtra("key_selector_file_type", 0)
        parentId = intent.getLongExtra("key_parent_id", -1L)
        parentLocalId = intent.getStringExtra("key_parent_local_id") ?: ""
        dirStackLayer = intent.getIntExtra(
            "key_current_dir_stack_layer", 0
        )
        token = intent.getStringExtra("key_token") ?: ""
        parentFolderName = intent.getStringExtra("key_parent_folder_name")
        childFileCount = intent.getIntExtra(
            "key_child_file_count", 0
        )
        callerActivityName = intent.getStringExtra(
            "key_caller_activity_name"
        ) ?: ""
        DriveLogger.logWarn(
            "DriveSelectorActivity",
            "initData parentId: $parentId, parentLocalId: $parentLocalId, parentFolderName: $parentFolderName, childFileCount: $childFileCount"
        )
        // Must run after parentId and parentLocalId are read from the intent, since it receives
        // both.
        viewModel.setDefaultFolderName(parentId, parentLocalId)
        // A type of 0, which is also the default when the extra is missing, keeps the sheet open
        // for the user to choose. Any other value goes straight to the file picker, and page entry
        // is then not reported.
        if (type != 0) {
            binding.bottomSheet.collapseByForce()
            startFileSelector(type)
        } else {
            ExceptionLogger.logConcat(
                "onCreate pageName: prePageName: ", callerActivityName, "DriveSelectorActivity"
            )
            PageTracker.reportPageEnter(
                "DriveSelectorActivity", callerActivityName
            )
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open rename dialog and drops the reference before the activity leaves the
        // stack.
        renameDialog?.dismiss()
        renameDialog = null
        ActivityStackManager.INSTANCE.removeActivity(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses an empty string when no rename dialog exists, so this path never stores null under
        // dialogFolderName.
        val dialogFolderName = renameDialog?.let { it.binding.contentInput.text.toString() } ?: ""
        viewModel.savedState.getLiveData<String?>("dialogFolderName", null).value = dialogFolderName
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun observeViewModel() {
        // The dialogCreate flag lives in saved state and defaults to false, so its observer sees
        // the value again after the activity is recreated.
        viewModel.savedState.getLiveData("dialogCreate", false).observe(
            this, ObserverAdapter(
                6, CallbackDispatcher(this, 11)
            )
        )
        val stateFlow = viewModel.stateFlow
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled only when it
            // is destroyed, so state updates are still collected while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                stateFlow.collect(UiStateCollector(this@DriveSelectorActivity, 8))
            }
        }
    }

    fun adjustStatusBar() {
        // Shows the status bar for a phone in portrait, on tablets, or in multi-window mode. Any
        // other case, such as a phone in landscape, hides it.
        if ((!ScreenLayoutUtils.isLandscape(this) && ScreenLayoutUtils.isPhone()) || ScreenLayoutUtils.isTablet() || ScreenLayoutUtils.isInMultiWindowMode(
                this
            )
        ) {
            CommonUtil.showStatusBar(this)
        } else {
            DriveLogger.logWarn(
                "DriveSelectorActivity", "hideStatusLandscape hideStatusBar"
            )
            CommonUtil.hideStatusBar(this)
        }
    }

    /**
     * 启动文件选择器，支持指定文件类别
     *
     * @param pickRequestType 文件选择类型，为 -1 或 6 时不限定文件类别
     */
    fun startFileSelector(
        pickRequestType: Int
    ) {
        try {
            // Targets one file manager package with a pick action, marks the request's source and
            // allows up to 100 selections.
            val intent = Intent("hidisk.intent.action.PICK").apply {
                putExtra("key_pick_from", "hncloud")
                setPackage("com.hihonor.filemanager")
                putExtra("key_pick_num", 100)
                // For example, type 1 maps to Image and 4 to Video. Type 6 and any unlisted value
                // map to Document, and -1 maps to an empty string.
                val category = when (pickRequestType) {
                    1 -> "Image"
                    4 -> "Video"
                    2 -> "Audio"
                    5 -> "Compress"
                    8 -> "Application"
                    -1 -> ""
                    else -> "Document"
                }
                // Types -1 and 6 add no category extra, so the picker is not limited to a single
                // category.
                if (pickRequestType != -1 && pickRequestType != 6) {
                    putExtra("key_file_category", category)
                }
            }
            filePickLauncher.launch(intent)
        } catch (e: Exception) {
            // Any failure is logged and closes this activity. Only ActivityNotFoundException,
            // raised when the file manager is absent, also shows a toast.
            ExceptionLogger.logError("Drive_" + "DriveSelectorActivity", "startFileSelector Exception.$e", null)
            if (e is ActivityNotFoundException) {
                CloudDriveUtils.showToast(
                    this@DriveSelectorActivity.getString(
                        R.string.drive_app_uninstalled
                    )
                )
            }
            finish()
        }
    }

    companion object {
        const val NONE = 0
    }
}
