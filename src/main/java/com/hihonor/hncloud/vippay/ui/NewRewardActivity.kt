/*
 * Runs a reward landing screen. It reads coupon parameters from the launching intent and rejects
 * incomplete launches. Once an account is signed in, it asks view models to claim a coupon, query
 * activities or load upgrade data, depending on the coupon type. Results come back through
 * observers registered in onCreate. handleActivityResult turns an activity result into a plan id,
 * and onPurchaseStateChanged maps each purchase state to tracking, dialogs, toasts and a final
 * jump to the upgrade page. couponCommonMap is the shared tracking payload for every report.
 * dialogType and a few flags survive recreation through onSaveInstanceState.
 */
package com.hihonor.hncloud.vippay.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.hihonor.hncloud.base.eventbus.LiveDataBus
import com.hihonor.hncloud.base.loadpage.core.PageStatus
import com.hihonor.hncloud.blur.BaseActivity
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.data.bean.purchase.ActivityResult
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseResult
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseState
import com.hihonor.hncloud.vippay.vm.CouponViewModel
import com.hihonor.hncloud.vippay.vm.PurchaseViewModel
import com.hihonor.hncloud.vippay.vm.UpgradeViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.AccountCallback
import unnamed.AccountUtil
import unnamed.CommonUtils3
import unnamed.CommonUtils4
import unnamed.DialogHelper
import unnamed.FunctionObserver
import unnamed.HiAnalyticsUtil
import unnamed.LoadPageController
import unnamed.LogUtil
import unnamed.NavigationActions
import unnamed.NetworkUtils
import unnamed.UriParamParser
import unnamed.PaymentUtils
import unnamed.RewardActionCallback
import unnamed.RewardActivityObserver
import unnamed.RewardPageFactory
import unnamed.ScreenReportUtil
import unnamed.ToastUtils2 as ToastUtils
import unnamed.LoadLayoutFactory
import unnamed.VipDialogUtils

/**
 * The screen's helpers, view models, dialog and page-status controller all come lazily from
 * RewardPageFactory with an index, and each value is cast to the type this class expects.
 */
@NBSInstrumented
class NewRewardActivity : BaseActivity() {
    /**
     * Stays -1 when the key_coupon_type extra is absent, and onCreate then leaves at once; 4, 5
     * and 6 pick special branches in requestCoupon.
     */
    private var couponType = -1
    /**
     * The -1 sentinel means no plan. The value is parsed from the intent, may be replaced by the
     * saved state, and is rewritten by handleActivityResult.
     */
    @JvmField var planId = -1
    /**
     * Parsed with parseIntOrDefault, so a missing or non-numeric extra gives -1; passed to
     * getActivities for coupon types 5 and 6.
     */
    private var wid = -1
    private var aid = -1
    /**
     * Assigned inside the intent block of onCreate, with an empty string when the extra is
     * missing.
     */
    private lateinit var batchId: String
    var routerPath: String? = null
    var renewDialog: DialogHelper? = null
    /**
     * Lets checkAccountInfo switch to the loading status only the first time it finds the account
     * ready.
     */
    private var isDataLoading = false
    /**
     * 1 means the auto-renew dialog is up and 2 the confirm-upgrade dialog; it is saved and
     * restored so onCreate can show the same dialog again after recreation.
     */
    var dialogType = -1
    @JvmField var isShowUpgradeDialog = false
    /**
     * Holds the dialog shown while a purchase result is being checked; it is hidden on pay success
     * before finishing.
     */
    private val purchaseStateLazy: Lazy<DialogHelper> = lazy { RewardPageFactory(this, 0).invoke() as DialogHelper }
    @JvmField val failedCodes = intArrayOf(20018, 23101, 23102, 23103, 23106, 23107, 23119)
    @JvmField val exceptionCodes =
        intArrayOf(23108, 23109, 23110, 23111, 23114, 23115, 23116, 23117, 23118, 23061)
    @JvmField val receivedCodes = intArrayOf(23112, 23113, 23065)
    @JvmField val limitExceededCodes = intArrayOf(23301, 23302)
    private val couponViewModelLazy: Lazy<CouponViewModel> = lazy { RewardPageFactory(this, 1).invoke() as CouponViewModel }
    val purchaseViewModelLazy: Lazy<PurchaseViewModel> = lazy { RewardPageFactory(this, 2).invoke() as PurchaseViewModel }
    @JvmField val upgradeViewModelLazy: Lazy<UpgradeViewModel> = lazy { RewardPageFactory(this, 3).invoke() as UpgradeViewModel }
    /**
     * Built in onCreate after validation from planId, batchId, couponType, wid and aid, and later
     * updated with the resolved planId; merged into every tracking map here.
     */
    lateinit var couponCommonMap: LinkedHashMap<String, String>
    private val marketingTracking = ""
    var prePage = ""

