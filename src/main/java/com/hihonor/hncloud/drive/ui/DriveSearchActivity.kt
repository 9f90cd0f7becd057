/*
 * Runs the cloud-drive search screen: a search box on top and a pager of DriveSearchFragment pages
 * below, one page per file type. When the "fileCategory" extra is 0, onCreate builds one sub-tab
 * and fragment for each FILE_TYPE_OPTIONS entry; any other value gets a single fragment with the
 * sub-tab bar hidden. Each query edit is trimmed and written into the view model's saved state.
 * Selection state from the view model is collected while started and drives multi-select mode, the
 * checkboxes in searchFragment's list and the bottom toolbar. onCreate needs searchTopBinding,
 * which addTopView inflates, to exist before its body runs.
 */
package com.hihonor.hncloud.drive.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.base.utils.CountryUtil
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ActivityDriveSearchBinding
import com.hihonor.hncloud.drive.databinding.LayoutDriveSearchTopBinding
import com.hihonor.hncloud.drive.ui.vm.DriveSearchViewModel
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar
import com.hihonor.uikit.hwsubtab.widget.HwSubTab
import com.hihonor.uikit.hwsubtab.widget.HwSubTabFragmentPagerAdapter
import com.hihonor.uikit.hwsubtab.widget.HwSubTabListener
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import unnamed.BaseDriveFileMenuDelegate
import unnamed.CallbackDispatcher
import unnamed.ClickDispatcher2
import unnamed.CodeUtils
import unnamed.DriveConfigConverter
import unnamed.DriveSearchMenu
import unnamed.FragmentListAdapter
import unnamed.ListPayloadBind
import unnamed.ObserverAdapter
import unnamed.SearchPageChangeListener
import unnamed.SearchStateCollector
import unnamed.ShareCloudTools

