/*
 * Shows an app's sync records as a paged list that can be filtered by device, and swaps between
 * loading, empty, error and content pages. initView builds the adapter and the page controller.
 * initData reads the app name from the intent, asks the view model for logs and devices, and feeds
 * its paging flow into the adapter. The adapter's load-state listener then picks the page status
 * and the top error banner. onNetwork resets the loaded flag and reruns initData when connectivity
 * flips, and the toolbar filter opens a device popup whose choice refetches the logs.
 */
package com.hihonor.android.hncloud.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.android.hncloud.bean.SyncRecordDevice
import com.hihonor.android.hncloud.data.PopupMenuItem
import com.hihonor.android.hncloud.report.AnalyticsUtils
import com.hihonor.android.hncloud.ui.vm.SyncRecordViewModel
import com.hihonor.android.hncloud.ui.widget.AutoSizeListPopupWindow
import com.hihonor.android.hncloud.ui.widget.SyncRecordItemDecoration
import com.hihonor.android.widget.HwToolbar
import com.hihonor.hncloud.AppTopAndBottomBaseActivity
import com.hihonor.hncloud.base.exception.CException
import com.hihonor.hncloud.base.loadpage.core.PageStatus
import com.hihonor.hncloud.sync.R
import com.hihonor.hncloud.sync.databinding.ActivitySyncRecordBinding
import com.hihonor.secure.android.common.intent.SafeIntent

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import unnamed.ActivityLauncher
import unnamed.BadNetWorkLayout
import unnamed.BadServiceLayout
import unnamed.CommonUtils4
import unnamed.ScreenLayoutUtils
import unnamed.EmptyDataCallback
import unnamed.LoadPageBuilder
import unnamed.LoadPageController
import unnamed.LoadingPageCallback
import unnamed.LogUtil
import unnamed.MenuItemClickRouter
import unnamed.NetworkUtils
import unnamed.ShareCloudTools

class SyncRecordActivity : AppTopAndBottomBaseActivity<ActivitySyncRecordBinding, SyncRecordViewModel>() {

    private var mRecyclerView: RecyclerView? = null

    private var mAdapter: SyncRecordAdapter? = null

    /**
     * Last popup built by showDeviceMenu, kept so reshowDevicePop can check whether it is still
     * showing.
     */
    private var mAutoSizePopup: AutoSizeListPopupWindow<SyncRecordDevice>? = null

    private var mTvTimeTips: TextView? = null

    /**
     * Page controller that wraps mllContent; it stays null when root_content is not found, and
     * then every showPage call below is skipped.
     */
    private var mLoadService: LoadPageController? = null

    private var mllContent: LinearLayout? = null

    /**
     * Copied from the intent in initData; the device popup's selection handler ignores clicks
     * while it is null.
     */
    private var appName: String? = null

    /**
     * Handle of the paging collector; initData checks it so that repeated calls do not start a
     * second collector.
     */
    private var mCollectJob: Job? = null

    companion object {

        private const val TAG = "SyncRecordActivity"

        private const val APP_NAME = "app_name"

        @JvmStatic
        fun launch(context: Context?, appName: String) {
            context?.let {
                AnalyticsUtils.reportSyncRecordClick(appName)
                ShareCloudTools.logInfo(TAG, "jumpToSyncRecordActivity")
                val intent = SafeIntent(Intent(context, SyncRecordActivity::class.java))
                intent.putExtra(APP_NAME, appName)
                ActivityLauncher.startActivity(context, intent)
            }
        }

        @JvmStatic
        fun retryLoad(a: SyncRecordActivity, v: View) {
            a.mAdapter?.retry()
        }
    }

    override fun getViewModelClass(): Class<SyncRecordViewModel> = SyncRecordViewModel::class.java

    override fun initViewBinding(): ActivitySyncRecordBinding = ActivitySyncRecordBinding.inflate(layoutInflater)

    override fun isUseBlurView(): Boolean = true

    override fun getBlurView(): View = binding.recyclerView

    override fun getTitleText(): String = getString(R.string.sync_record)

    override fun initToolbarMenu(hwToolbar: HwToolbar) {
        hwToolbar.inflateMenu(R.menu.menu_sync_record_menu)
        hwToolbar.setOnMenuItemClickListener(MenuItemClickRouter(this, 2))
    }

