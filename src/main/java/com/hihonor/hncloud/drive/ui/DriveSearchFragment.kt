/*
 * Shows drive search results in one RecyclerView that switches between a one-column list and a
 * four-column grid, each backed by its own adapter. onCreate reads the file type from the
 * arguments and the parent folder ids from the host activity's intent. initData hands these to the
 * activity-scoped view model and collects three of its flows while the fragment is started.
 * onCreateView hooks the layout into a blur pattern view found in the host's view tree. Item
 * clicks in either mode go through openSearchResult, which logs the click and then opens a folder
 * or asks the view model to open or download the file.
 */
package com.hihonor.hncloud.drive.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.FragmentDriveSearchBinding
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveSearchViewModel
import com.hihonor.hncloud.drive.ui.widget.SwipeSelectTouchListener
import com.hihonor.hncloud.ui.BaseVMFragment
import com.hihonor.secure.android.common.intent.SafeIntent
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBasePattern
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import unnamed.PageTracker
import unnamed.CombinedListener
import unnamed.DriveConfigConverter
import unnamed.DriveSearchCollector
import unnamed.GlobalLayoutListener
import unnamed.ItemLongClickCallback
import unnamed.LogHelper
import unnamed.RecyclerCallbackHolder
import unnamed.FileListExtra
import unnamed.SelectionChangeNotify
import unnamed.SwitchingCallback

