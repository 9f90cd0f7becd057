/*
 * Shows one cloud drive folder listing in one of two modes: browse mode (category 7), which moves
 * between folders on this screen, and preview mode (any other category), which opens each chosen
 * folder in a new browse-mode screen. handleIntent reads the category and an expected file count
 * from the launch intent. Clicking a folder saves the scroll position, shows the loading view and
 * asks the view model to enter that folder. submitFileList then keeps loading on screen for at
 * least 200 ms, using the lastSwitchTime that showLoading stamped, and swaps in the list. Back
 * leaves select mode first, then moves up one folder, then finishes.
 */
package com.hihonor.hncloud.drive.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ActivityDriveFileListBinding
import com.hihonor.hncloud.drive.databinding.LayoutDriveBrowseTopBinding
import com.hihonor.hncloud.drive.databinding.LayoutDriveSearchBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import com.hihonor.hncloud.drive.ui.vm.DriveBrowseViewModel
import com.hihonor.hncloud.drive.ui.widget.DirNavigationView
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar
import com.hihonor.secure.android.common.intent.SafeIntent
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.Pair
import kotlin.jvm.internal.Ref
import unnamed.ToastUtils2
import unnamed.ActivityLauncher
import unnamed.BaseDriveFileMenuDelegate
import java.util.function.Consumer
import unnamed.DriveBrowseLauncher
import unnamed.DriveBrowseClickListener
import unnamed.DriveFlowCollector
import unnamed.DriveLogger
import unnamed.DriveMenuDelegate
import unnamed.FileTypeRegistry
import unnamed.LogHelper
import unnamed.PageTracker
import unnamed.UiStateCollector
import unnamed.DriveViewUtils