@NBSInstrumented
class DriveSearchActivity : BaseDriveFileActivity<ActivityDriveSearchBinding, DriveSearchViewModel>(),
    HwSubTabListener {

    companion object {
        private const val TAG = "DriveSearchActivity"

        private const val SUB_TAB_INDEX = "SUB_TITLE_INDEX"

        /**
         * Each pair holds a tab title resource and the "fileType" value handed to that tab's
         * fragment. List order is the tab order, and the saved SUB_TAB_INDEX is an index into it,
         * so reordering entries changes which tab a restored index selects. The values are not in
         * numeric order: video (4) comes before documents (3), and "other" uses -1.
         */
        @JvmField
        val FILE_TYPE_OPTIONS = listOf(
            Pair(R.string.drive_menu_all, 0),
            Pair(R.string.cloud_drive_select_picture, 1),
            Pair(R.string.cloud_drive_select_video, 4),
            Pair(R.string.cloud_drive_select_doc, 3),
            Pair(R.string.cloud_drive_select_audio, 2),
            Pair(R.string.cloud_drive_select_package, 5),
            Pair(R.string.drive_menu_apk, 6),
            Pair(R.string.backup_other, -1)
        )
    }

    /**
     * The fragment that multi-select mode and getCurrentFileList act on. In single mode it is the
     * only fragment. In tab mode onCreate sets it to the fragment of the restored tab.
     */
    @JvmField var searchFragment: DriveSearchFragment? = null

    lateinit var searchTopBinding: LayoutDriveSearchTopBinding

    /**
     * Holds one fragment in single mode and eight in tab mode, in the same order as
     * FILE_TYPE_OPTIONS. getFragmentTag and onSaveInstanceState index into it.
     */
    @JvmField val fragmentList = ArrayList<Fragment>()

    /**
     * Stays -1 when the intent has no extra. The value 0 selects the tabbed all-types layout.
     */
    @JvmField var fileCategory: Int = -1

    private var queryText = ""

    override val pageSource: String = "DriveSearchActivity"

    override fun getViewModelClass() = DriveSearchViewModel::class.java

    override fun initData() {
        fileCategory = intent.getIntExtra("fileCategory", -1)
    }

    override fun initViewBinding(): ActivityDriveSearchBinding {
        return ActivityDriveSearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        searchTopBinding.searchTopLayout.cancelView.setOnClickListener(ClickDispatcher2(this, 16))
        searchTopBinding.searchTopLayout.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false leaves submission to SearchView's default handling. The search is
            // driven only by text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // 去除搜索关键词首尾的空格
                queryText = newText?.trim().toString()
                ShareCloudTools.logInfo(
                    "DriveSearchActivityModel",
                    "onSearchQueryChanged inputText:$queryText, fileType:$fileCategory"
                )
                // The trimmed text lives in the view model's SavedStateHandle under
                // "search_query", so it is kept with the view model rather than only in queryText.
                viewModel.savedStateHandle.set("search_query", queryText)
                return true
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()
        // The three collectors use repeatOnLifecycle, so each one is cancelled when the activity
        // drops below STARTED and relaunched when it returns. Nothing is applied while the
        // activity is stopped. Each collector gets its own index, 0, 1 or 2, matching its stream.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectModeFlow.collect(SearchStateCollector(this@DriveSearchActivity, 0))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.allSelectedLiveData.asFlow().collect(SearchStateCollector(this@DriveSearchActivity, 1))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedItemsFlow.collect(SearchStateCollector(this@DriveSearchActivity, 2))
            }
        }

        viewModel.uiEventLiveData.observe(this, ObserverAdapter(5, CallbackDispatcher(this, 10)))
    }

    override fun addTopView(): View {
        searchTopBinding = LayoutDriveSearchTopBinding.inflate(layoutInflater)
        // post runs the lookup after the current inflation work. A SearchView without a
        // search_plate child is tolerated by the safe call.
        searchTopBinding.searchTopLayout.searchView.post {
            // 设置搜索框默认背景
            val searchPlate =
                searchTopBinding.searchTopLayout.searchView.findViewById<View>(R.id.search_plate)
            searchPlate?.background = ContextCompat.getDrawable(mContext, R.drawable.drive_search_bg_no_pressed)
        }
        return searchTopBinding.root
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the rule that the bottom toolbar shows only while a search is active, since a
        // configuration change may rebuild the layout.
        setToolbarVisibility(if (viewModel.isSearchActive()) View.VISIBLE else View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // The screen always starts with the toolbar hidden. enterMultiMode and
        // onConfigurationChanged show it later.
        setToolbarVisibility(View.GONE)
        val fragmentManager = supportFragmentManager

        // 0 表示全部类型，此时显示子tab
        if (fileCategory != 0) {
            searchTopBinding.subTabLayout.visibility = View.GONE

            // After recreation the fragment manager already holds restored fragments. Reusing the
            // one whose "fileType" matches avoids adding a second copy.
            val searchFragment = findRestoredFragment(fileCategory) ?: DriveSearchFragment().apply {
                arguments = Bundle().apply {
                    putInt("fileType", fileCategory)
                }
            }

            fragmentList.add(searchFragment)
            this.searchFragment = searchFragment

            val searchHint = getSearchHint(fileCategory)
            searchTopBinding.searchTopLayout.searchView.queryHint = searchHint

            val adapter = FragmentListAdapter(fragmentManager, fragmentList, 1)
            binding.viewPager.adapter = adapter
        } else {
            searchTopBinding.subTabLayout.visibility = View.VISIBLE

            val adapter = HwSubTabFragmentPagerAdapter(
                fragmentManager,
                binding.viewPager,
                searchTopBinding.subTabLayout
            )

            // 恢复上次选中的子tab
            val currentSub = savedInstanceState?.getInt(SUB_TAB_INDEX) ?: 0
            FILE_TYPE_OPTIONS.forEachIndexed { index, (resourceId, value) ->

                val hwSubTab = searchTopBinding.subTabLayout.newSubTab(getString(resourceId))

                val fragment = findRestoredFragment(value) ?: DriveSearchFragment().apply {
                    arguments = Bundle().apply {
                        putInt("fileType", value)
                    }
                }

                fragmentList.add(fragment)
                // The last argument selects only the tab whose index equals currentSub.
                adapter.addSubTab(hwSubTab, fragment, CodeUtils.bundleInt(value, "fileType"), index == currentSub)
            }
            // The cast holds because every entry added above is a DriveSearchFragment. The saved
            // index must lie within the eight tabs.
            searchFragment = fragmentList[currentSub] as DriveSearchFragment

            binding.viewPager.addOnPageChangeListener(SearchPageChangeListener(this, adapter))

            val languageCode = CountryUtil.getLanguageCode()
            // For "en-gb" and "en-us" the file hint is formatted with an empty argument. Every
            // other language uses the generic hint.
            val searchHint = if (languageCode == "en-gb" || languageCode == "en-us") {
                getString(R.string.drive_search_file_hint, "")
            } else {
                getString(R.string.drive_search_hint)
            }

            searchTopBinding.searchTopLayout.searchView.queryHint = searchHint
        }

        // With ADJUST_PAN the window pans, rather than resizes, when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        searchTopBinding.searchTopLayout.searchView.isFocusable = true
        // Focus goes to the search box as the screen opens.
        searchTopBinding.searchTopLayout.searchView.requestFocus()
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

    override fun handleBackPressed() {
        DriveConfigConverter.logWarn(DriveSearchActivity.TAG, "interceptBackPressed")
        // A first back press with a search active only clears the search and stays on the page. A
        // later press, once the search is inactive, finishes the activity.
        if (viewModel.isSearchActive()) {
            viewModel.clearSearch()
        } else {
            finish()
        }
    }

    override fun setToolbarVisibility(visibility: Int) {
        super.setToolbarVisibility(visibility)
        // The menu is refreshed only when the toolbar becomes visible, and only if the delegate is
        // the DriveSearchMenu created by createMenuDelegate.
        if (visibility == View.VISIBLE) {
            val menu = menuDelegate
            if (menu is DriveSearchMenu) {
                menu.updateToolbar()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The tab position is saved in single mode too, even though the sub-tab bar is hidden
        // there.
        outState.putInt(SUB_TAB_INDEX, searchTopBinding.subTabLayout.selectedSubTabPostion)

        if (fragmentList.isEmpty()) {
            DriveConfigConverter.logWarn(DriveSearchActivity.TAG, "onSaveInstanceState fragmentList is empty")
            return
        }
        val fm = supportFragmentManager
        // Only fragments that are attached are written. Each one is stored under its tag twice:
        // once as its list index and once as a fragment reference.
        for (i in fragmentList.indices) {
            val f = fragmentList[i] as DriveSearchFragment
            if (f.isAdded) {
                outState.putInt(getFragmentTag(i), i)
                fm.putFragment(outState, getFragmentTag(i), f)
            }
        }
    }


    override fun enterMultiMode() {
        searchTopBinding.searchTopLayout.titleView.visibility = View.GONE
        setToolbarVisibility(View.VISIBLE)
        // Turns checkboxes on for every row and rebinds them with a partial payload rather than a
        // full redraw. If there is no fragment or adapter, nothing happens.
        searchFragment?.listAdapter?.run {
            showCheckBox = true
            notifyItemRangeChanged(0, this.itemCount, ListPayloadBind.PAYLOAD)
        }
        // The base class is told only after the search header and list have switched.
        super.enterMultiMode()
    }

    override fun exitMultiMode() {
        // Reverses enterMultiMode: the checkboxes are hidden, the title comes back and the toolbar
        // is hidden before the base class exits.
        searchFragment?.listAdapter?.run {
            showCheckBox = false
            notifyItemRangeChanged(0, this.itemCount, ListPayloadBind.PAYLOAD)
        }
        searchTopBinding.searchTopLayout.titleView.visibility = View.VISIBLE
        setToolbarVisibility(View.GONE)
        super.exitMultiMode()
    }

    override fun isPreviewMode(): Boolean = true

    fun getCurrentFileList(): List<Any?> {
        // Gives an empty list when there is no current fragment or adapter yet.
        return searchFragment?.listAdapter?.currentList.orEmpty()
    }

    override fun createMenuDelegate(): BaseDriveFileMenuDelegate {
        return DriveSearchMenu(this)
    }

    override fun getBottomToolbar(): DriveBottomToolbar? {
        return binding?.bottomToolbar
    }

    override fun onSubTabSelected(tab: HwSubTab, ft: FragmentTransaction) {
        // Moves the pager to match a tapped tab. The page change listener added in onCreate
        // handles the other direction.
        val currentSub = tab.position
        binding.viewPager.currentItem = currentSub
    }

    override fun onSubTabUnselected(tab: HwSubTab, ft: FragmentTransaction) {}

    override fun onSubTabReselected(tab: HwSubTab, ft: FragmentTransaction) {}

    private fun getFragmentTag(index: Int): String {
        // An index outside fragmentList gives an empty tag. For example, index 8 in tab mode
        // yields "".
        if (index < 0 || index >= fragmentList.size) {
            return ""
        }
        return DriveSearchActivity.TAG + fragmentList[index]
    }

    private fun findRestoredFragment(fileType: Int): DriveSearchFragment? {
        // Returns the first DriveSearchFragment whose "fileType" argument equals fileType. A
        // fragment without that argument reads Int.MIN_VALUE, which no FILE_TYPE_OPTIONS value or
        // category uses, so it never matches. For example, fileType 4 finds the restored video
        // fragment.
        return supportFragmentManager.fragments.firstOrNull {
            it is DriveSearchFragment && it.arguments?.getInt("fileType", Int.MIN_VALUE) == fileType
        } as? DriveSearchFragment
    }
}
