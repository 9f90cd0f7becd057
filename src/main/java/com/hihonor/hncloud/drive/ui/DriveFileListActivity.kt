/*
 * Abstract base screen that shows cloud drive entries in a grid RecyclerView and links taps, long
 * presses and swipe gestures to the view model's selection. initView must run before anything
 * calls getRecyclerView, because the lateinit field is only set there from the subclass's
 * createRecyclerView. The column count comes from screen width and a per-device item width, and is
 * recomputed on configuration change. GridSpanSizeLookup decides how many columns each item takes.
 * onDestroy writes the scroll position into the view model's scrollPositions map; the next list
 * submit restores it once and then resets it to (0, 0).
 */
package com.hihonor.hncloud.drive.ui

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.repository.DriveDownloadOpenRepository
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import com.hihonor.hncloud.drive.ui.widget.SwipeSelectTouchListener
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBasePattern
import kotlinx.coroutines.launch
import kotlin.math.max
import unnamed.ConfigChangedPayload
import unnamed.ScreenLayoutUtils
import unnamed.DialogHelper
import unnamed.DriveFileListCallback
import unnamed.DriveFileListCollector
import unnamed.FunctionObserver
import unnamed.RecyclerCallbackHolder
import unnamed.SelectionModePayload
import unnamed.SelectionManager
import unnamed.UiState
import unnamed.FileListExtra
import unnamed.UiStateListener
import unnamed.DriveViewUtils