    @JvmField
    val upgradeHelperLazy: Lazy<LoadLayoutFactory> = lazy { RewardPageFactory(this, 4).invoke() as LoadLayoutFactory }
    private val pageStatusLazy: Lazy<LoadPageController> = lazy { RewardPageFactory(this, 5).invoke() as LoadPageController }
    @JvmField
    val reportLazy: Lazy<LinearLayout> = lazy { RewardPageFactory(this, 6).invoke() as LinearLayout }
    /**
     * Registered in onCreate and unregistered on pay success; the purchase flow launches the order
     * intent through it.
     */
    @JvmField var activityLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var vipStatus = false
    @JvmField var productId = 0
    /**
     * Ensures onResume requests data only once per successful online resume; it is cleared when
     * the network is missing so a later resume retries, and it is saved across recreation.
     */
    private var isRequestCoupon = false

    companion object {
        const val NO_VALUE = 0

        /**
         * Takes the activity explicitly and drives the whole purchase UI from one result, ending
         * every pay-success and failure path with finish().
         */
        fun onPurchaseStateChanged(activity: NewRewardActivity, result: PurchaseResult) {
            LogUtil.logInfo("[Purchase]NewRewardActivity", "purchaseState onChanged state = $result")
            when (result.state) {
                PurchaseState.START -> {
                    // A non-empty tracking map is handed to PaymentUtils as extra parameters
                    // before the order is created.
                    activity.couponCommonMap.takeIf { it.isNotEmpty() }?.let { PaymentUtils.extraParams = it }
                    CommonUtils4.trackCreateOrderClick("NewRewardActivity", "coupon", activity.prePage, activity.couponCommonMap)
                }
                PurchaseState.CREATED_ORDER -> {
                    try {
                        // Launches only when the result carries an intent; a launch failure is
                        // reported with code 30 and logged instead of escaping.
                        result.intent?.let {
                            activity.activityLauncher?.launch(it)
                            CommonUtils4.trackEnterPayPage("NewRewardActivity", activity.prePage, activity.couponCommonMap)
                        }
                    } catch (e: Exception) {
                        PaymentUtils.reportCreateIapPurchase(e, 30)
                        LogUtil.logErrorWithThrowable(
                            "[Purchase]NewRewardActivity",
                            "enterPayPage e = $e", null
                        )
                    }
                }

                PurchaseState.PAY_SUCCESS -> {
                    // Pay success shows the check-data status, reports the exposure, posts
                    // value_pay_success on update_vip_info, forwards the extras, unregisters the
                    // launcher, hides the checking dialog and finishes.
                    activity.getPageStatusView().showStatus(PageStatus.CHECK_DATA)
                    // prePage goes in first; the couponCommonMap entries (planId, batchId,
                    // couponType, wid, aid) are added after it, so a same-named key from that map
                    // would win.
                    val reportMap: MutableMap<String, String?> = mutableMapOf("prePage" to activity.prePage)
                    reportMap["marketingTracking"] = HiAnalyticsUtil.getAppId()
                    reportMap["productId"] = activity.productId.toString()
                    if (activity.couponCommonMap.isNotEmpty()) {
                        reportMap.putAll(activity.couponCommonMap)
                    }
                    // Channel values come from UriParamParser.params, and a missing srcChannel or
                    // cid is reported as an empty string.
                    val channelExtras = UriParamParser.params
                    reportMap["srcChannel"] = channelExtras.getString("srcChannel") ?: ""
                    reportMap["channelId"] = channelExtras.getString("cid") ?: ""
                    reportMap["source"] = HiAnalyticsUtil.getSdkVersion()
                    if (!TextUtils.isEmpty("")) {
                        reportMap["cardId"] = ""
                    }
                    if (!TextUtils.isEmpty("")) {
                        reportMap["strategyId"] = ""
                    }
                    CommonUtils3.trackPageAlt("NewRewardActivity", "880702070015", "PaySuccess_Exposure", reportMap)
                    LiveDataBus.get()
                        .with("update_vip_info")
                        .value = "value_pay_success"

                    var bundle: Bundle? = null
                    // When the intent has no extras, bundle stays null and the upgrade page is
                    // opened with a null bundle.
                    activity.intent?.extras?.apply {
                        putString("key_new_result_result", "coupon_success")
                        putString("key_new_result_code", "0")
                        putString("pageSource", "NewRewardActivity_PaySuccess")
                        putBoolean("vip_status", activity.vipStatus)
                        putString("prePage", "NewRewardActivity")
                        putSerializable("key_new_reward_report", activity.couponCommonMap)
                        bundle = this
                    }
                    NavigationActions.jumpToUpgradeCloudStorage(activity, bundle, true)
                    // The launcher is unregistered before finish, so it cannot deliver another
                    // result to this closing screen.
                    activity.activityLauncher?.unregister()
                    VipDialogUtils.hideDialog(activity.purchaseStateLazy.value)
                    activity.finish()
                }

                // While the result is checked, the dialog is shown with the activity context and
                // this fixed argument.
                PurchaseState.CHECKING_RESULT -> activity.purchaseStateLazy.value
                    .showDialog(
                        activity.mContext,
                        33947691
                    )

                else -> {
                    // Every other state is a failure: the status switches to check-data and the
                    // screen always finishes, either through the early return or at the end of
                    // this branch.
                    activity.getPageStatusView().showStatus(PageStatus.CHECK_DATA)
                    var code = 0
                    var message = ""
                    // Code 40004 takes its own path. It tracks ServerNotUpdate, forwards with
                    // result coupon_delay and code 40004, and returns before any toast is shown.
                    if (result.exception?.code == 40004) {
                        CommonUtils4.trackPayFailExposure(
                            "NewRewardActivity",
                            "ServerNotUpdate",
                            activity.couponCommonMap,
                            activity.prePage,
                            activity.productId,
                            0,
                            "",
                            ""
                        )
                        var bundle: Bundle? = null
                        activity.intent?.extras.apply {
                            this?.run {
                                putString("key_new_result_result", "coupon_delay")
                                putString("key_new_result_code", "40004")
                                putString("pageSource", "NewRewardActivity_PlanNotUpdate")
                                putString("prePage", "NewRewardActivity")
                                bundle = this
                            }
                        }
                        NavigationActions.jumpToUpgradeCloudStorage(activity, bundle, true)
                        activity.finish()
                        return
                    }

                    // Listed codes get a specific toast. Any other code goes to showErrorToast,
                    // and a missing exception falls back to NO_VALUE, which is 0.
                    when (result.exception?.code) {
                        23005 -> ToastUtils.showToast(R.string.activity_not_used)

                        23053, 23052, 23401, 23402 -> ToastUtils.showToast(R.string.activity_attended)

                        23066, 23056, 23051, 23050, 23202 -> ToastUtils.showToast(R.string.toast_order_subscribe_failed)

                        23068, 23054, 23055 -> ToastUtils.showToast(R.string.toast_order_device_unsupport)

                        23057 -> ToastUtils.showToast(R.string.toast_order_server_fail)
                        23201 -> ToastUtils.showToast(R.string.inconsistent_devices_for_activity)
                        else -> ToastUtils.showErrorToast(activity, result.exception?.code ?: NO_VALUE)
                    }
                    // 40003 is only tracked as a click and does not navigate. Any other code, for
                    // example 23005, shows its toast, forwards with pageSource
                    // NewRewardActivity_PayFail and reports errorType payErrorName(23005),
                    // errorCode "23005" and the message.
                    if (result.exception?.code == 40003) {
                        val clickMap: MutableMap<String, String?> = mutableMapOf("prePage" to activity.prePage)
                        clickMap["marketingTracking"] = HiAnalyticsUtil.getAppId()
                        if (activity.couponCommonMap.isNotEmpty()) {
                            clickMap.putAll(activity.couponCommonMap)
                        }
                        CommonUtils3.trackPageAlt("NewRewardActivity", "880702070031", "BackToH5FromPayPage_Click", clickMap)
                    } else {
                        // getExtras() returns a copy, so the edited bundle is kept and passed on
                        val extras = activity.intent.extras?.apply {
                            putString("pageSource", "NewRewardActivity_PayFail")
                            putString("prePage", "NewRewardActivity")
                        }
                        NavigationActions.jumpToUpgradeCloudStorage(activity, extras, true)

                        // code and message keep 0 and "" when there is no exception, and then no
                        // fail exposure is sent.
                        result.exception?.run {
                            code = this.code
                            message = this.message.orEmpty()
                            val errorMap =
                                linkedMapOf("errorType" to CommonUtils4.payErrorName(code))
                            errorMap["errorCode"] = code.toString()
                            errorMap["errorMsg"] = message
                            CommonUtils4.trackPayFailExposureWithMap(
                                "NewRewardActivity",
                                errorMap,
                                activity.couponCommonMap,
                                activity.prePage,
                                activity.productId,
                                0,
                                "",
                                ""
                            )
                        }
                    }
                    activity.finish()
                }
            }
        }

        /**
         * Maps null to -1, "12" to 12, and "abc" or "" to -1 after logging the
         * NumberFormatException.
         */
        fun parseIntOrDefault(value: String?): Int {
            return try {
                value?.toInt() ?: -1
            } catch (e: NumberFormatException) {
                LogUtil.logErrorWithThrowable("NewRewardActivity", "get wid error", e)
                -1
            }
        }
    }

