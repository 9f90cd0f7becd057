/*
 * Base screen for drive file lists. During view-model setup it parses the launch intent, then
 * subscribes many view-model flows and LiveData streams, each to a DriveFlowCollector or
 * FileDialogObserver that is given this activity and an index. Subclasses supply pageSource and
 * may override the open hooks for list updates, item clicks and multi-select. The base class
 * handles entering and leaving multi-select through the menu delegate, the back press, choosing a
 * destination folder and the search hint. viewModel and menuDelegate are inherited from the parent
 * class, which fixes the binding and view-model types.
 */
package com.hihonor.hncloud.drive.ui

import unnamed.DriveLogger

import android.content.res.Configuration
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.hihonor.android.hncloud.manager.KillAppManager
import com.hihonor.hncloud.base.utils.CountryUtil
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.model.DriveSoftConfirmState
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import com.hihonor.secure.android.common.intent.SafeIntent
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.AccountManagerImpl
import unnamed.BaseDriveFileMenuDelegate
import unnamed.ConfigProvider
import unnamed.DialogHelper
import unnamed.DriveFileActivityCallback
import unnamed.FileDialogObserver
import unnamed.DriveFlowCollector
import unnamed.DriveMenuController
import unnamed.FileOperationHelper
import unnamed.ProgressDialogHolder
import unnamed.SoftRecycleDialog
import unnamed.FunctionObserver
import unnamed.InputDialog
import unnamed.DriveBrowseLauncher
import unnamed.RemoteConfigFetcher
import unnamed.SimpleFlowCollector
import unnamed.PageTracker

