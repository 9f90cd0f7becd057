/*
 * Shows the recycle bin file list by supplying BaseRecycleActivity with this binding's recycler
 * view, scrollbar and bottom toolbar, plus a DriveRecycleViewModel. Each lifecycle callback wraps
 * the superclass call in instrumentation begin and end hooks. onStart also asks the view model to
 * auto-clean the recycle bin. addTopView inflates a search bar into topBinding, and tapping it
 * opens the recycle search page unless select mode is active. Back press leaves select mode first,
 * and onDestroy detaches and releases any popup.
 */
package com.hihonor.hncloud.drive.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.databinding.ActivityDriveFileListBinding
import com.hihonor.hncloud.drive.databinding.LayoutDriveRecycleTopBinding
import com.hihonor.hncloud.drive.ui.vm.DriveRecycleViewModel
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import unnamed.ActivityLauncher
import unnamed.PageTracker
import unnamed.BaseDriveFileMenuDelegate
import unnamed.DialogHelper
import unnamed.DriveLogger
import unnamed.DriveMenuDelegate

/**
 * 回收站页面
 * 使用 DriveRecycleViewModel 进行数据管理
 */
@NBSInstrumented
class DriveRecycleActivity :
    BaseRecycleActivity<ActivityDriveFileListBinding, DriveRecycleViewModel>() {

    /**
     * Assigned only in addTopView, so any read before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topBinding: LayoutDriveRecycleTopBinding
    var popupWindow: DialogHelper? = null

    override fun getScrollbarView(): HwScrollbarView {
        return binding.scrollbar
    }

    override fun createRecyclerView(): RecyclerView = binding.recyclerView

    override val pageSource: String get() = "DriveRecycleActivity"

    override fun getBottomToolbar() = binding?.bottomToolbar

    override fun createMenuDelegate(): BaseDriveFileMenuDelegate = DriveMenuDelegate(this)

    override fun initView() {
        super.initView()
        // Set after super.initView() returns, so this value replaces any footer type assigned
        // during the base setup.
        getAdapter().footerViewType = 2
    }

    override fun getViewModelClass(): Class<DriveRecycleViewModel> {
        return DriveRecycleViewModel::class.java
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@DriveRecycleActivity)
        super.onResume()

        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this@DriveRecycleActivity)
        super.onStop()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@DriveRecycleActivity)
        super.onStart()
        // Runs on every start, including a return from the search page through onRestart, so the
        // cleanup is requested each time the page becomes visible.
        viewModel.autoCleanRecycle()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this@DriveRecycleActivity)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this@DriveRecycleActivity)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }
    override fun getTitleText(): String {
        return getString(R.string.recent_delete)
    }

    override fun handleBackPressed() {
        DriveLogger.info("DriveRecycleActivity", "interceptBackPressed")
        // Back works in two steps: the first press in select mode only exits that mode, and a
        // second press finishes the activity.
        if (viewModel.isSelectMode()) {
            viewModel.exitSelectMode()
        } else {
            finish()
        }
    }

    override fun initViewBinding(): ActivityDriveFileListBinding {
        return ActivityDriveFileListBinding.inflate(layoutInflater)
    }

    override fun addTopView(): View? {
        // Inflated with no parent and attachToRoot false, so the view stays detached until the
        // caller adds the returned root.
        val root = layoutInflater.inflate(R.layout.layout_drive_recycle_top, null, false)
        topBinding = LayoutDriveRecycleTopBinding.bind(root)

        // Both the overlay and the container open the search page, so a tap anywhere on the bar
        // navigates instead of starting inline editing.
        topBinding.search.searchOverlay.setOnClickListener { navigateToSearch() }
        topBinding.search.container.setOnClickListener {
            navigateToSearch()
        }
        // 为搜索框内部设置左右内边距
        val searchBar = topBinding.search.searchView.findViewById<LinearLayout>(R.id.hwsearchview_search_bar)
        val startPadding = resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle_2)
        // findViewById may return null, and the safe call then skips padding. Start and end both
        // get the same dimension while top and bottom keep their current values.
        searchBar?.setPadding(
            startPadding,
            searchBar.paddingTop,
            startPadding,
            searchBar.paddingBottom
        )
        return topBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dismiss listener is cleared before release, so any dismissal raised while releasing
        // reaches no listener. Nulling the field leaves nothing to release twice.
        popupWindow?.setOnDismissListener(null)
        popupWindow?.release()
        popupWindow = null
    }

    override fun initViewModel() {
        super.initViewModel()
        val uiStateFlow = viewModel.getUiStateFlow()
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start. The empty collector only keeps the flow collected.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiStateFlow.collect { }
            }
        }

        // 观察是否显示清空回收站弹窗
        viewModel.offsetTable.getLiveData<Boolean>("dialog_delete_all", false)
            .observe(this) { }
    }

    override fun submitFileList(docs: List<CloudDriveFileUIEntity>) {
        getAdapter().submitList(docs) {
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The listener removes itself on the first global layout after the configuration change.
        // It therefore fires once and does not pile up across repeated changes.
        getRecyclerView().viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                getRecyclerView().viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * 进入回收站搜索页面。
     */
    fun navigateToSearch() {
        // Search is blocked while items are being selected, so the selection state is never left
        // behind by navigation.
        if (viewModel.isSelectMode()) return
        DriveLogger.info("RecycleSearchActivity", "launch")
        ActivityLauncher.start(this, Intent(this, RecycleSearchActivity::class.java))
        PageTracker.reportEvent("DriveRecycleActivity", "drive_recycle_search", null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    companion object { const val INITIAL_STATE = 0 }
}