    override fun addFrameContentView() {}

    /**
     * Passes every touch to the instrumentation hook before normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Content comes from this layout id, so addFrameContentView and initView have nothing to add.
     */
    override fun getLayoutResId(): Int = R.layout.vip_activity_new_reward

    override fun initView() {}

    /**
     * Records the key press with the instrumentation before normal handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun getTitleText(): String = ""

    /**
     * Goes through onBackPressed so the top-bar back button also triggers the brightness report.
     */
    override fun onTopBarBack() {
        onBackPressed()
    }

    /**
     * The brightness report runs after the default back handling, and only when the analytics app
     * id is non-empty.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!TextUtils.isEmpty(HiAnalyticsUtil.getAppId())) {
            ScreenReportUtil.reportScreenBrightness("NewRewardActivity")
        }
    }

    /**
     * Order matters here: read extras, validate, register observers and the launcher, build the
     * tracking map, then restore state or show loading. Every early return closes the
     * instrumentation create span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        intent?.apply {
            batchId = getStringExtra("batchId").orEmpty()
            routerPath = getStringExtra("routerPath")
            getStringExtra("srcChannel")
            couponType = getIntExtra("key_coupon_type", -1)
            planId = parseIntOrDefault(getStringExtra("planId"))
            wid = parseIntOrDefault(getStringExtra("wid"))
            aid = parseIntOrDefault(getStringExtra("aid"))
            // prePage is read before it is overwritten two lines below, which keeps the caller's
            // value. Any later intent.extras that is forwarded carries the overwritten pageSource
            // and prePage.
            prePage = getStringExtra("prePage").orEmpty()
            putExtra("pageSource", "NewRewardActivity_CouponsException")
            putExtra("prePage", "NewRewardActivity")
            LogUtil.logInfo("NewRewardActivity", "current coupon type $couponType")
            LogUtil.logInfo("NewRewardActivity", "marketingTracking:  $marketingTracking")
        }

        // A coupon type is required; every type but 0 also needs a batch, plan or activity id
        if (couponType == -1) {
            NavigationActions.jumpToUpgradeCloudStorage(this, intent.extras, true)
            finish()
            // Each exit path calls activityCreateEndIns, so the span opened at the top of onCreate
            // is always closed.
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        // For example, type 3 with batchId "B" passes this check, while type 3 with an empty
        // batchId and planId and wid both -1 is forwarded and finished.
        if (couponType != 0
            && batchId.isEmpty()
            && planId == -1
            && wid == -1
        ) {
            NavigationActions.jumpToUpgradeCloudStorage(this, intent.extras, true)
            finish()
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        // The observers are attached here, before onResume sends the first request.
        getCouponViewModel().couponState
            .observe(this, FunctionObserver(7, RewardActivityObserver(this, 0)))
        getCouponViewModel().couponList
            .observe(this, FunctionObserver(7, RewardActivityObserver(this, 1)))
        purchaseViewModelLazy.value.purchaseResult
            .observe(this, FunctionObserver(7, RewardActivityObserver(this, 2)))

        // registerForActivityResult has to run before the activity is started, so it is done in
        // onCreate and not when a purchase begins.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RewardActionCallback(this, 1))

        // Uses a safe call because singleUpgradeLiveData is nullable; when it is null, no upgrade
        // observer is attached.
        upgradeViewModelLazy.value.singleUpgradeLiveData
            ?.observe(this, FunctionObserver(7, RewardActivityObserver(this, 3)))

        getCouponViewModel().couponEvent
            .observe(this, FunctionObserver(7, RewardActivityObserver(this, 4)))
        // Missing ids are stored as the text "-1", for example wid=-1 becomes "-1".
        val commonMap = LinkedHashMap<String, String>()
        commonMap["planId"] = planId.toString()
        commonMap["batchId"] = batchId
        commonMap["couponType"] = couponType.toString()
        commonMap["wid"] = wid.toString()
        commonMap["aid"] = aid.toString()
        couponCommonMap = commonMap

        // A restored planId replaces the parsed one. Dialog type 1 or 2 shows that dialog again
        // and skips the loading status and the exposure report.
        if (savedInstanceState != null) {
            dialogType = savedInstanceState.getInt("show_dialog_type", -1)
            isShowUpgradeDialog = savedInstanceState.getBoolean("is_show_upgrade_dialog", false)
            planId = savedInstanceState.getInt("plan_id", -1)
            vipStatus = savedInstanceState.getBoolean("vip_status")
            isRequestCoupon = savedInstanceState.getBoolean("is_request_coupon")
            if (dialogType == 1) {
                showAutoRenewDialog()
                NBSAppInstrumentation.activityCreateEndIns()
                return
            }
            if (dialogType == 2) {
                showConfirmUpgradeDialog()
                NBSAppInstrumentation.activityCreateEndIns()
                return
            }
        }
        getPageStatusView().showStatus(PageStatus.GET_DATA_LOADING)
        val exposureMap = LinkedHashMap<String?, String?>()
        if (couponCommonMap.isNotEmpty()) {
            exposureMap.putAll(couponCommonMap)
        }
        // pageSource in the exposure comes from routerPath, not from the pageSource extra written
        // earlier.
        exposureMap["pageSource"] = routerPath
        exposureMap["prePage"] = prePage
        exposureMap["marketingTracking"] = HiAnalyticsUtil.getAppId()
        CommonUtils3.trackPageExposureWithParams("NewRewardActivity", exposureMap)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Writes the same five keys that onCreate reads back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("show_dialog_type", dialogType)
        outState.putBoolean("is_show_upgrade_dialog", isShowUpgradeDialog)
        outState.putInt("plan_id", planId)
        outState.putBoolean("vip_status", vipStatus)
        outState.putBoolean("is_request_coupon", isRequestCoupon)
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

    /**
     * Offline resumes show the bad-network status. The first online resume after that checks the
     * account, and exceptions are logged without crashing the screen.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        try {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                getPageStatusView().showStatus(PageStatus.GET_BAD_NETWORK)
                isRequestCoupon = false
            } else if (!isRequestCoupon) {
                isRequestCoupon = true
                checkAccountInfo()
            }
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable(
                "NewRewardActivity",
                "onResume, Exception : \n " + e.message,
                null
            )
        }

        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * With an initialized account, it shows the loading status once and requests data. Otherwise
     * it starts login with a callback bound to the coupon view model, using CommonUtils4.context,
     * then the application context, then this.
     */
    fun checkAccountInfo() {
        if (AccountUtil.isInitialized()) {
            LogUtil.logInfo("NewRewardActivity", "tryAccountInfo")
            if (!isDataLoading) {
                getPageStatusView().showStatus(PageStatus.GET_DATA_LOADING)
                isDataLoading = true
            }
            requestCoupon()
        } else {
            val model = getCouponViewModel()
            val context: Context = CommonUtils4.context ?: applicationContext ?: this
            AccountUtil.startLogin(context, AccountCallback(model, 3))
        }
    }

