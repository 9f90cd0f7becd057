/*
 * Shows recommendation cards in a blurred list screen that can switch to load-page states for
 * empty data, bad network and failed service. initView sets up the adapter and bottom spacing, and
 * creates a LoadPageController attached to the binding root. initViewModel collects cardListFlow
 * while the activity is started. onStart either loads cards or shows the bad-network page and sets
 * pendingNetworkRetry. onNetwork reads that flag so a reconnect triggers a reload after a load was
 * skipped. showPageStatus is the only path to the controller and does nothing until initView has
 * created it.
 */
package com.hihonor.hncloud.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.base.loadpage.core.PageStatus
import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.adapter.RecommendCardListAdapter
import com.hihonor.hncloud.home.adapter.decoration.RecommendBottomSpacingItemDecoration
import com.hihonor.hncloud.home.databinding.ActivityRecommendCardListBinding
import com.hihonor.hncloud.home.viewmodel.RecommendCardListViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.ActivityReloadListener
import unnamed.CommonUtils4
import unnamed.BadNetWorkLayout
import unnamed.BadServiceLayout
import unnamed.CountAction
import unnamed.DispatchingListener
import unnamed.EmptyDataCallback
import unnamed.LoadPageBuilder
import unnamed.LoadPageController
import unnamed.NetworkUtils
import unnamed.PageTracker
import unnamed.ErrorPageStyle
import unnamed.ShareCloudTools
import unnamed.UiStateCollector

@NBSInstrumented
class RecommendCardListActivity : BaseBlurActivity<ActivityRecommendCardListBinding, RecommendCardListViewModel>() {
    /**
     * Created with the activity, so one adapter instance serves the list for the activity's whole
     * life.
     */
    @JvmField val recommendCardAdapter: RecommendCardListAdapter = RecommendCardListAdapter()
    /**
     * Null until initView runs; until then, showPageStatus calls are ignored.
     */
    private var loadPageController: LoadPageController? = null
    /**
     * Set whenever a card load is skipped because the network is down. Cleared only in onNetwork,
     * just before a reload is attempted.
     */
    @JvmField var pendingNetworkRetry = false

    override fun getViewModelClass(): Class<RecommendCardListViewModel> = RecommendCardListViewModel::class.java

    override fun getTitleText(): String = getString(R.string.home_recommend)

    override fun initViewBinding(): ActivityRecommendCardListBinding {
        return ActivityRecommendCardListBinding.inflate(layoutInflater)
    }

    override fun getBlurView(): View = binding.rlRecommendCardList

    override fun initView() {
        super.initView()
        binding.rlRecommendCardList.adapter = recommendCardAdapter
        // The pixel size comes from resources, so it follows the device density and is passed
        // unchanged to the bottom-spacing decoration.
        val itemSpace = mContext.getResources().getDimensionPixelSize(R.dimen.magic_dimens_default_bottom_fixed)
        val bottomItemDecoration = RecommendBottomSpacingItemDecoration(itemSpace)
        binding.rlRecommendCardList.addItemDecoration(bottomItemDecoration)
        val pageBuilder = LoadPageBuilder(7)
        // Each listener is tied to one PageStatus; the controller built below can show these three
        // states: EMPTY_DATA, GET_BAD_NETWORK and GET_DATA_FAIL.
        pageBuilder.addListener(EmptyDataCallback(this, PageStatus.EMPTY_DATA, CountAction(2)))
        pageBuilder.addListener(
            BadNetWorkLayout(
                this,
                PageStatus.GET_BAD_NETWORK,
                ErrorPageStyle(3),
                DispatchingListener(
                    this,
                    17
                )
            )
        )
        pageBuilder.addListener(
            BadServiceLayout(
                this,
                PageStatus.GET_DATA_FAIL,
                ActivityReloadListener(
                    this,
                    9
                )
            )
        )
        // Set before createRequest so the request built from this builder carries the blur top
        // container.
        pageBuilder.container = getBlurTopContainer()
        loadPageController = pageBuilder.createRequest().attach(binding.root)
    }

    override fun initViewModel() {
        super.initViewModel()
        // The flow reference is read once, and that same flow is collected on every restart.
        val flow = viewModel.cardListFlow
        lifecycleScope.launch {
            // Collection runs only while started and stops in onStop; each new start creates a
            // fresh UiStateCollector.
            this@RecommendCardListActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(UiStateCollector(this@RecommendCardListActivity, 16))
            }
        }
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@RecommendCardListActivity)
        super.onStart()
        // Checked on every start, including a return from the background, so cards reload on each
        // start while the network is available.
        if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
            showPageStatus(PageStatus.GET_BAD_NETWORK)
            pendingNetworkRetry = true
        } else {
            viewModel.loadCardList()
        }
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this@RecommendCardListActivity)
        super.onStop()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@RecommendCardListActivity)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this@RecommendCardListActivity)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this@RecommendCardListActivity)
        super.onCreate(savedInstanceState)
        // Runs once per creation with this class's TAG and no extra data.
        PageTracker.trackPage(RecommendCardListActivity.TAG, null)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun isUseBlurView(): Boolean = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Example: a disconnect sets the flag and shows the bad-network page. A later event with
     * isConnect true and Wi-Fi available clears the flag, confirms the network through
     * NetworkUtils, and loads the cards once. A further connected event then does nothing, because
     * the flag is false.
     */
    override fun onNetwork(isConnect: Boolean, isWifiAvailable: Boolean, isMobileAvailable: Boolean) {
        ShareCloudTools.logDebugWithError(
            null,
            RecommendCardListActivity.TAG,
            "onNetwork isConnect: $isConnect, isWifiAvailable: $isWifiAvailable, isMobileAvailable: $isMobileAvailable"
        )
        if (!isConnect) {
            pendingNetworkRetry = true
            if (loadPageController != null) {
                showPageStatus(PageStatus.GET_BAD_NETWORK)
            }
        } else {
            // A connected event with neither Wi-Fi nor mobile available still forces the
            // availability recheck below.
            if (!isWifiAvailable && !isMobileAvailable) {
                pendingNetworkRetry = true
            }
            if (pendingNetworkRetry) {
                // Cleared before the check so a successful reload happens only once for each lost
                // connection; the failure branch sets it again so the next event retries.
                pendingNetworkRetry = false
                if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                    showPageStatus(PageStatus.GET_BAD_NETWORK)
                    pendingNetworkRetry = true
                    return
                }
                viewModel.loadCardList()
            }
        }
    }

    /**
     * Public, so code outside this class can also switch the page state; it is a no-op while the
     * controller is null.
     */
    fun showPageStatus(status: PageStatus) {
        loadPageController?.show(status)
    }

    companion object {
        /**
         * Used as the log tag in onNetwork and as the page name passed to PageTracker.
         */
        private const val TAG = "RecommendCardListActivity"
        const val defaultFlag = 0
    }
}