@NBSInstrumented
class DriveSearchFragment :
    BaseVMFragment<FragmentDriveSearchBinding, DriveSearchViewModel>(),
    SelectionChangeNotify, FileListExtra {
    /**
     * Both adapters are built in initView; only the list adapter gets a long-click handler and the
     * swipe-select touch listener.
     */
    @JvmField var listAdapter: DriveFileAdapter? = null
    @JvmField var gridAdapter: DriveFileAdapter? = null
    /**
     * Stays 0 until onCreate reads the "fileType" argument; it is used as the blur pattern header
     * key and as the "from" value in click tracking.
     */
    private var fileType = 0

    // 当前所在的文件夹ID
    private var parentId: Long? = null

    /**
     * 模糊对象
     */
    private var blurPattern: HnBlurBasePattern? = null

    /**
     * True selects a LinearLayoutManager with listAdapter, false a four-column grid with
     * gridAdapter; it also decides whether scroll state is reported to the view model.
     */
    @JvmField var listMode = false

    // 当前所在的文件夹ID
    private var parentLocalId = ""

    /**
     * Scoped to the activity, so this instance is shared with anything else that asks for it from
     * the same activity.
     */
    private val searchViewModel by activityViewModels<DriveSearchViewModel>()

    fun getLayoutId(): Int {
        return 0
    }

    override fun getViewModelClass(): Class<DriveSearchViewModel> {
        return DriveSearchViewModel::class.java
    }

    override fun initListener() {
    }

    override fun initView() {
        listAdapter =
            DriveFileAdapter(true).also { listAdapter ->
                listAdapter.footerViewType = 4
                // getOrNull turns a position beyond the current list into a no-op instead of an
                // exception.
                listAdapter.setOnItemClickListener { v, position ->
                    listAdapter.currentList.getOrNull(position)?.let {
                        openSearchResult(this, it, "open_from_list_mode")
                    }
                }
                listAdapter.setOnItemLongClickListener(ItemLongClickCallback(this, 11))
            }
        gridAdapter =
            DriveFileAdapter(false).also { gridAdapter ->
                gridAdapter.selectionState = this
                gridAdapter.footerViewType = 5
                gridAdapter.setOnItemClickListener { v, position ->
                    gridAdapter.currentList.getOrNull(position)?.let {
                        openSearchResult(this, it, "open_from_grid_mode")
                    }
                }
            }

        val selectedItemNotify = RecyclerCallbackHolder(binding.recyclerView)

        val recyclerView = binding.recyclerView
        // 固定大小
        recyclerView.setHasFixedSize(true)
        // 设置布局管理器
        updateLayoutManager()
        recyclerView.setItemAnimator(null)
        // 监听滑动事件
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only list mode reports scrolling; SETTLING hits the empty branch, so
                    // isScrolling stays true through a fling until the list goes idle.
                    if (listMode) {
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                searchViewModel.isScrolling.value = false
                            }

                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                searchViewModel.isScrolling.value = true
                            }

                            else -> {}
                        }
                    }
                }
            },
        )

        // 手势操作
        listAdapter?.let {
            // This is attached to the RecyclerView whatever the current mode, but it always works
            // with the list adapter.
            recyclerView.addOnItemTouchListener(
                SwipeSelectTouchListener(
                    it,
                    selectedItemNotify,
                    CombinedListener(5, it, this),
                ),
            )
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.blurHeaderLayout,
            SwitchingCallback(this, 23),
        )
    }

    /**
     * The inner width is split by the grid's four columns, then twice a spacing dimension and 20
     * more pixels are subtracted; e.g. width 1080 with padding 40 on each side and a 16px
     * dimension gives 1000 / 4 − 32 − 20 = 198.
     */
    override fun getContentWidth(): Int {
        return (binding.recyclerView.width - binding.recyclerView.paddingLeft - binding.recyclerView.paddingRight) /
            4 - resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle) * 2 -
            20
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDriveSearchBinding {
        return FragmentDriveSearchBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The result flow is requested once with an empty list and the type and parent ids read in
        // onCreate, so those values must be set before this runs.
        val searchResult =
            searchViewModel.getSearchResult(
                ArrayList(),
                fileType,
                parentId,
                parentLocalId,
            )

        // Each flow gets its own coroutine so the three collect in parallel; repeatOnLifecycle
        // stops collecting at STOPPED and starts again at the next STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchResult.collect(DriveSearchCollector(this@DriveSearchFragment, 0))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.uiEvent.collect(DriveSearchCollector(this@DriveSearchFragment, 1))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.searchKeyword.collect(DriveSearchCollector(this@DriveSearchFragment, 2))
            }
        }
    }

    /**
     * Does nothing without a blur pattern; the tag is always set, but the RecyclerView and
     * scrollbar are bound only while the fragment is shown and its menu is visible.
     */
    private fun bindRecyclerToPattern() {
        blurPattern?.let {
            binding.recyclerView.setTag(
                R.id.content_header_id,
                fileType,
            )
            if (!isHidden && isMenuVisible) {
                HnPatternHelper.bindRecyclerView(
                    binding.recyclerView,
                    it,
                    binding.scrollbar,
                )
            }
        }
    }

    /**
     * Swaps both the layout manager and the adapter, so it can be called again after listMode
     * changes to redraw in the other mode.
     */
    fun updateLayoutManager() {
        binding.recyclerView.setLayoutManager(
            if (listMode) {
                LinearLayoutManager(
                    activity,
                )
            } else {
                GridLayoutManager(activity, 4)
            },
        )
        binding.recyclerView.setAdapter(if (listMode) listAdapter else gridAdapter)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only grid mode registers a layout listener here, so its work runs after the next layout
        // at the new size.
        if (!listMode) {
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutListener(
                    this,
                    1,
                ),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fileType = it.getInt("fileType")
            LogHelper.logValue(fileType, "fileType:", "DriveSearchFragment")
        }
        SafeIntent(activity?.intent).let {
            // A missing extra gives 0L, and a missing or null parentLocalId gives an empty string.
            parentId = it.getLongExtra("parentId", 0L)
            parentLocalId = it.getStringExtra("parentLocalId") ?: ""
            DriveConfigConverter.logWarn(
                "DriveSearchFragment",
                "initData parentId:$parentId  parentLocalId:$parentLocalId",
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The NBS begin and end calls bracket all the view creation work so it is measured as one
        // span.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        super.onCreateView(inflater, container, savedInstanceState)
        // The pattern is looked up in the container's root view, not in this fragment's layout;
        // with no container or no such view it stays null and the block below is skipped.
        blurPattern =
            container?.rootView?.findViewById(
                R.id.hn_blur_pattern,
            )
        blurPattern?.apply {
            setNeedAvoidHorizontal(false)
            // The title container is registered under fileType, the same key set as the
            // RecyclerView tag in bindRecyclerToPattern.
            addFragmentContentHeaderInfo(
                fileType,
                binding.titleContainer,
            )
            binding.blurHeaderLayout.setBlurBasePattern(this)

            bindRecyclerToPattern()
            setPaddingForView(binding.layoutLoadingEmpty)
        }
        val view = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return view
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // The check matters because binding needs the view, and menu visibility can change before
        // onCreateView or after the view is destroyed.
        if (view != null) {
            if (!isHidden && isMenuVisible) {
                bindRecyclerToPattern()
            }
        }
    }

    companion object {
        /**
         * eventId tells list clicks from grid clicks in tracking. Folders open a browse screen
         * with the fileId and localId pair. Files go to the view model with the activity's simple
         * class name, or an empty string when detached, and the current listMode.
         */
        @JvmStatic fun openSearchResult(
            driveSearchFragment: DriveSearchFragment,
            it: CloudDriveFileUIEntity,
            eventId: String,
        ) {
            val pageId = "DriveSearchFragment"
            PageTracker.trackClick(
                pageId,
                eventId,
                mapOf("from" to driveSearchFragment.fileType.toString()),
            )
            if (it.isDir) {
                DriveBrowseActivity.navigateToFolder(
                    driveSearchFragment.requireContext(),
                    7,
                    it.fileId to it.localId,
                    it.fileSize,
                )
            } else {
                driveSearchFragment.searchViewModel.openOrDownloadFile(
                    driveSearchFragment.context,
                    it.localId,
                    driveSearchFragment.activity?.javaClass?.simpleName ?: "",
                    driveSearchFragment.listMode,
                )
            }
        }
    }
}