    /**
     * Returns true for every item, so each click counts as consumed, but only tv_filter opens the
     * device menu.
     */
    fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.tv_filter) {
            onTopBarRightClick()
        }
        return true
    }

    /**
     * Views are looked up first because initRecyclerView and initStatePage read mRecyclerView and
     * mllContent.
     */
    override fun initView() {
        super.initView()

        ScreenLayoutUtils.adjustTopBar(mContext, mTopBarLayout, hwToolbar)
        hwToolbar.setTitle(R.string.sync_record)
        mllContent = findViewById(R.id.root_content)
        mTvTimeTips = findViewById(R.id.tv_time_tips)
        mRecyclerView = findViewById(R.id.rc_app)
        initRecyclerView()
        initStatePage()
        initListener()
    }

    private fun initListener() {
        mSetNetworkTip.setOnClickListener {
            ShareCloudTools.logInfo(SyncRecordActivity.TAG, "open wifi")
            NetworkUtils.openWirelessSettings(mContext)
        }
    }

    private fun initRecyclerView() {
        mAdapter = SyncRecordAdapter()
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mRecyclerView?.addItemDecoration(SyncRecordItemDecoration())
        // With no item animator, list changes from new paging data are drawn without animation.
        mRecyclerView?.itemAnimator = null
        // The load-state listener is registered before the adapter is attached, so the first
        // refresh state already reaches onRefreshLoadStateChanged.
        mAdapter?.addLoadStateListener { onRefreshLoadStateChanged(it) }
        val recyclerView = mRecyclerView
        if (recyclerView != null) {
            val holder: SyncHeaderAdapter = SyncHeaderAdapter()
            val adapter = mAdapter
            // The header adapter comes first, followed by the record list with a footer whose
            // retry action calls the same adapter's retry.
            recyclerView.adapter = ConcatAdapter(
                holder,
                adapter?.withLoadStateFooter(SyncRecordFootStateAdapter { adapter.retry() }),
            )
        }
    }

    /**
     * Reacts to the paging source's states, not the combined ones. For refresh, Loading shows the
     * loading page with the time tips, and NotLoading shows the content page, hides the tips and
     * hides the banner only when the network is up. Errors are split by code.
     */
    fun onRefreshLoadStateChanged(loadStates: CombinedLoadStates) {
            val refreshState = loadStates.source.refresh
            when (refreshState) {
                is LoadState.Loading -> {
                    ShareCloudTools.logInfo(SyncRecordActivity.TAG, "initRecyclerView refresh LoadState.Loading")
                    mLoadService?.showPage(PageStatus.GET_DATA_LOADING)
                    mTvTimeTips?.visibility = View.VISIBLE
                }
                is LoadState.NotLoading -> {
                    ShareCloudTools.logInfo(SyncRecordActivity.TAG, "initRecyclerView refresh LoadState.NotLoading")
                    if (NetworkUtils.isNetworkAvailable(this@SyncRecordActivity)) {
                        mNetFailedLayout.visibility = View.GONE
                    }
                    mLoadService?.showPage(PageStatus.NOT_EMPTY_DATA)
                    mTvTimeTips?.visibility = View.GONE
                }

                is LoadState.Error -> {
                    val message = refreshState.error.message

                    ShareCloudTools.logInfo(
                        SyncRecordActivity.TAG,
                        "initRecyclerView refresh LoadState.Error $message",
                    )
                    var e = refreshState.error
                    // Example: CException code 10050 shows the empty page with the tips visible;
                    // code 10051 keeps the content page and shows the error banner. Any other
                    // code, or any other exception type, falls through to handleCommonError.
                    if (e is CException) {
                        val code = e.code
                        if (code == 10050) {
                            mTvTimeTips?.visibility = View.VISIBLE
                            mLoadService?.showPage(PageStatus.EMPTY_DATA)
                        } else if (code == 10051) {
                            mLoadService?.showPage(PageStatus.NOT_EMPTY_DATA)
                            showErrorBanner()
                        } else {
                            handleCommonError()
                        }
                    } else {
                        handleCommonError()
                    }
                }
            }

            val appendState = loadStates.source.append
            // Append errors never change the page, so rows already loaded stay visible; only code
            // 10051 raises the banner, and other append errors are just logged.
            when (appendState) {
                is LoadState.NotLoading -> {
                    ShareCloudTools.logInfo(SyncRecordActivity.TAG, "initRecyclerView appendState LoadState.NotLoading")
                }

                is LoadState.Loading -> {
                    ShareCloudTools.logInfo(SyncRecordActivity.TAG, "initRecyclerView appendState LoadState.Loading")
                }

                is LoadState.Error -> {
                    val message = appendState.error.message

                    ShareCloudTools.logInfo(
                        SyncRecordActivity.TAG,
                        "initRecyclerView appendState LoadState.Error $message",
                    )
                    var e = appendState.error
                    if (e is CException) {
                        if (e.code == 10051) {
                            showErrorBanner()
                        }
                    }
                }
            }

            // Logs the state and the endOfPaginationReached flag for prepend, append and refresh
            // on every load-state change.
            val prepend = loadStates.source.prepend.endOfPaginationReached
            val prepend1 = loadStates.source.prepend
            val append = loadStates.source.append.endOfPaginationReached
            val append1 = loadStates.source.append
            val refresh = loadStates.source.refresh.endOfPaginationReached
            val refresh1 = loadStates.source.refresh
            ShareCloudTools.logInfo(
                SyncRecordActivity.TAG,
                "initRecyclerView LoadState prepend $prepend, " +
                    "prepend state $prepend1, append $append, " +
                    ", append state $append1, refresh = $refresh, refresh state $refresh1",
            )
    }

    // Shows the no-network or service error page unless the other one is already shown
    private fun handleCommonError() {
        mTvTimeTips?.visibility = View.VISIBLE
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // The bad-network page replaces the content, so the banner is hidden with it; an
            // already shown service-error page is left in place.
            if (mLoadService?.loadLayout?.pageStatus != PageStatus.GET_DATA_FAIL) {
                mLoadService?.showPage(PageStatus.GET_BAD_NETWORK)
                mNetFailedLayout.visibility = View.GONE
            }
        } else {
            if (mLoadService?.loadLayout?.pageStatus != PageStatus.GET_BAD_NETWORK) {
                mLoadService?.showPage(PageStatus.GET_DATA_FAIL)
            }
        }
    }

    private fun showErrorBanner() {
        // Offline, this falls back to the no-network banner. Online, it shows the server message
        // without the settings tip and image, and tapping the message retries the adapter.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoNetBanner()
            return
        }

        mNetFailedLayout.visibility = View.VISIBLE
        mSetNetworkTip.visibility = View.GONE
        mSetNetworkImg.visibility = View.GONE
        mNetworkStatus.text = resources.getString(R.string.hncloud_can_not_connect_server)
        mNetworkStatus.setOnClickListener {
            mAdapter?.retry()
        }
    }

    private fun showNoNetBanner() {
        mNetFailedLayout.visibility = View.VISIBLE
        mSetNetworkTip.visibility = View.VISIBLE
        mSetNetworkImg.visibility = View.VISIBLE
        mNetworkStatus.text = resources.getString(R.string.network_not_available)
        // Removes the retry listener that showErrorBanner may have set, so tapping the no-network
        // text does nothing.
        mNetworkStatus.setOnClickListener(null)
    }

    /**
     * Fetches only while isLoadedData is false. The collector sets the flag on the first submitted
     * page, and onNetwork clears it when connectivity changes. With no app name, nothing is
     * fetched, but the collector still starts.
     */
    override fun initData() {
        ShareCloudTools.logInfo(SyncRecordActivity.TAG, "initData:")
        val appName = getAppName()
        this.appName = appName
        if (appName != null) {
            if (!viewModel.isLoadedData) {
                viewModel.fetchSyncLog(appName, viewModel.currentSelectDevice)
                viewModel.fetchSyncDevice(appName)
            }
        }

        // A single collector is kept across initData calls, including reconnects. collectLatest
        // cancels a pending submitData when newer paging data arrives.
        if (mCollectJob?.isActive != true) mCollectJob = lifecycleScope.launch {
            viewModel.syncMultiDayRecordLog.collectLatest { data ->
                ShareCloudTools.logInfo(SyncRecordActivity.TAG, "initData: collect latest paging data")
                mAdapter?.let {
                    // Data is submitted only once the adapter exists; otherwise the emission is
                    // dropped and isLoadedData stays false.
                    viewModel.isLoadedData = true
                    it.submitData(data)
                }
            }
        }

        // Stores the current connectivity so that onNetwork can later tell a real change from a
        // repeated callback.
        viewModel.isNetWorkAvailable = NetworkUtils.isNetworkAvailable(CommonUtils4.context)
        LogUtil.logDebug("initViewModel, isNetWorkAvailable: ", SyncRecordActivity.TAG, viewModel.isNetWorkAvailable)
    }

    override fun onNetwork(
        isConnect: Boolean,
        isWifiAvailable: Boolean,
        isMobileAvailable: Boolean,
    ) {
        val netWorkAvailable = viewModel.isNetWorkAvailable
        ShareCloudTools.logInfo(
            SyncRecordActivity.TAG,
            LogUtil.buildLogMessage(
                "onNetwork, isConnect:",
                ", isWifiAvailable:",
                ", isMobileAvailable:",
                isConnect,
                isWifiAvailable,
            ).append(isMobileAvailable).append(", isNetWorkAvailable:").append(netWorkAvailable).toString(),
        )
        // Counts as connected only with a connection plus Wi-Fi or mobile; for example (true,
        // false, false) gives false.
        val isEnable = isConnect && (isWifiAvailable || isMobileAvailable)
        if (viewModel != null) {
            // Acts only when the state differs from the stored one. Going online hides the banner,
            // shows loading and reruns initData, which refetches because isLoadedData was just
            // cleared.
            if (viewModel!!.isNetWorkAvailable != isEnable) {
                viewModel.isLoadedData = false
                viewModel!!.isNetWorkAvailable = isEnable
                if (isEnable) {
                    mNetFailedLayout.visibility = View.GONE
                    mLoadService?.showPage(PageStatus.GET_DATA_LOADING)
                    initData()
                } else {
                    // Going offline with rows already listed keeps them and shows the banner; with
                    // an empty list, the bad-network page is shown unless the service-error page
                    // is up.
                    if (mAdapter != null && mAdapter!!.itemCount > 0) {
                        showNoNetBanner()
                        return
                    }
                    if (mLoadService?.loadLayout?.pageStatus != PageStatus.GET_DATA_FAIL) {
                        mLoadService?.showPage(PageStatus.GET_BAD_NETWORK)
                    }
                }
            }
        }
    }

    private fun onTopBarRightClick() {
        AnalyticsUtils.reportSyncRecordFilterBtnClick()
        // The menu items are rebuilt from the view model on each click and anchored to the current
        // top bar.
        viewModel.syncDeviceData().let {
            showDeviceMenu(curTopbar, it)
        }
    }

    private fun showDeviceMenu(anchorView: View, lists: List<PopupMenuItem<SyncRecordDevice>>) {
        // A new popup is created on every call; it shows at most 9 items and lines up with the
        // anchor's end edge.
        val autoSizePopup = AutoSizeListPopupWindow<SyncRecordDevice>(this)
        autoSizePopup.setDataList(lists)
        autoSizePopup.setMaxShowItem(9)
        autoSizePopup.setDropDownGravity(Gravity.END)
        autoSizePopup.setItemCheckListener { item, position ->
            appName?.let {
                val deviceId = item.deviceId
                // An item with a null or empty deviceId calls fetchSyncLog with only the app name;
                // any other item passes its deviceId.
                if (deviceId.isNullOrEmpty()) {
                    viewModel.fetchSyncLog(appName!!)
                } else {
                    viewModel.fetchSyncLog(appName!!, deviceId)
                }
            }
        }
        mAutoSizePopup = autoSizePopup
        autoSizePopup.show(anchorView)
    }

    // Dismisses a showing device popup and opens it again after a short delay
    private fun reshowDevicePop() {
        val autoSizePopup = mAutoSizePopup
        if (autoSizePopup == null || !autoSizePopup.isShowing) {
            return
        }
        autoSizePopup.dismiss()
        // The popup is rebuilt 100 ms later through onTopBarRightClick, which also reports the
        // filter click to analytics again.
        Handler(Looper.getMainLooper()).postDelayed({ onTopBarRightClick() }, 100)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A popup that is open during a configuration change is dismissed and built again; a
        // closed popup is left alone.
        reshowDevicePop()
    }

    /**
     * Returns null when the extra is absent. If reading the extra throws, it returns an empty
     * string, which is non-null and so still lets initData start fetches.
     */
    private fun getAppName(): String? {
        return try {
            val extra = intent.getStringExtra(APP_NAME)
            ShareCloudTools.logInfo(SyncRecordActivity.TAG, "==initData appName:$extra")
            extra
        } catch (e: Exception) {
            LogUtil.logError("initData: get app bean exception : ", e.message, SyncRecordActivity.TAG)
            ""
        }
    }

    /**
     * Registers one page callback for each of four statuses, with the loading page as the default.
     * The bad-network page's action opens the wireless settings, and the service-failure page
     * retries the adapter. The resulting controller wraps root_content and sits in the blur top
     * container.
     */
    private fun initStatePage() {
        val builder = LoadPageBuilder(7)
        builder.addListener(
            EmptyDataCallback(
                this,
                PageStatus.EMPTY_DATA,
            ) { _, emptyTipTv -> emptyTipTv.setText(R.string.sync_record_empty_tip) },
        )
        builder.addListener(LoadingPageCallback(this, PageStatus.GET_DATA_LOADING))
        builder.addListener(
            BadNetWorkLayout(
                this,
                PageStatus.GET_BAD_NETWORK,
                { view ->
                    ShareCloudTools.logInfo(SyncRecordActivity.TAG, "bad net work, then open wifi setting")
                    NetworkUtils.openWirelessSettings(view.context)
                },
                { refreshBottomParams(it) },
            ),
        )
        builder.addListener(
            BadServiceLayout(this, PageStatus.GET_DATA_FAIL) { mAdapter?.retry() },
        )
        builder.defaultCallback = LoadingPageCallback::class.java
        builder.container = getBlurTopContainer()
        val callback = builder.createRequest()
        mllContent?.let {
            mLoadService = callback.wrapWithLoadLayout(it)
        }
    }
}