@NBSInstrumented
abstract class BaseDriveFileActivity<VB : ViewBinding, VM : DriveFileListViewModel> :
    BaseTopAndBottomMenuActivity<VB, VM>() {
    /**
     * Page key that each subclass supplies. It is passed to every PageTracker call and to
     * openOrDownloadFile.
     */
    abstract val pageSource: String
    @JvmField var fileOperationCallback: SoftRecycleDialog? = null

    /**
     * 搜索提示文案
     */
    fun getSearchHint(fileCategory: Int): String {
        // The language code alone decides whether a category name is put into the hint; the
        // category is only logged here.
        val countryCode: String = CountryUtil.getLanguageCode()
        DriveLogger.logWarn("BaseDriveFileActivity", "getSearchHintStr fileCategory = $fileCategory countryCode = $countryCode")
        // For en-gb and en-us the format always gets an empty argument. Other languages look up
        // the category in fileCategoryHints and format with the string resource it maps to. A
        // category with no entry falls back to drive_search_hint.
        return when (countryCode) {
            "en-gb", "en-us" -> getString(R.string.drive_search_file_hint, "")
            else -> {
                (fileCategoryHints.value as Map<Int, Int>)[fileCategory]?.let {
                    getString(R.string.drive_search_file_hint, getString(it))
                } ?: getString(R.string.drive_search_hint)
            }
        }
    }

    @JvmField var dismissTask: DialogHelper? = null

    @JvmField var dialogHelper: DialogHelper? = null

    @JvmField var mainMenuController: AccountManagerImpl? = null

    @JvmField var toolbarState: RemoteConfigFetcher? = null

    @JvmField var bottomMenuHelper: InputDialog? = null

    @JvmField var toolbarHandler: FileOperationHelper? = null

    /**
     * Not cached: each read asks the view model again, so it reflects the current selection.
     */
    open val selectedFiles: List<CloudDriveFileUIEntity>
        get() = viewModel.selectedFiles()

    @JvmField var menuHandler: FileOperationHelper? = null

    @JvmField var actionHandler: ProgressDialogHolder? = null

    /**
     * 进入多选的统计上报
     */
    open fun enterMultiMode() {
        (menuDelegate as? DriveMenuController)?.enterMultiSelectMode()
        // Two page records with different pageSource values, then an EnterMultiMode event, all
        // filed under this activity's pageSource.
        PageTracker.trackPage(pageSource, mapOf("pageSource" to "drive_share"))
        PageTracker.trackPage(pageSource, mapOf("pageSource" to "menu_drive_move"))
        PageTracker.reportEvent(pageSource, "EnterMultiMode", null)
    }

    /**
     * Resets the menu first, then empties the view model's selection.
     */
    open fun exitMultiMode() {
        (menuDelegate as? DriveMenuController)?.exitMultiSelectMode()
        viewModel.clearSelection()
    }

    /**
     * Both checks use is, so a subclass of DrivePreViewActivity also counts as preview. The two
     * results are always opposite. This differs from the exact-class test in startDstActivity.
     */
    open fun isFileBrowseMode() = this !is DrivePreViewActivity
    open fun isPreviewMode(): Boolean = this is DrivePreViewActivity
    /**
     * Does nothing when the menu delegate is not a DriveMenuController.
     */
    fun setMultiSelectEnabled(enabled: Boolean) {
        (menuDelegate as? DriveMenuController)?.setAddMenuEnabled(enabled)
    }

    /**
     * No-op hooks for subclasses to override.
     */
    open fun onFileListUpdated() {}

    open fun onFileItemClicked(
        item: CloudDriveFileUIEntity,
        mode: Int,
    ) {}

    open fun startDstActivity(
        localId: String,
        fileId: Long?,
    ) {
        DriveLogger.logWarn("BaseDriveFileActivity", "startDstActivity fileId: $fileId localId: $localId")
        // The pick path is saved before either branch, so it is stored whichever way the
        // destination is delivered.
        viewModel.savePickPath(localId, fileId)
        // This compares the exact runtime class, so a subclass of DriveBrowseActivity takes the
        // browse launch branch, not setDstFile.
        if (javaClass == DriveBrowseActivity::class.java) {
            DriveLogger.logWarn("BaseDriveFileActivity", "startDstActivity current activity or is DriveBrowseActivity")
            viewModel.setDstFile(localId, fileId)
        } else {
            // Category 7 (all files). The pair holds fileId first and localId second, the reverse of the
            // parameter order.
            DriveBrowseLauncher.start(this, 7, Pair(fileId, localId))
        }
    }

    /**
     * super runs first, then the intent is parsed, so parsing finishes before any stream below is
     * observed. The browse-state flow is collected only when isFileBrowseMode is true.
     */
    override fun initViewModel() {
        super.initViewModel()
        viewModel.parseIntent(SafeIntent(intent))
        if (isFileBrowseMode()) {
            val browseStateFlow = viewModel.browseStateFlow
            lifecycleScope.launch {
                // Collectors under STARTED are cancelled when the activity stops and restart on
                // the next start, so updates made while stopped arrive after the restart.
                // Collectors under CREATED keep running while the activity is stopped.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    browseStateFlow.collect(DriveFlowCollector(this@BaseDriveFileActivity, 0))
                }
            }
        }
        val selectionStateFlow = viewModel.selectionStateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectionStateFlow.collect(DriveFlowCollector(this@BaseDriveFileActivity, 1))
            }
        }
        val conflictFlow = viewModel.conflictFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                conflictFlow.collect(DriveFlowCollector(this@BaseDriveFileActivity, 2))
            }
        }
        // These LiveData observers use this activity as lifecycle owner. They get values only
        // while the activity is at least started, and they are removed on destroy.
        viewModel.dialogLiveData.observe(
            this,
            FunctionObserver(2, FileDialogObserver(this, 2)),
        )
        val progressStateFlow = viewModel.progressStateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressStateFlow.collect(DriveFlowCollector(this@BaseDriveFileActivity, 3))
            }
        }
        // A file a tap downloaded opens once it is in the cache, as a tap on a cached file opens it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fileOpenState.collect { viewModel.openOrDownloadFile(this@BaseDriveFileActivity, it.localId, pageSource, true) }
            }
        }
        val actionStateFlow = viewModel.actionStateFlow
        lifecycleScope.launch {
            // CREATED rather than STARTED, so action states are still collected while the activity
            // is in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                actionStateFlow.collect(DriveFlowCollector(this@BaseDriveFileActivity, 7))
            }
        }
        val silentEventFlow = viewModel.silentEventFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                silentEventFlow.collect(SimpleFlowCollector(1))
            }
        }
        val fileEventFlow = viewModel.fileEventFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                fileEventFlow.collect(DriveFlowCollector(this@BaseDriveFileActivity, 4))
            }
        }
        // Keys in savedStateHandle outlive activity recreation. When the key is absent, it is
        // seeded with a soft-confirm state holding false flags and an empty list, so the observer
        // gets a default value at once.
        viewModel.savedStateHandle.getLiveData(
            "dialogSoftRecycle",
            DriveSoftConfirmState(false, emptyList(), false, ""),
        )
            .observe(
                this,
                FunctionObserver(2, FileDialogObserver(this, 3)),
            )
        val fileListState = viewModel.fileListState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                fileListState.collect(DriveFlowCollector(this@BaseDriveFileActivity, 8))
            }
        }
        // No initial value is given, so the observer gets nothing until the key is set.
        viewModel.savedStateHandle.getLiveData<Any?>("dialogRename")
            .observe(
                this,
                FunctionObserver(2, FileDialogObserver(this, 4)),
            )
        val fileQuaternaryState = viewModel.fileQuaternaryState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                fileQuaternaryState.collect(DriveFlowCollector(this@BaseDriveFileActivity, 9))
            }
        }
        val uploadTaskFlow = viewModel.uploadTaskFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uploadTaskFlow.collect(DriveFlowCollector(this@BaseDriveFileActivity, 5))
            }
        }
        viewModel.savedStateHandle.getLiveData<Any?>("dialogConflict").observe(
            this,
            FunctionObserver(2, FileDialogObserver(this, 5)),
        )
        val fileTertiaryState = viewModel.fileTertiaryState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                fileTertiaryState.collect(DriveFlowCollector(this@BaseDriveFileActivity, 10))
            }
        }
        viewModel.mobileNetworkLiveData.observe(
            this,
            FunctionObserver(2, FileDialogObserver(this, 6)),
        )
        viewModel.downloadProgressLiveData.observe(
            this,
            FunctionObserver(
                2,
                FileDialogObserver(this, 7),
            ),
        )
        viewModel.openOtherFileLiveData.observe(
            this,
            FunctionObserver(
                2,
                FileDialogObserver(this, 8),
            ),
        )
        val fileSecondaryState = viewModel.fileSecondaryState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                fileSecondaryState.collect(DriveFlowCollector(this@BaseDriveFileActivity, 11))
            }
        }
        viewModel.savedStateHandle.getLiveData<Any?>("dialogCheck").observe(
            this,
            FunctionObserver(
                2,
                FileDialogObserver(this, 9),
            ),
        )
        // Index 0 for the detail dialog, while the local-space dialog below uses index 1. Each
        // FileDialogObserver index is paired with one source only.
        viewModel.dialogDetailLiveData.observe(this, FunctionObserver(2, FileDialogObserver(this, 0)))
        val uploadEnabledState = viewModel.uploadEnabledState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uploadEnabledState.collect(DriveFlowCollector(this@BaseDriveFileActivity, 6))
            }
        }
        // Seeded with null when the key is absent.
        viewModel.savedStateHandle.getLiveData<Any?>("dialogLocalSpaceFile", null)
            .observe(
                this,
                FunctionObserver(2, FileDialogObserver(this, 1)),
            )
    }

    /**
     * Only a BaseDriveFileMenuDelegate is told about the new configuration; other delegate types
     * are skipped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (menuDelegate as? BaseDriveFileMenuDelegate)?.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. When the field is still null, the safe call skips it.
        lifecycleDisposable?.release()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, so the view model is asked
        // to update each time the list becomes visible.
        viewModel.updateFile()
    }

    @JvmField var lifecycleDisposable: DialogHelper? = null
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Results go to DriveFileActivityCallback.
     */
    val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DriveFileActivityCallback(this, 5))

    override fun onStop() {
        super.onStop()
        // Called on every stop, after super.onStop.
        KillAppManager.getInstance().delayed("HanderKillApp")
    }

    override fun isUseBlurView(): Boolean {
        return true
    }

    companion object {
        /**
         * Shared by all instances. The lazy builds the category map on first use, either in
         * getSearchHint for a language other than en-gb or en-us or on any other read, and reuses
         * it after that.
         */
        @JvmField
        val fileCategoryHints =
            lazy(ConfigProvider(2))
    }

    override fun handleBackPressed() {
        DriveLogger.logWarn("BaseDriveFileActivity", "interceptBackPressed")
        // In multi-select mode, back only leaves that mode and the activity stays open. Otherwise
        // it finishes.
        if (viewModel.isMultiSelectMode()) {
            viewModel.exitMultiSelectMode()
        } else {
            finish()
        }
    }
}
