/*
 * Shows an upgrade offer as a bottom sheet. It reads an UpgradeBean and preselection hints from
 * the launching intent, turns them into a UIPlanModuleBean bound to PackagePlanView, and keeps the
 * price button in step with the selected plan. Purchases go to a PaidFragment that is added once
 * and found again by its class-name tag after recreation. The selection indices and whether the
 * sheet was expanded are saved in onSaveInstanceState and read back in onCreate and initIntent.
 * initIntent must run before initData, since initData binds the model that initIntent builds.
 */
package com.hihonor.hncloud.vippay.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.hihonor.android.os.UserHandleEx
import com.hihonor.android.provider.SettingsEx
import com.hihonor.hncloud.base.activitystack.ActivityStackManager
import com.hihonor.hncloud.base.bean.Plan
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.base.utils.SpanStringClickUtil
import com.hihonor.hncloud.constant.MembershipLevel
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.constants.MembershipLevelConfig
import com.hihonor.hncloud.vippay.data.bean.membership.UIPlanModuleBean
import com.hihonor.hncloud.vippay.data.convert.MembershipManager
import com.hihonor.hncloud.vippay.widget.PackagePlanView
import com.hihonor.hncloud.vippay.widget.PayBottomView
import com.hihonor.secure.android.common.intent.SafeIntent
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.ActivityStack
import unnamed.ActivityUtils
import unnamed.ApplicationDataHelper
import unnamed.CommonUtil
import unnamed.CommonUtils4
import unnamed.DataUtils
import unnamed.ScreenLayoutUtils as DeviceUtils
import unnamed.HiAnalyticsUtil
import unnamed.PageTracker
import unnamed.PayClickListener
import unnamed.PaymentUtils
import unnamed.UpgradeDialogListener
import unnamed.getUpgradeLevel
import unnamed.Logger.logDebugWithError
import unnamed.logInfo
import unnamed.LogUtil.logWarningWithError as logWarning
import unnamed.selectLevelIndex

@NBSInstrumented
class UpgradeVipDialogActivity : FragmentActivity() {
    lateinit var bottomSheet: HwBottomSheet

    lateinit var closeButton: View

    @JvmField
    var upgradeBean: UpgradeBean? = null

    lateinit var packagePlanView: PackagePlanView

    /**
     * Built in initIntent only when an UpgradeBean arrives; while null, initData, the tab listener
     * and handlePurchaseClick all return early.
     */
    var uiPlanModuleBean: UIPlanModuleBean? = null

    /**
     * Level of the currently selected plan, refreshed by initData and by each tab change.
     */
    @JvmField
    var currentLevel = 0

    @JvmField
    var paidFragment: PaidFragment? = null

    /**
     * Upgrade level taken from the UpgradeBean in initIntent; stays 0 when no bean is passed, and
     * is then handed to PaidFragment.setVip and onPayNowClick.
     */
    @JvmField
    var level = 0

    @JvmField
    var prePage: String = ""

    var cardId = ""

    var strategyId = ""

    lateinit var payBottomView: PayBottomView

