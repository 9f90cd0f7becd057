/*
 * Activity that searches recycled drive files. A search bar inflated as the top view sends each
 * query change to the adapter, which uses it as highlight text, and to the view model. The view
 * model's results LiveData then drives the list, empty and loading states. Entering multi-select
 * mode swaps the search bar for the bottom toolbar, and leaving it swaps them back.
 * searchLayoutBinding is assigned only in addTopView, so every other use depends on that call
 * having run first.
 */
package com.hihonor.hncloud.drive.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ActionbarSearchLayoutBinding
import com.hihonor.hncloud.drive.databinding.ActivityDriveRecycleSearchBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveRecycleSearchViewModel
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import unnamed.BaseDriveFileMenuDelegate
import unnamed.DriveConfigConverter
import unnamed.DriveMenuDelegate
import unnamed.RefreshPayload

class RecycleSearchActivity : BaseRecycleActivity<ActivityDriveRecycleSearchBinding, DriveRecycleSearchViewModel>() {

    /**
     * Being lateinit, any access before addTopView assigns it throws.
     */
    private lateinit var searchLayoutBinding: ActionbarSearchLayoutBinding
    /**
     * Holds the trimmed current query. An empty value means no query, which keeps the empty-state
     * tip hidden in submitFileList.
     */
    private var searchText: String = ""

    override fun initViewBinding(): ActivityDriveRecycleSearchBinding {
        return ActivityDriveRecycleSearchBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<DriveRecycleSearchViewModel> {
        return DriveRecycleSearchViewModel::class.java
    }

    override val pageSource: String
        get() = RecycleSearchActivity.TAG

    override fun enterMultiMode() {
        super.enterMultiMode()
        searchLayoutBinding.searchContainer.visibility = View.GONE
        setToolbarVisibility(View.VISIBLE)
    }

    override fun exitMultiMode() {
        super.exitMultiMode()
        searchLayoutBinding.searchContainer.visibility = View.VISIBLE
        setToolbarVisibility(View.GONE)
    }

    /**
     * Shows the loading panel with the search tip and hides both the list and the empty view;
     * submitFileList reverses this when data arrives.
     */
    override fun onFileListUpdated() {
        DriveConfigConverter.logWarn(RecycleSearchActivity.TAG, "showLoading")
        binding.recyclerViewSearch.visibility = View.GONE
        binding.layoutLoading.container.visibility = View.VISIBLE
        binding.layoutLoading.content.text = getString(R.string.drive_search_tip)
        binding.layoutEmpty.container.visibility = View.GONE
    }

    override fun getScrollbarView(): HwScrollbarView {
        return binding.scrollbar
    }

    override fun createRecyclerView(): RecyclerView {
        return binding.recyclerViewSearch
    }

    override fun setSelectable(it: Int?) {

    }

    /**
     * For an empty list with searchText "abc", the empty tip is shown. For an empty list with
     * searchText "", the empty container is hidden. A non-empty list leaves the empty container as
     * the caller set it.
     */
    override fun submitFileList(list: List<CloudDriveFileUIEntity>) {
        DriveConfigConverter.logWarn(RecycleSearchActivity.TAG, "showData list size:${list.size}")
        binding.recyclerViewSearch.visibility = View.VISIBLE
        binding.layoutLoading.container.visibility = View.GONE
        super.submitFileList(list)
        if (list.isEmpty()) {
            if (searchText.isNotEmpty()) {
                binding.layoutEmpty.tip.text = getString(R.string.drive_search_empty_tip)
                binding.layoutEmpty.container.visibility = View.VISIBLE
            } else {
                binding.layoutEmpty.container.visibility = View.GONE
            }
        }
    }

    /**
     * Inflated without a parent, and this is the only place searchLayoutBinding is assigned.
     */
    override fun addTopView(): View? {
        searchLayoutBinding = ActionbarSearchLayoutBinding.bind(
            layoutInflater.inflate(R.layout.actionbar_search_layout, null, false)
        )
        return searchLayoutBinding.root
    }

    override fun initViewModel() {
        super.initViewModel()
        // Multi-select is allowed only when there are results. The empty container set here can be
        // hidden again by submitFileList when the query is blank.
        viewModel.results.observe(this) { files ->
            setMultiSelectEnabled(files.isNotEmpty())
            binding.layoutEmpty.container.visibility =
                if (files.isEmpty()) View.VISIBLE else View.GONE
            // Submit the new list to be displayed.
            DriveConfigConverter.logWarn(RecycleSearchActivity.TAG, "file size:${files.size}")
            submitFileList(files)
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-derives toolbar visibility from the view model's select mode so it matches what
        // enterMultiMode or exitMultiMode would set.
        setToolbarVisibility(if (viewModel.isSelectMode()) View.VISIBLE else View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts in the same state exitMultiMode leaves: toolbar hidden, search bar shown and
        // focused.
        setToolbarVisibility(View.GONE)
        //显示键盘时不影响界面
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        searchLayoutBinding.searchView.isFocusable = true
        searchLayoutBinding.searchView.requestFocus()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val TAG = "RecycleSearchActivity"
    }

    override fun initView() {
        super.initView()
        getAdapter().footerViewType = 4
        searchLayoutBinding.closeButton.setOnClickListener {
            finish()
        }
        searchLayoutBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true consumes the submit; searching already happens on every text change.
            override fun onQueryTextSubmit(s: String): Boolean {
                return true
            }

            override fun onQueryTextChange(s: String?): Boolean {
                // The adapter gets the new highlight text and every item is rebound with the
                // REFRESH payload before the query goes to the view model. The new results then
                // come back through the results observer.
                searchText = s?.trim().toString()
                DriveConfigConverter.logWarn(RecycleSearchActivity.TAG, "setLightText lightText:$searchText")
                getAdapter().inputText = searchText
                getAdapter().notifyItemRangeChanged(0, getAdapter().itemCount, RefreshPayload.REFRESH)
                viewModel.onSearchQueryChanged(searchText)
                return true
            }
        })

        binding.recyclerViewSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only the idle and dragging states update the scrolling flag. Settling leaves it
            // unchanged, so after a fling it stays true until the list becomes idle.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        viewModel.scrolling.value = false
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        viewModel.scrolling.value = true
                    }

                    else -> {}
                }
            }
        })
    }

    override fun getBottomToolbar(): DriveBottomToolbar? {
        return if (binding != null) binding.bottomToolbar else null
    }

    override fun createMenuDelegate(): BaseDriveFileMenuDelegate {
        return DriveMenuDelegate(this)
    }

    /**
     * After the base click handling, hides the soft keyboard using the focused view's window
     * token. If nothing has focus, the keyboard is left alone.
     */
    override fun onFileItemClicked(entity: CloudDriveFileUIEntity, position: Int) {
        super.onFileItemClicked(entity, position)
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch event is reported to the NBS gesture instrumentation before normal dispatch,
        // and normal dispatch's result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

}
