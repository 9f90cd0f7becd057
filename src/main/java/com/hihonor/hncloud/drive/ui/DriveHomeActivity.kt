/*
 * Home screen of the cloud drive file list, built on DriveFileListActivity with a
 * DriveHomeViewModel. On create it records network availability, starts a content sync tagged
 * "home_page" and tracks the page. On each resume it checks the login state. The view model drives
 * what the list shows: empty and error states replace the list with top items only, while
 * submitFileList pushes real entries and keeps the scroll position. Tapping a folder opens
 * DriveBrowseActivity, and tapping a file asks the view model to open or download it. A
 * welcome-dialog flag kept in savedStateHandle under "dialog_welcome" is written by
 * closeWelcomeDialog and observed from initViewModel.
 */
package com.hihonor.hncloud.drive.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.base.utils.CountryUtil
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository
import com.hihonor.hncloud.drive.data.repository.DriveViewRepository
import com.hihonor.hncloud.drive.databinding.ActivityDriveFileListBinding
import com.hihonor.hncloud.drive.databinding.LayoutDriveSearchBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import com.hihonor.hncloud.drive.ui.vm.DriveHomeViewModel
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar
import com.hihonor.secure.android.common.intent.SafeIntent
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import unnamed.ToastUtils2
import unnamed.AccountUtil
import unnamed.ActivityLauncher
import unnamed.BaseDriveFileMenuDelegate
import unnamed.CommonUtils4
import unnamed.DialogHelper
import unnamed.UiStateCollector
import unnamed.DriveHomeClickListener
import unnamed.ActivityResultCallback2
import unnamed.DriveMenuDelegate
import unnamed.EmptyListState
import unnamed.ErrorState
import unnamed.ListState
import unnamed.UiState
import unnamed.LogUtils
import unnamed.Logger
import unnamed.ActivityHolder
import unnamed.NetworkUtils
import unnamed.ObserverAdapter
import unnamed.OverScrollListener
import unnamed.PageTracker
import unnamed.SpUtils
import unnamed.TaskRunnable
import unnamed.DriveViewUtils
import unnamed.CallbackDispatcher