    lateinit var btnVipPrice: HwButton

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        ActivityStackManager.INSTANCE.addActivity(this)
        updateStatusBarVisibility()
        DeviceUtils.initWindowStyle(this)
        DeviceUtils.initStatusBarStyle(this)
        // On recreation the fragment manager has already restored PaidFragment, so it is looked up
        // by the same tag used when adding it; this stops the null check further down from adding
        // a second one.
        if (savedInstanceState != null) {
            val savedFragment = supportFragmentManager.findFragmentByTag(
                PaidFragment::class.java.name
            )
            if (savedFragment != null) {
                paidFragment = savedFragment as PaidFragment
            }
            // The saved flag is true only if the sheet was EXPANDED at save time; a missing key
            // defaults to true so the sheet is kept.
            if (!savedInstanceState.getBoolean(
                    "bottomSheetVisible", true
                )
            ) {
                logInfo(TAG, "sheet is not visible, finish")
                finish()
            }
        }
        // Runs before any view exists because it only fills fields; the saved bundle lets it
        // restore the previous level and plan selection.
        initIntent(SafeIntent(getIntent()), savedInstanceState)
        setContentView(R.layout.activity_upgrade_vip_dialog)
        bottomSheet = findViewById(R.id.bottom_sheet)
        bottomSheet.setTouchEnabled(false)
        bottomSheet.setDragViewBlurFlags(this, window.attributes)
        val statuBarHeight = PaymentUtils.getStatusBarHeight(this)
        val topSpace = resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle)
        // Leaves room at the top equal to the status bar height plus a standard vertical gap, so
        // the expanded sheet stops below the status bar.
        bottomSheet.setHeightGap(statuBarHeight + topSpace)
        bottomSheet.getCoverShadowView().setVisibility(View.GONE)
        // Window fitting is turned off only when a navigation bar is supported and the per-user
        // display_indicator setting reads 1; in every other case, including the setting being
        // absent (default 0), the sheet fits system windows.
        bottomSheet.setFitsSystemWindows(
            !(DeviceUtils.supportNavigationBar() && SettingsEx.Secure.getIntForUser(
                CommonUtils4.context
                    .getContentResolver(),
                "display_indicator",
                0,
                UserHandleEx.myUserId()
            ) == 1)
        )
        packagePlanView = findViewById(R.id.pl_package_view)
        packagePlanView.setTitle(getString(R.string.select_upgrade_product))
        packagePlanView.subheaderTitle?.setVisibility(View.GONE)
        val root = packagePlanView.findViewById<View>(R.id.member_packages_parent)
        root.background = null
        closeButton = findViewById(R.id.iv_close)
        payBottomView = findViewById(R.id.vip_bottom_layout)
        payBottomView.setPageName("UpgradeVipDialogActivity")
        btnVipPrice = findViewById(R.id.btn_vip_price)
        val tvLearnMoreDescription = findViewById<HwTextView>(R.id.learn_more_description)
        val learnMoreText = getString(R.string.vip_learn_more_about)
        // trim with it <= ' ' strips spaces and control characters from both ends, so the same
        // string can be matched as the clickable keyword inside tipsStr.
        val learnMoreKeyWord: String = learnMoreText.trim { it <= ' ' }
        val tipsStr = String.format(getString(R.string.upgrade_vip_tips), learnMoreKeyWord)
        val textList = ArrayList<String>()
        textList.add(learnMoreKeyWord)
        SpanStringClickUtil.handlerStringClick(
            this, tvLearnMoreDescription, textList, tipsStr,
            UpgradeDialogListener(this)
        )

        packagePlanView.setOnSubSelectListener(UpgradeDialogListener(this))
        // Each tab switch reprices the button from the new level's selected plan and records that
        // plan's level; with no plan data or no UpgradeBean it does nothing.
        packagePlanView.setOnTabSelectListener { _ ->
            val planInfo = uiPlanModuleBean ?: return@setOnTabSelectListener
            val bean = upgradeBean ?: return@setOnTabSelectListener
            updatePriceButton(planInfo.curLevelSelectedPlan, bean)
            currentLevel = planInfo.curLevelSelectedPlan.level
        }
        payBottomView.onClickListener = PayClickListener { _, _ -> handlePurchaseClick() }
        closeButton.setOnClickListener { handleCloseButtonClick() }
        initData()
        // Only added when onCreate found no restored instance, so exactly one PaidFragment exists
        // under this tag.
        if (paidFragment == null) {
            paidFragment = PaidFragment()
            supportFragmentManager.beginTransaction()
                .add(paidFragment!!, PaidFragment::class.java.name).commit()
        }
        // Both calls use the safe-call operator, so paidFragment is assigned either from the
        // restored fragment or from the one just added.
        paidFragment?.setVip(level)
        paidFragment?.setOnDialogCallBackListener(UpgradeDialogListener(this))
        val trackExt: MutableMap<String, String> = LinkedHashMap()
        trackExt["prePage"] = prePage
        trackExt["cardId"] = cardId
        trackExt["strategyId"] = strategyId
        val preId = HiAnalyticsUtil.getAppId()
        // The marketing tracking id combines the current app id with prePage; it is also stored
        // back into HiAnalyticsUtil.appId for the lifetime of this screen.
        val appId = DataUtils.generateMarketingTracking(preId, prePage)
        trackExt["marketingTracking"] = appId
        HiAnalyticsUtil.appId = appId
        PageTracker.trackPage("UpgradeVipDialogActivity", trackExt)
        ActivityStack.isRunning = true
        // Keeps the scroll view flush with the sides and lifts its bottom margin by the system bar
        // inset, e.g. a 48px navigation bar gives bottomMargin 48; the insets are returned
        // unchanged so other views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.hwscrollview)
        ) { v: View?, insets: WindowInsetsCompat ->
            val systemBars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlp = v!!.layoutParams as MarginLayoutParams
            mlp.leftMargin = 0
            mlp.rightMargin = 0
            mlp.bottomMargin = systemBars.bottom
            v.setLayoutParams(mlp)
            insets
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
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

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackManager.INSTANCE.removeActivity(this)
        // Detaches the dialog callback that was set in onCreate, so the fragment no longer calls
        // an UpgradeDialogListener built for this destroyed activity.
        paidFragment?.setOnDialogCallBackListener(null)
        ActivityStack.isRunning = false
        // 重置营销追踪字段
        HiAnalyticsUtil.appId = ""
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        logInfo(TAG, "onBackPressed")
        // Back is tracked as slip_close, separate from the close button's close event.
        trackCloseEvent("slip_close")
    }

    private fun handleCloseButtonClick() {
        trackCloseEvent("close")
        finish()
    }

    /**
     * Passes the upgrade level, the bean's own level (0 without a bean), the selected plan and the
     * privacy checkbox state to PaidFragment, which runs the purchase flow.
     */
    private fun handlePurchaseClick() {
        val planInfo = uiPlanModuleBean ?: run {
            logWarning(null, TAG, "handlePurchaseClick: uiPlanModuleBean is null")
            return
        }
        val selectedPlanBean = planInfo.curLevelSelectedPlan
        // The PaidFragment added in onCreate runs the purchase, as on the upgrade screen.
        paidFragment?.onPayNowClick(level, upgradeBean?.level ?: 0, null, selectedPlanBean,
            payBottomView.privacyChecked, payBottomView.findViewById(R.id.privacy_checkbox))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The sheet state is recorded so that onCreate can finish a recreated activity whose sheet
        // was collapsed or hidden.
        logInfo(TAG, "onSaveInstanceState sheetState " + bottomSheet.sheetState)
        outState.putBoolean(
            "bottomSheetVisible",
            bottomSheet.sheetState == HwBottomSheet.SheetState.EXPANDED
        )
        // Saves the level index and the plan index within that level; initIntent reads them back
        // instead of running selectLevelIndex.
        uiPlanModuleBean?.also {
            outState.putInt("levelIndex", it.selectedLevelIndex)
            outState.putInt("planPosition", it.selectedLevelBean.selectedPlanIndex)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateStatusBarVisibility()
        // Plan count and the sheet layout depend on screen size, so both are recalculated for the
        // new configuration.
        packagePlanView.refreshPlanCount()
        bottomSheet.notifyConfigurationChanged(newConfig)
    }

    fun updateStatusBarVisibility() {
        // Because && binds tighter than ||, the status bar is shown for a phone in portrait, any
        // tablet or multi-window mode; a phone in landscape outside multi-window hides it.
        if (!DeviceUtils.isLandscape(this) && DeviceUtils.isPhone() ||
            DeviceUtils.isTablet() ||
            DeviceUtils.isInMultiWindowMode(this)
        ) {
            CommonUtil.showStatusBar(this)
        } else {
            logInfo(TAG, "hideStatusLandscape hideStatusBar")
            CommonUtil.hideStatusBar(this)
        }
    }

    private fun initData() {
        // Needs both the plan model and the UpgradeBean; without the model nothing is bound and
        // the price button keeps its layout state.
        val planInfo = uiPlanModuleBean ?: return
        val upgradeBean = this.upgradeBean ?: run {
            logWarning(null, TAG, "UpgradeBean is null in initData")
            return
        }
        packagePlanView.bindPlanModule(planInfo)
        val planBean = planInfo.curLevelSelectedPlan
        updatePriceButton(planBean, upgradeBean)

        currentLevel = planInfo.curLevelSelectedPlan.level
    }

    /**
     * The label shows the plan's price formatted with its currency, while the button background
     * follows upgradeBean.level rather than the plan's own level.
     */
    fun updatePriceButton(planBean: Plan, upgradeBean: UpgradeBean) {
        btnVipPrice.setVisibility(View.VISIBLE)
        val price = ApplicationDataHelper.formatCurrencyPrice(
            planBean.currency,
            planBean.price
        )
        btnVipPrice.text = getString(R.string.membership_open_member_append, price)
        btnVipPrice.setBackgroundResource(
            MembershipLevelConfig.PackageDetailsLevelConfig.getConfigByLevel(upgradeBean.level)
                .buttonBackgroundResId
        )
    }

    private fun initIntent(intent: SafeIntent, savedInstanceState: Bundle?) {
        // 提取前页面
        prePage = intent.getStringExtraReturnNotNull(
            "prePage"
        )
        // Everything that builds the plan model depends on this extra; if it is absent, only
        // prePage, cardId and strategyId get set.
        upgradeBean = intent.getSerializableExtra("key_upgrade_dialog_data") as UpgradeBean?
        if (upgradeBean != null) {
            level = upgradeBean!!.getUpgradeLevel()
            val currentTargetLevel = intent.getIntExtra(
                "level", MembershipLevel.DEFAULT.value
            )
            // A cycleType of -1 means no preselection is asked for; the loop below then never
            // matches, and the product list passed on stays empty.
            val cycleType = intent.getIntExtra("cycleType", -1)
            logDebugWithError(
                null,
                TAG,
                ("initIntent targetLevel " + currentTargetLevel + " cycleType " + cycleType)
            )
            this.upgradeBean?.let {
                var targetProductId = arrayListOf<Int>()
                for (plan in it.plans ?: emptyList()) {
                    // Takes the first plan whose cycle type and level both match the request, e.g.
                    // cycleType 12 with level 2 keeps only that plan's product id and stops
                    // searching.
                    if (cycleType != -1 &&
                        plan.getCycleType() == cycleType &&
                        plan.getLevel() == currentTargetLevel
                    ) {
                        targetProductId = arrayListOf(plan.getProductId())
                        break
                    }
                }
                this.uiPlanModuleBean = MembershipManager.buildUIPlanModuleBean(
                    it, targetProductId
                )
            }
            uiPlanModuleBean?.also {
                // After recreation the saved indices take priority, falling back to the model's
                // current ones when a key is absent; on a fresh launch the requested target level
                // picks the level index.
                if (savedInstanceState != null) {
                    it.selectedLevelIndex =
                        savedInstanceState.getInt("levelIndex", it.selectedLevelIndex)
                    it.selectedLevelBean.selectedPlanIndex =
                        savedInstanceState.getInt("planPosition", it.selectedLevelBean.selectedPlanIndex)
                } else {
                    selectLevelIndex(it, currentTargetLevel)
                }
            }
        }
        // Read whether or not an UpgradeBean was passed; these values go into the page tracking
        // built in onCreate.
        cardId = intent.getStringExtraReturnNotNull(
            "cardId"
        )
        // 策略id
        strategyId = intent.getStringExtraReturnNotNull(
            "strategyId"
        )
    }

    /**
     * Close events carry only prePage, unlike the page event, which also carries cardId,
     * strategyId and marketing tracking.
     */
    fun trackCloseEvent(eventId: String) {
        val trackExt: MutableMap<String, String> = LinkedHashMap()
        trackExt["prePage"] = prePage
        ActivityUtils.trackEvent(TAG, eventId, trackExt)
    }

    companion object {
        const val defaultCode: Int = 0

        private const val TAG = "UpgradeVipDialogActivity"
    }
}