@NBSInstrumented
class DriveBrowseActivity : DriveFileListActivity<ActivityDriveFileListBinding,
    DriveBrowseViewModel>() {

    lateinit var topBinding: LayoutDriveBrowseTopBinding
    /**
     * Set from the "category_type" extra, with 7 as the default. Every mode branch in this class
     * tests this value against 7.
     */
    private var fileCategory: Int = 7
    /**
     * Time at which the loading view last appeared, used by submitFileList to work out how much
     * longer loading must stay up.
     */
    private var lastSwitchTime = 0L
    /**
     * Number of files the caller expects in the opened folder. Long.MAX_VALUE means the count is
     * unknown and is handled like a large folder.
     */
    private var targetDirFileCount: Long = Long.MAX_VALUE
    /**
     * Folder id from the previous submitFileList call, compared with the current id to tell a new
     * folder from a refresh of the same one.
     */
    private var lastDirLocalId: String = ""

    // 分类值不为 7 时为预览模式
    override fun isPreviewMode() = fileCategory != 7

    override fun onFileListUpdated() {
        // Example: navigateToFolder with fileCount 15 skips the loading view, while the default
        // Long.MAX_VALUE shows it. The count is reset afterwards, so only the first update can
        // skip loading.
        if (targetDirFileCount > 20L) {
            showLoading()
        }
        targetDirFileCount = Long.MAX_VALUE
    }

    override fun startDstActivity(targetLocalId: String, targetFileId: Long?) {
        DriveLogger.log(DriveBrowseActivity.TAG, "startDstActivity fileId: $targetFileId localId: $targetLocalId")
        // The target is recorded in both modes, before the branch picks between opening it here
        // and opening it in a new screen.
        viewModel.recordTargetDir(targetLocalId, targetFileId)
        if (fileCategory == 7) {
            viewModel.openTargetDir(targetLocalId, targetFileId)
        } else {
            // Preview mode does not navigate itself; it starts a browse-mode screen (category 7)
            // for the target folder.
            DriveBrowseLauncher.start(this, 7, Pair(targetFileId, targetLocalId))
        }
    }

    override fun getScrollbarView(): HwScrollbarView = binding.scrollbar

    override fun createRecyclerView(): RecyclerView = binding.recyclerView

    override fun handleIntent(intent: SafeIntent) {
        fileCategory = intent.getIntExtra("category_type", 7)
        // A missing extra leaves the count at Long.MAX_VALUE, so loading is shown.
        targetDirFileCount = intent.getLongExtra("target_dir_file_count", Long.MAX_VALUE)
        LogHelper.logInt(fileCategory, "fileCategory: ", DriveBrowseActivity.TAG)
    }

    override fun getViewModelClass(): Class<DriveBrowseViewModel> = DriveBrowseViewModel::class.java

    override fun initViewBinding(): ActivityDriveFileListBinding {
        return ActivityDriveFileListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        setBlurPaddingForLoadingLayout(binding.layoutLoadingEmpty)
        binding.layoutEmpty.container.setBackgroundResource(R.color.magic_color_bg)
    }

    override fun submitFileList(fileList: List<CloudDriveFileUIEntity>) {
        lifecycleScope.launch {
            // Held in a Ref so the submitList completion callback below reads the same flag.
            val isDirChange = Ref.BooleanRef()
            val currentDirLocalId = viewModel.getCurrentDirLocalId()
            if (lastDirLocalId != currentDirLocalId) {
                isDirChange.element = true
                lastDirLocalId = currentDirLocalId
            }
            LogHelper.logBoolean("showData: isDirChange: ", DriveBrowseActivity.TAG, isDirChange.element)
            //当初始界面未消失，则耗时操作开始时记录开始时间并保存，并根据消耗的时间计算延迟时间，保证初始界面最少展示200ms。
            if (binding.layoutLoading.container.isVisible) {
                // Example: loading shown 120 ms ago gives a delay of 80 ms; loading shown 250 ms
                // ago gives 0. The 200 ms floor applies only while the loading view is visible.
                val executionTime = System.currentTimeMillis() - lastSwitchTime
                val delayTime = if (executionTime < 200L) 200L - executionTime else 0L
                lastSwitchTime = System.currentTimeMillis()
                delay(delayTime)
            }
            // Read before any clearing, so a refresh of the same folder can return to this item
            // and offset.
            val firstVisibleItem =
                DriveViewUtils.getCurrentPosition(getRecyclerView())

            if (isDirChange.element) {
                // On a folder change the old items are cleared first, so the new folder's list
                // replaces them instead of being diffed against another folder's items.
                getAdapter().submitList(null)
            }
            val dirLocalId = viewModel.getCurrentDirLocalId()
            DriveLogger.log(DriveBrowseActivity.TAG, "showData: dirLocalId: $dirLocalId")
            getAdapter().submitList(fileList) {
                // Once the list of dirLocalId is in, loading gives way to the list (or the empty
                // view); a new folder reopens at its saved position, the same folder stays put.
                binding.layoutLoading.container.isVisible = false
                binding.recyclerView.isVisible = fileList.isNotEmpty()
                binding.layoutEmpty.container.isVisible = fileList.isEmpty()
                if (isDirChange.element) {
                    restoreScrollPosition(gridLayoutManager)
                } else {
                    gridLayoutManager.scrollToPositionWithOffset(firstVisibleItem.first, firstVisibleItem.second)
                }
                // Turns multi-select back on after showLoading turned it off.
                setMultiSelectEnabled(true)
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The state flows are collected only in browse mode, and only while the activity is at
        // least STARTED. Each return to STARTED starts a new collection.
        if (fileCategory == 7) {
            val flow = viewModel.browseStateFlow
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect(DriveFlowCollector(this@DriveBrowseActivity, 0))
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.dirStack.collect(UiStateCollector(this@DriveBrowseActivity, 2))
                }
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // The tracked page name carries the category name, so browse and preview screens are
        // reported apart.
        PageTracker.trackPage("DriveBrowseActivity_" + FileTypeRegistry.categoryName(fileCategory), null)
        NBSAppInstrumentation.activityCreateEndIns()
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

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onTopBarBack() {
        // Back from the top bar leaves select mode if it is on, and otherwise closes the screen
        // without going up a folder.
        if (viewModel.isSelectMode()) {
            viewModel.exitSelectMode()
            return
        }
        finish()
    }

    fun showLoading() {
        setMultiSelectEnabled(false)
        // Stamped here so submitFileList can measure the 200 ms minimum from the moment loading
        // appeared.
        lastSwitchTime = System.currentTimeMillis()
        binding.recyclerView.isVisible = false
        // The list is reset to the top while hidden, so the old folder's scroll position is not
        // carried into the next one.
        binding.recyclerView.scrollToPosition(0)
        binding.layoutLoading.container.isVisible = true
        binding.layoutEmpty.container.isVisible = false
    }

    override fun onFileItemClicked(item: CloudDriveFileUIEntity, index: Int) {
        if (item.isDir) {
            // The current folder's position is saved under its local id before entering the child
            // folder.
            val pair = DriveViewUtils.getCurrentPosition(binding.recyclerView)
            viewModel.scrollPositionMap[viewModel.getCurrentDirLocalId()] = pair
            showLoading()
            viewModel.enterDir(
                DirNavViewData(item.localId, item.fileId, item.fileName)
            )
        } else {
            // Files open through the view model. Only folders change what this screen lists.
            viewModel.openFile(this, item.localId, DriveBrowseActivity.TAG, true)
        }
    }

    override fun handleBackPressed() {
        if (viewModel.isSelectMode()) {
            viewModel.exitSelectMode()
            return
        }
        // backToParentDir returns true when it moved up one folder. At the top level it returns
        // false and the screen finishes.
        if (viewModel.backToParentDir(viewModel.dirHistory)) {
            return
        }
        finish()
    }

    override fun getBottomToolbar(): DriveBottomToolbar? {
        // Returns null when no binding is available.
        if (binding != null) {
            return binding.bottomToolbar
        }
        return null
    }

    override fun createMenuDelegate(): BaseDriveFileMenuDelegate {
        return DriveMenuDelegate(this)
    }

    fun startSearch() {
        // Search is ignored while in select mode. In browse mode the search covers category 0,
        // and fileCategory itself stays 7, so this screen keeps browsing.
        if (!viewModel.isSelectMode()) {
            // Browse mode searches with category 0, and preview mode searches within its own
            // category. The search is scoped to the current folder's ids.
            val category = if (fileCategory == 7) 0 else fileCategory
            ToastUtils2.launchDriveSearch(
                this,
                category,
                viewModel.getCurrentDirFileId(),
                viewModel.getCurrentDirLocalId()
            )
            // The event name carries the search category, for example "drive_search_0" in browse
            // mode.
            PageTracker.reportEvent(
                DriveBrowseActivity.TAG,
                "drive_search_$category",
                null
            )
        }
    }

    override val pageSource: String get() = DriveBrowseActivity.TAG

    companion object {
        const val ZERO = 0
        private const val TAG = "DriveBrowseActivity"

        /** Opens the folder (fileId, localId); a folder of at most 20 files skips the loading view. */
        fun navigateToFolder(context: Context, category: Int, target: Pair<Long?, String>, fileCount: Long) {
            // A null fileId is sent as 0L in "parent_id"; the local id goes into
            // "parent_local_id".
            val intent = Intent(context, DriveBrowseActivity::class.java).putExtra("category_type", category)
                .putExtra("parent_id", target.first ?: 0L).putExtra("parent_local_id", target.second)
                .putExtra("target_dir_file_count", fileCount)
            ActivityLauncher.safeStartActivity(context, intent)
        }
    }

    override fun addTopView(): View {
        val view = layoutInflater.inflate(R.layout.layout_drive_browse_top,
            null,
            false)
        // Mirrors a generated view binding: a missing child view fails at once with its resource
        // name instead of leaving a null field.
        val dirNavigator = ViewBindings.findChildViewById<DirNavigationView>(view, R.id.dir_navigator)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.dir_navigator)}"
            )
        val drive_search_id = R.id.drive_search_layout
        val searchLayout = ViewBindings.findChildViewById<View>(view, drive_search_id)?.let {
            LayoutDriveSearchBinding.bind(it)
        } ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(drive_search_id)}"
        )
        // The top binding is assembled by hand from the two child views found above.
        topBinding = LayoutDriveBrowseTopBinding((view as HwColumnLinearLayout), dirNavigator, searchLayout)
        searchLayout.searchOverlay.setOnClickListener(DriveBrowseClickListener(this, 0))
        topBinding.searchLayout.container.setOnClickListener(DriveBrowseClickListener(this, 1))

        // The folder navigation bar appears only in browse mode, and clicking one of its entries
        // opens that folder on this screen.
        if (fileCategory == 7) {
            topBinding.dirNavView.isVisible = true
            topBinding.dirNavView.onItemClick = Consumer { viewModel.openTargetDir(it.localId, it.fileId) }
        }

        // The search hint follows the category, so each preview screen names what it searches.
        val searchHint = getSearchHint(fileCategory)
        topBinding.searchLayout.searchView.setQueryHint(searchHint)
        return topBinding.root
    }
}