abstract class DriveFileListActivity<VB : ViewBinding, VM : DriveFileListViewModel> :
    BaseDriveFileActivity<VB, VM>(), UiStateListener, FileListExtra {

    /**
     * Assigned only in initView; reading it through getRecyclerView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView

    /**
     * Released in onDestroy after super.onDestroy; it stays null when nothing set it.
     */
    var disposable: DialogHelper? = null

    /**
     * Last resolveType recorded by updateScrollPosition; it is null until the first call, so that
     * call never scrolls.
     */
    var savedScrollPosition: Pair<Int, Int>? = null

    /**
     * The JvmName keeps the generated getter from clashing on the JVM with the explicit
     * getAdapter() below.
     */
    @get:JvmName("adapterLazy") private val adapter: DriveFileAdapter by lazy {
        DriveFileAdapter()
    }

    /**
     * Built on first access, in initView at the latest, with the span count of that moment; only
     * onConfigurationChanged changes it later.
     */
    val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, getSpanCount()).apply {
            spanSizeLookup = GridSpanSizeLookup(this@DriveFileListActivity, this)
        }
    }

    fun getAdapter(): DriveFileAdapter {
        return adapter
    }

    var swipeHelper: RecyclerCallbackHolder? = null

    override fun enterMultiMode() {
        val fileAdapter = getAdapter()
        // The flag is set before the range notify so rows rebound with SelectionModePayload
        // already see it.
        fileAdapter.showCheckBox = true
        fileAdapter.notifyItemRangeChanged(0, fileAdapter.itemCount, SelectionModePayload)
        super.enterMultiMode()
    }

    override fun exitMultiMode() {
        val fileAdapter = getAdapter()
        fileAdapter.showCheckBox = false
        fileAdapter.notifyItemRangeChanged(0, fileAdapter.itemCount, SelectionModePayload)
        super.exitMultiMode()
    }

    // Number of grid columns for the current device form and screen width, at least three
    fun getSpanCount(): Int {
        val type = 3
        val type2 = 2

        val itemPadding = resources.getDimensionPixelSize(
            com.hihonor.hncloud.ui.R.dimen.magic_dimens_element_horizontal_large_2
        )
        val rvPadding = resources.getDimensionPixelSize(
            com.hihonor.hncloud.ui.R.dimen.magic_dimens_element_horizontal_large
        )
        // Branch order matters: an expanded foldable wins over foldable landscape, and tablet
        // landscape is checked before any other tablet case.
        val realItemWidth = when {
            ScreenLayoutUtils.isFoldDevice() && ScreenLayoutUtils.isFoldExpanded(this) -> {
                resources.getDimensionPixelSize(com.hihonor.hncloud.ui.R.dimen.cs_110_dp)
            }
            ScreenLayoutUtils.isFoldDevice() && ScreenLayoutUtils.isLandscape(this) -> {
                resources.getDimensionPixelSize(com.hihonor.hncloud.ui.R.dimen.cs_112_dp)
            }
            ScreenLayoutUtils.isTablet() && ScreenLayoutUtils.isLandscape(this) -> {
                resources.getDimensionPixelSize(com.hihonor.hncloud.ui.R.dimen.cs_125_71_dp)
            }
            ScreenLayoutUtils.isTablet() -> {
                resources.getDimensionPixelSize(com.hihonor.hncloud.ui.R.dimen.cs_105_6_dp)
            }
            else -> {
                resources.getDimensionPixelSize(com.hihonor.hncloud.ui.R.dimen.cs_92_dp)
            }
        }
        val totalWidth = resources.displayMetrics.widthPixels -
                type2 * itemPadding + rvPadding
        // Integer division truncates, e.g. width 2200, itemPadding 24, rvPadding 24, item 300:
        // total 2200 - 48 + 24 = 2176, 2176 / 324 = 6; narrow screens are then raised to 3.
        val spanCount = totalWidth / (realItemWidth + rvPadding)
        return max(type, spanCount)
    }

    fun getRecyclerView(): androidx.recyclerview.widget.RecyclerView {
        return recyclerView
    }

    /**
     * 创建统一的RecyclerView
     */
    abstract fun createRecyclerView(): androidx.recyclerview.widget.RecyclerView

    // overwrite content width
    final override fun getContentWidth(): Int {
        // Uses the RecyclerView's current width, which is 0 before layout, so the result can be
        // negative that early.
        return getRecyclerView().width -
            resources.getDimensionPixelSize(
                com.hihonor.hncloud.drive.R.dimen.magic_dimens_element_horizontal_middle_2
            ) * 2 * 3 -
            resources.getDimensionPixelSize(
                com.hihonor.hncloud.drive.R.dimen.magic_dimens_element_horizontal_large_2
            ) - resources.getDimensionPixelSize(
            com.hihonor.hncloud.drive.R.dimen.cs_40_dp
        ) - 40
    }

    final override fun getItemWidth(): Int {
        // Divides before subtracting, e.g. width 1080, middle_2 12, span 3, middle 8: (1080 - 24)
        // / 3 = 352, then 352 - 16 - 20 = 316.
        return (getRecyclerView().width -
            resources.getDimensionPixelSize(
                com.hihonor.hncloud.drive.R.dimen.magic_dimens_element_horizontal_middle_2
            ) * 2) / getSpanCount() -
            resources.getDimensionPixelSize(
                com.hihonor.hncloud.drive.R.dimen.magic_dimens_element_horizontal_middle
            ) * 2 - 20
    }

    override fun getBlurView(): android.view.View {
        return getRecyclerView()
    }

    open fun getScrollbarView(): HwScrollbarView? {
        return null
    }

    override fun initView() {
        super.initView()
        setToolBarBackGroupColor(getColor(R.color.magic_color_bg))
        // Must come before every getRecyclerView call below.
        recyclerView = createRecyclerView()
        // swipe select support
        swipeHelper = RecyclerCallbackHolder(getRecyclerView())

        // 设置RecyclerView
        getRecyclerView().apply {
            // Without an animator, the payload range notifies rebind rows with no change
            // animation.
            itemAnimator = null
            val fileAdapter = this@DriveFileListActivity.getAdapter()
            fileAdapter.selectionState = this@DriveFileListActivity
            // Only file rows (item type 9) react. In select mode a tap toggles the row, otherwise
            // the screen opens it; a long press outside select mode enters it with that row.
            fileAdapter.setOnItemClickListener { entity, position ->
                if (entity.itemType != 9) {
                    return@setOnItemClickListener
                }
                if (!viewModel.isSelectMode()) {
                    onFileItemClicked(entity, position)
                } else if (entity.isChecked) {
                    viewModel.removeSelected(listOf(entity))
                } else {
                    viewModel.addSelected(listOf(entity))
                }
            }
            // Order is view model select mode, then check boxes, then the pressed row; a long
            // press while already selecting does nothing.
            fileAdapter.setOnItemLongClickListener { entity, _ ->
                if (!viewModel.isSelectMode() && entity.itemType == 9) {
                    viewModel.enterSelectMode()
                    enterMultiMode()
                    viewModel.addSelected(listOf(entity))
                }
            }
            // The layout manager is set before the adapter, so the span lookup is in place when
            // rows first bind.
            layoutManager = this@DriveFileListActivity.gridLayoutManager
            adapter = fileAdapter
            swipeHelper?.let {
                // The swipe callback reports a position and checked flag; getOrNull ignores
                // positions outside the list, and only type 9 rows change selection.
                addOnItemTouchListener(
                    SwipeSelectTouchListener(
                        this@DriveFileListActivity.getAdapter(),
                        it,
                        SelectionManager { position, checked ->
                            val entity = this@DriveFileListActivity.getAdapter().currentList.getOrNull(position)
                            if (entity != null && entity.itemType == 9) {
                                if (checked) viewModel.addSelected(listOf(entity)) else viewModel.removeSelected(listOf(entity))
                            }
                        }
                    )
                )
            }
        }

        // Binding happens only when the layout contains the pattern view and a subclass returns a
        // scrollbar; the default null skips it.
        val pattern = findViewById<HnBlurBasePattern>(R.id.hn_blur_pattern)
        if (pattern != null) {
            val scrollbarView = getScrollbarView()
            if (scrollbarView != null) {
                HnPatternHelper.bindRecyclerView(getRecyclerView(), pattern, scrollbarView)
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        val vm = viewModel

        // These flows are collected only while at least STARTED, cancelled on stop and restarted
        // on start.
        val repeat = Lifecycle.State.STARTED
        lifecycleScope.launch {
            repeatOnLifecycle(repeat) {
                vm.dialogFlow.collect(DriveFileListCollector(this@DriveFileListActivity, 0))
            }
        }
        vm.dataLiveData.observe(this, FunctionObserver(4, DriveFileListCallback(this, 0)))
        lifecycleScope.launch {
            repeatOnLifecycle(repeat) {
                vm.isGalleryApp.collect(DriveFileListCollector(this@DriveFileListActivity, 1))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(repeat) {
                vm.asSegment.collect(DriveFileListCollector(this@DriveFileListActivity, 2))
            }
        }
        lifecycleScope.launch {
            // rootIdFlow uses CREATED, so it keeps collecting while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                vm.rootIdFlow.collect(DriveFileListCollector(this@DriveFileListActivity, 4))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(repeat) {
                vm.repositoryStateFlow.collect(DriveFileListCollector(this@DriveFileListActivity, 3))
            }
        }

        // getLiveData with false creates the key with that value when absent; SavedStateHandle
        // keeps it across process recreation.
        vm.savedStateHandle.getLiveData("dialogMaxSize", false)
            .observe(this, FunctionObserver(4, DriveFileListCallback(this, 1)))

        vm.savedStateHandle.getLiveData("dialogFailedFile", false)
            .observe(this, FunctionObserver(4, DriveFileListCallback(this, 2)))
    }

    fun updateScrollPosition(currentPosition: Pair<Int, Int>) {
        val record = savedScrollPosition
        // Scrolls only when a record exists and differs from the current resolveType, e.g. record
        // (1, 0) vs (2, 0); an equal pair just records again.
        if (record != null &&
            (
                record.first != viewModel.resolveType.first ||
                    record.second != viewModel.resolveType.second
                )
        ) {
            // The offset is made relative to the area below the blur top bar, e.g. top 300 with
            // bar height 200 gives 100.
            val top = currentPosition.second - getBlurTopContainer().height
            gridLayoutManager.scrollToPositionWithOffset(currentPosition.first, top)
        }
        savedScrollPosition = viewModel.resolveType.copy()
    }

    open fun submitFileList(list: List<CloudDriveFileUIEntity>) {
        // Restoring in the commit callback runs after the diff is applied, so the saved position
        // exists in the list.
        getAdapter().submitList(list) { restoreScrollPosition(gridLayoutManager) }
    }

    open fun setSelectable(selectable: Int?) {
        // Only an exact 0 gives footer type 0; null or any other value gives 1. The notify has no
        // payload, so every row fully rebinds.
        getAdapter().footerViewType = if (selectable == null || selectable != 0) 1 else 0
        getAdapter().notifyItemRangeChanged(0, getAdapter().itemCount)
    }

    fun restoreScrollPosition(layoutManager: LinearLayoutManager?) {
        val savedPosition = (viewModel as BaseDriveListViewModel).getSavedPosition()
        // (0, 0) is also the value written after a restore, so it means nothing to restore; a real
        // save at position 0 with offset 0 is skipped too.
        if (savedPosition.first == 0 && savedPosition.second == 0) {
            return
        }
        // 调整一下调整距离，top - 当前视图的top
        val top = savedPosition.second - getBlurTopContainer().height
        // A null layout manager skips the scroll, but the stored position is still reset below.
        layoutManager?.scrollToPositionWithOffset(savedPosition.first, top)

        // 清楚已经存储了的未用参数
        val listViewModel = viewModel as BaseDriveListViewModel
        // Resetting the entry keeps later submits under the same key from jumping back again.
        listViewModel.scrollPositions.put(
            listViewModel.getCurrentKey(),
            Pair(0, 0)
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newSpanCount = getSpanCount()
        // The lazy manager is not rebuilt, so its spanCount is updated in place; the payload lets
        // bound rows adjust.
        gridLayoutManager.spanCount = newSpanCount
        getAdapter().notifyItemRangeChanged(
            0,
            getAdapter().itemCount, ConfigChangedPayload
        )
    }

    override fun onDestroy() {
        // 记录current页面的位置信息
        val listViewModel = viewModel as BaseDriveListViewModel
        // Taken before super.onDestroy while the list still has its views, under the same key
        // restoreScrollPosition reads.
        val currentPosition = DriveViewUtils.getCurrentPosition(getRecyclerView())
        listViewModel.scrollPositions.put(
            listViewModel.getCurrentKey(),
            currentPosition
        )

        super.onDestroy()

        disposable?.release()
        lifecycleDisposable?.release()
    }

    override fun onStateChanged(state: UiState) {}

    final override fun onPause() {
        super.onPause()
        // Runs on every pause; the method is final so subclasses cannot skip the reset.
        DriveDownloadOpenRepository.resetOpenDownload()
    }

    /** Read by the list collector before it posts a dialog; any access first loads this class. */
    companion object { @JvmField val STATIC_FLAG = 0 }
}