    // Type 4 loads upgrade data, types 5 and 6 query activities, all others claim a coupon by batch id
    fun requestCoupon() {
        when (couponType) {
            4 -> {
                upgradeViewModelLazy.value.fetchDefaultUpgradeData()
            }

            5, 6 -> {
                val model = getCouponViewModel()
                // Results are written into the view model's mutableCouponEvent.
                model.couponService.getActivities(wid, aid, ToastUtils.buildRiskControlJson(), model.mutableCouponEvent)
            }

            else -> {
                val model = getCouponViewModel()
                // The coupon type goes along with the batch id, and results are written into
                // mutableCouponState.
                model.couponService.getCoupon(
                    batchId,
                    ToastUtils.buildRiskControlJson(),
                    couponType,
                    model.mutableCouponState
                )
            }
        }
    }

    fun getCouponViewModel(): CouponViewModel = couponViewModelLazy.value

    /**
     * Setting dialogType to 1 lets onCreate show this dialog again after recreation; the dialog
     * handle is kept in renewDialog.
     */
    fun showAutoRenewDialog() {
        LogUtil.logInfo("NewRewardActivity", "show automatic renewal dialog")
        getPageStatusView().showStatus(PageStatus.EMPTY_DATA)
        dialogType = 1
        CommonUtils4.trackPurchaseDialogExposure("NewRewardActivity", "Auto_Renew_Dialog", prePage, couponCommonMap)
        renewDialog = VipDialogUtils.showAgreementConfirmDialog(
            this,
            RewardActionCallback(this, 2),
            RewardActionCallback(this, 3)
        )
    }