@NBSInstrumented
class DriveHomeActivity() :
    DriveFileListActivity<ActivityDriveFileListBinding, DriveHomeViewModel>() {

    companion object {
        const val PAGE_START = 0

        /**
         * 关闭欢迎弹窗
         */
        @JvmStatic
        fun closeWelcomeDialog(activity: DriveHomeActivity) {
            // mContext may be null; then the preference write is skipped, but the event report and
            // the LiveData update still run.
            activity.mContext?.also {
                SpUtils.putBoolean(it, "application_info", "interWelcomePage", true)
            }
            PageTracker.reportEvent("DriveHomeActivity", "DriveWelcomeDialog", "close")
            // Setting this saved-state LiveData to true notifies the observer registered in
            // initViewModel on the same key, whose default is false.
            activity.viewModel.savedStateHandle.getLiveData("dialog_welcome", false).value = true
        }
    }

    override val pageSource: String
        get() = "DriveHomeActivity"

    /**
     * Both helpers are only released in onDestroy, and only when non-null.
     */
    @JvmField var loadDisposable: DialogHelper? = null

    var observeDisposable: DialogHelper? = null

    /**
     * Last known connectivity, seeded in onCreate and compared in onNetwork to detect an
     * offline-to-online transition.
     */
    var networkAvailable: Boolean = false

    var isShareEnter = false
    @JvmField var isRefreshing = false
    @JvmField var isFirstLoad = false
    @JvmField var isListShown = false
    @JvmField var isWelcomeShown = false
    var isPageReady = false
    @JvmField var mobileTipsShown = false

    override fun enterMultiMode() {
        // 累加可见区域内类型为 9 的条目之前各条目的高度
        swipeHelper?.pendingDelay = run {
            // The result becomes swipeHelper's pendingDelay before super.enterMultiMode runs. It
            // is 0 when the layout manager is not a LinearLayoutManager or no item is visible
            // (positions are -1). Example: visible positions 2..5 with heights 100 and 120 at 2
            // and 3, and type 9 at 4, gives 220.
            val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return@run 0
            val firstPos = lm.findFirstVisibleItemPosition()
            val lastPos = lm.findLastVisibleItemPosition()
            var sum = 0
            if (firstPos >= 0 && lastPos >= 0 && firstPos <= lastPos) {
                for (i in firstPos..lastPos) {
                    val item = getAdapter().currentList[i]
                    if (item.itemType == 9) break
                    // Visible positions whose view is not laid out add nothing.
                    sum += lm.findViewByPosition(i)?.height ?: 0
                }
            }
            sum
        }
        super.enterMultiMode()
    }

    // region Overrides DriveFileListActivity methods

    override fun onFileListUpdated() {
        // Turns off multi-select and overscroll and replaces the whole list with only the top
        // items built with 0.
        setMultiSelectEnabled(false)
        binding.recyclerView.enableOverScroll(false)
        getAdapter().submitList(viewModel.buildTopItems(0))
    }

    override fun getScrollbarView(): HwScrollbarView = binding.scrollbar

    override fun onStateChanged(state: UiState) {
        when (state) {
            // Empty and error states both disable overscroll and show only top items, built with 3
            // or 4 respectively; a ListState changes nothing here.
            EmptyListState -> {
                binding.recyclerView.enableOverScroll(false)
                getAdapter().submitList(viewModel.buildTopItems(3))
            }
            ErrorState -> {
                binding.recyclerView.enableOverScroll(false)
                getAdapter().submitList(viewModel.buildTopItems(4))
            }
            is ListState -> Unit
        }
    }

    override fun createRecyclerView(): RecyclerView = binding.recyclerView

    override fun submitFileList(list: List<CloudDriveFileUIEntity>) {
        // The scroll position is captured before the new list is diffed and handed to the commit
        // callback, so it reflects the list as it was before the update.
        val pair = DriveViewUtils.getCurrentPosition(getRecyclerView())
        getAdapter().submitList(
            list,
            TaskRunnable(16, this, pair)
        )
    }

    override fun createMenuDelegate(): BaseDriveFileMenuDelegate {
        return DriveMenuDelegate(this)
    }

    override fun onFileItemClicked(entity: CloudDriveFileUIEntity, position: Int) {
        if (entity.isDir) {
            // A folder's fileId and localId become the parent_id and parent_local_id extras, its
            // fileSize becomes target_dir_file_count, and category_type is fixed at 7.
            val pair = Pair(entity.fileId, entity.localId)
            val fileSize = entity.fileSize
            Logger.info("DriveBrowseActivity", "launch")
            val intent = Intent(this, DriveBrowseActivity::class.java)
            intent.putExtra("category_type", 7)
            intent.putExtra("parent_id", pair.first)
            intent.putExtra("parent_local_id", pair.second)
            intent.putExtra("target_dir_file_count", fileSize)
            ActivityLauncher.startActivity(this, intent)
        } else {
            // Anything that is not a directory goes to the view model with its localId and this
            // page's source name.
            viewModel.openOrDownloadFile(this, entity.localId, pageSource, true)
        }
    }

    override fun getBottomToolbar(): DriveBottomToolbar? {
        return binding?.bottomToolbar
    }

    // endregion

    fun openSearchIfNeeded() {
        // Search opens only when no dialog is showing, currentFileId is positive and the view
        // model has already auto-refreshed; otherwise the call does nothing.
        if (viewModel.hasDialog()) return
        if (DriveViewRepository.currentFileId > 0 && viewModel.autoRefreshed) {
            ToastUtils2.launchDriveSearch(this@DriveHomeActivity, 0, 0L, "")
            PageTracker.trackPage(pageSource, "drive_search_$PAGE_START", null)
        }
    }

    /**
     * 触发下拉刷新
     */
    fun onPullToRefresh() {
        // The refresh flags are cleared before the pull-down handling and a sync tagged
        // "home_refresh", which uses the same repository as the sync started in onCreate.
        viewModel.setRefresh(false)
        isRefreshing = false
        isFirstLoad = false
        viewModel.setRefresh(false)
        viewModel.onPullDownTriggered()
        viewModel.triggerContentSync(
            repository = DriveDefaultTaskRepository,
            source = "home_refresh"
        )
        PageTracker.trackPage(pageSource, "pull_to_refresh", null)
    }

    override fun addTopView(): View {
        val topViewBinding = LayoutDriveSearchBinding.bind(
            layoutInflater.inflate(R.layout.layout_drive_search, null, false)
        )
        
        // The two clickable areas get DriveHomeClickListener instances that differ only in their
        // int argument, 0 and 1.
        topViewBinding.searchOverlay.setOnClickListener(DriveHomeClickListener(this, 0))
        topViewBinding.container.setOnClickListener(DriveHomeClickListener(this, 1))
        
        // 设置搜索栏左右内边距，英文环境下使用带文件字样的提示
        val languageCode = CountryUtil.getLanguageCode()
        val sv = topViewBinding.searchView
        val searchBar = sv.findViewById<LinearLayout>(R.id.hwsearchview_search_bar)
        val extraPadding = resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle_2)
        // If the search bar view is not found, its padding is left as it is, but the hint below is
        // still applied.
        if (searchBar != null) {
            searchBar.setPadding(extraPadding, searchBar.getPaddingTop(), extraPadding, searchBar.getPaddingBottom())
        }
        
        // Only the exact codes "en-gb" and "en-us" get the file-specific hint, formatted with an
        // empty argument; every other language gets the generic hint.
        val hint = if (languageCode == "en-gb" || languageCode == "en-us") {
            getString(R.string.drive_search_file_hint, "")
        } else {
            getString(R.string.drive_search_hint)
        }
        topViewBinding.searchView.queryHint = hint


        return topViewBinding.root
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev)
    }
    
    override fun getViewModelClass(): Class<DriveHomeViewModel> {
        return DriveHomeViewModel::class.java
    }

    override fun handleIntent(safeIntent: SafeIntent) {
        // A missing extra counts as false.
        isShareEnter = safeIntent.getBooleanExtra("is_share_enter", false)
        LogUtils.logBoolean("isShareEnter:", "DriveHomeActivity", isShareEnter)
    }

    override fun initView() {
        super.initView()
        // 隐藏列表布局中的搜索入口
        binding.searchLayout.searchOverlay.visibility = android.view.View.GONE

        // Listeners are attached only after super.initView has prepared the base views.
        binding.recyclerView.setDriveRecycleListener(ActivityResultCallback2(this, 10))
        binding.recyclerView.setOverScrollListener(OverScrollListener(this))
        setBlurPaddingForLoadingLayout(binding.layoutLoadingEmpty)
    }

    override fun initViewBinding(): ActivityDriveFileListBinding {
        return ActivityDriveFileListBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        super.initViewModel()
        // The flow is collected only while the activity is at least STARTED; collection is
        // cancelled on stop and starts again on the next start.
        viewModel.showMobileTipsDialogFlow.also { tipsFlow ->
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tipsFlow.collect(UiStateCollector(this@DriveHomeActivity, 5))
                }
            }
        }

        // Reads the same key with the same default that closeWelcomeDialog writes, so closing the
        // dialog fires this observer.
        viewModel.savedStateHandle.getLiveData("dialog_welcome", false)
            .observe(this, ObserverAdapter(2, CallbackDispatcher(this, 7)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState)
        // The initial state is stored before any onNetwork callback, so the first callback is
        // compared against a real value rather than the field's default.
        networkAvailable = NetworkUtils.isNetworkAvailable(CommonUtils4.context)
        viewModel.triggerContentSync(DriveDefaultTaskRepository, "home_page")
        PageTracker.trackPage(pageSource, null)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released after super.onDestroy; either reference may still be null if it was never
        // assigned.
        loadDisposable?.release()
        observeDisposable?.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event)
    }

    override fun onNetwork(isActive: Boolean, isValidated: Boolean, unmetered: Boolean) {
        LogUtils.logBoolean("onNetwork isNetworkAvailable: ", "DriveHomeActivity", isActive)

        // Refreshes only on a false-to-true change and only if no auto refresh has happened yet.
        // Example: stored false, isActive true, autoRefreshed false refreshes, while a second true
        // callback does not, because the values are then equal. isValidated and unmetered are not
        // used.
        if (networkAvailable != isActive && isActive && !viewModel.autoRefreshed) {
            // 网络恢复且尚未自动刷新时，刷新数据
            DriveFileListViewModel.refreshData(viewModel)
        }

        // Updated on every callback, whether or not a refresh ran.
        networkAvailable = isActive
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume()
        // Resume 时检测登录状态
        Logger.info("DriveHomeViewModel", "checkLoginStatus")
        // Runs on every resume, so a returning user is checked again each time.
        AccountUtil.checkLogin(applicationContext, ActivityHolder(this, 4))
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop()
    }
}