    /**
     * Unlike the auto-renew dialog, it leaves the page status as it is and keeps no dialog
     * reference.
     */
    fun showConfirmUpgradeDialog() {
        dialogType = 2
        CommonUtils4.trackPurchaseDialogExposure("NewRewardActivity", "Confirm_Upgrade_Dialog", prePage, couponCommonMap)
        VipDialogUtils.showUpgradeTips(
            this,
            RewardActionCallback(this, 4),
            RewardActionCallback(this, 0)
        )
    }

    fun getPageStatusView(): LoadPageController = pageStatusLazy.value

    /**
     * The plan id comes from the planId query parameter of the first activity's targetLink, or
     * else from the text after the last "planId=" in resultMsg. A null result or any exception
     * gives -1.
     */
    fun handleActivityResult(activityResult: ActivityResult?) {
        planId = try {
            activityResult?.run {
                if ((activityBean?.size ?: 0) > 0
                    && !TextUtils.isEmpty(activityBean!![0].targetLink)
                ) {
                    val uri = Uri.parse(activityBean!![0].targetLink)
                    val queryParams = uri.queryParameterNames
                    queryParams.firstOrNull() { param ->
                        TextUtils.equals(param, "planId")
                    }?.let { planId ->
                        parseIntOrDefault(uri.getQueryParameter(planId))
                    }
                } else {
                    resultMsg?.takeIf {
                        it.contains("planId=")
                    }?.run {
                        // All the text after the marker is parsed: "ok planId=17" gives 17, but
                        // "planId=17&x=1" gives -1.
                        parseIntOrDefault(split("planId=").last())
                    }
                }
            } ?: -1
        } catch (e: Exception) {
            LogUtil.logWarningWithError(e, "NewRewardActivity", "get plan id exception ")
            -1
        }

        // Without a plan id, the user gets an error toast and is forwarded with pageSource
        // NewRewardActivity_CouponSuccess before the screen finishes.
        if (planId == -1) {
            LogUtil.logWarningWithError(null, "NewRewardActivity", "get planId error while participating in the activity")
            ToastUtils.showToast(R.string.activity_exception)
            NavigationActions.jumpToUpgradeCloudStorage(this, intent.extras?.apply {
                putString("pageSource", "NewRewardActivity_CouponSuccess")
                putString("prePage", "NewRewardActivity")
            }, true)
            finish()
            return
        }
        // The Collect_Coupon_Success call runs before the new planId is put into the map.
        couponCommonMap.apply {
            CommonUtils3.trackPageAlt("NewRewardActivity", "880702060001", "Collect_Coupon_Success", this)
            put("planId", planId.toString())
        }
        // Type 6 hands the plan id and report map to the upgrade page and finishes. Other types
        // post update_member_info and stay to load upgrade data.
        if (couponType == 6) {
            NavigationActions.jumpToUpgradeCloudStorage(this, intent.extras?.apply {
                putString("pageSource", "NewRewardActivity_CouponSuccess")
                putSerializable("key_new_reward_report", couponCommonMap)
                putInt("key_coupon_plan_id", planId)
                putString("prePage", "NewRewardActivity")
            }, true)
            finish()
        } else {
            LiveDataBus.get().with("update_vip_info")
                .value = "update_member_info"
            upgradeViewModelLazy.value.fetchDefaultUpgradeData()
        }
    }
}
