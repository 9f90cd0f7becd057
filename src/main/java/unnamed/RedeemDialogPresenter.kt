/*
 * Shows the coupon-redeem dialogs for an UpgradeCloudStorageActivity as one handler in a chain. It
 * claims a request only when the activity is alive and its launching intent carries a Coupon, and
 * then opens the tip dialog. showDialog picks the dialog for each RedeemDialogType and stores the
 * current object in dialogHolder, which getDialog and getDialogHelper read back by runtime type.
 * Each dialog branch checks that the activity is alive before building anything, and the tip
 * branch strips the coupon from the intent so a later canHandle returns false.
 */
package unnamed

import android.app.Dialog
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.data.bean.coupon.Coupon
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity
import com.hihonor.hncloud.vippay.ui.dialog.manager.RedeemDialogManager
import kotlin.math.max

/**
 * 优惠券兑换，展示弹窗具体内容
 */
class RedeemDialogPresenter(var activity: UpgradeCloudStorageActivity) :
    ChainHandler() {

    /**
     * Holds the current dialog as a DialogHelper, a Dialog, a VipPaySuccessDialog or null; each
     * showDialog call overwrites it with the value its branch yields.
     */
    var dialogHolder: Any? = null

    var onButtonListener: OnButtonListener? = null

    override fun canHandle(redeemData: DialogParams?): Boolean {
        if (redeemData == null) {
            return false
        }
        // Only the coupon in the intent decides here; the fields of redeemData are not read.
        return this.getCoupon() != null
    }

    override fun doHandle(redeemData: DialogParams?) {
        if (redeemData == null) {
            return
        }
        // The request serves only as a non-null gate; the tip content comes from the intent's
        // coupon.
        showDialog(RedeemDialogManager.RedeemDialogType.TIP, redeemData)
    }

    /**
     * 获取需要兑换的优惠券信息
     */
    fun getCoupon(): Coupon? {
        return if (ActivityUtils2.isActivityAlive(activity)) {
            // API 33 and up use the typed getSerializable overload; older versions use the untyped
            // one with a safe cast, so a value of another type yields null instead of throwing.
            val redeemCenterBean: Coupon? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.intent?.extras?.getSerializable(
                    "redeem_center_bean",
                    Coupon::class.java
                )
            } else {
                activity.intent?.extras?.getSerializable(
                    "redeem_center_bean"
                ) as? Coupon
            }
            redeemCenterBean
        } else {
            null
        }
    }

    /**
     * 显示弹窗
     * @param type 弹窗类型
     * @param redeemData 兑换结果数据
     */
    fun showDialog(
        type: RedeemDialogManager.RedeemDialogType,
        redeemData: DialogParams?
    ) {
        val activity = activity
        // The when result is what finally lands in dialogHolder, so assignments inside a branch
        // are replaced by what the branch returns; a dead activity or null data stores null.
        dialogHolder = when (type) {
            RedeemDialogManager.RedeemDialogType.TIP -> {
                if (ActivityUtils2.isActivityAlive(activity) && redeemData != null) {
                    val redeemDataBean = getCoupon()
                    ShareCloudTools.logWarning(
                        "RedeemDialogManager",
                        "redeemData is $redeemDataBean"
                    )
                    val dialogText = String.format(
                        activity.resources.getString(R.string.vip_msg_use_ticket),
                        redeemDataBean?.batchName
                    )
                    // With a coupon the list is [redeemCode, tip text], so the first view shows
                    // the code and the second the text; without one it holds only the text.
                    val msgList = ArrayList<String>()
                    if (redeemDataBean != null) {
                        msgList.add(redeemDataBean.redeemCode)
                    }
                    msgList.add(dialogText)
                    val positiveBtnText =
                        activity.resources.getString(R.string.vip_btn_redeem)
                    val negativeText =
                        activity.resources.getString(R.string.vip_btn_cancel)
                    val title = activity.resources.getString(R.string.vip_title_use_ticket)
                    ShareCloudTools.logWarning("VipDialogUtils", "showRedeemTipDialog")
                    val contentView = LayoutInflater.from(activity).inflate(R.layout.vip_layout_redeem_tip_dialog, null)
                    val titleView = contentView.findViewById<TextView>(R.id.dialog_text)
                    val firstTextView = contentView.findViewById<TextView>(R.id.dialog_text_first)
                    val secondTextView = contentView.findViewById<TextView>(R.id.dialog_text_second)
                    if (msgList.size == 1) {
                        firstTextView.text = msgList[0]
                        secondTextView.visibility = View.GONE
                    }
                    if (msgList.size == 2) {
                        firstTextView.text = msgList[0]
                        secondTextView.text = msgList[1]
                    } else {
                        ShareCloudTools.logError("VipDialogUtils", "showRedeemTipDialog msgList not enough parameters")
                    }
                    val tipDialogHelper = DialogHelper()
                    if (!TextUtils.isEmpty(title)) {
                        titleView.text = title
                    }
                    tipDialogHelper.contentView = contentView
                    tipDialogHelper.positiveText = positiveBtnText
                    tipDialogHelper.negativeText = negativeText
                    tipDialogHelper.show(activity, 33947691)
                    // Storing the helper first lets getDialogHelper below return this same helper,
                    // so both listeners are attached to the dialog just shown.
                    dialogHolder = tipDialogHelper
                    val dialogHelper = getDialogHelper()
                    if (dialogHelper != null) {
                        dialogHelper.dismissListenerHolder = DispatchCallback(13, dialogHelper, this)
                    }
                    if (dialogHelper != null) {
                        dialogHelper.itemListenerHolder = CancelActionListener(dialogHelper, 1)
                    }
                    // The coupon is shown only once: drop it from the launching intent
                    val extras = activity.intent.extras
                    extras?.remove("redeem_center_bean")
                    // getExtras hands back a copy, so the trimmed Bundle has to be written back
                    // with replaceExtras for the removal to reach the intent; after that getCoupon
                    // returns null.
                    activity.intent.replaceExtras(extras)
                    dialogHelper
                } else {
                    null
                }
            }

            RedeemDialogManager.RedeemDialogType.COVERT -> {
                if (ActivityUtils2.isActivityAlive(activity) && redeemData != null) {
                    // Both buttons get their own RedeemCallback bound to this presenter.
                    dialogHolder = DialogFactory.createConfirmDialog(
                        activity,
                        redeemData.title,
                        redeemData.content,
                        activity.resources.getString(R.string.vip_btn_continue_redeem),
                        activity.resources.getString(R.string.vip_btn_cancel),
                        RedeemCallback(this),
                        RedeemCallback(this))
                    // dialogHolder keeps the created object only if it is a DialogHelper;
                    // otherwise getDialogHelper gives null and that null is what the when stores.
                    getDialogHelper()
                } else {
                    null
                }
            }

            RedeemDialogManager.RedeemDialogType.LOADING -> {
                // showLoadingDialog already sets dialogHolder and returns the same helper, so the
                // outer assignment changes nothing.
                showLoadingDialog(false)
            }

            RedeemDialogManager.RedeemDialogType.SUCCESS -> {
                // If the data has no selected plan, no success dialog is built and dialogHolder
                // becomes null.
                showSuccessDialog(redeemData)
            }

            RedeemDialogManager.RedeemDialogType.FAILED -> {
                if (ActivityUtils2.isActivityAlive(activity) && redeemData != null) {
                    dialogHolder = VipDialogUtils.showRedeemExceptionTips(
                        activity,
                        redeemData.title,
                        redeemData.content,
                        RedeemCallback(this))
                    getDialogHelper()
                } else {
                    null
                }
            }
        }
    }

    fun showSuccessDialog(redeemData: DialogParams?): VipPaySuccessDialog? {
        val isActivityAlive = ActivityUtils2.isActivityAlive(activity)
        // This nullable local shadows the property and is cleared when the activity is gone, so
        // the single check below covers both the activity and the data.
        var activity: UpgradeCloudStorageActivity? = activity
        if (!isActivityAlive) {
            activity = null
        }
        var dialog: VipPaySuccessDialog? = null
        if (activity != null && redeemData != null) {
            val redeemLevel = redeemData.redeemLevel
            val curLevelSelectedPlan = redeemData.uiData?.uiPlanModuleBean?.curLevelSelectedPlan
            if (curLevelSelectedPlan != null) {
                // The level shown is the higher of the redeemed level and the selected plan's
                // level; for example, redeemLevel 2 and plan level 3 give 3.
                dialog = VipPaySuccessDialog(activity, max(redeemLevel, curLevelSelectedPlan.level), activity.getString(R.string.vip_title_redeem_success), redeemData.content)
                dialog.show()
                ShareCloudTools.logWarning("VipDialogUtils", "showRedeemSuccessDialog")
                dialog.dismissListener = DismissListener()
                dialogHolder = dialog
            }
        }
        return dialog
    }

    fun getDialog(): Dialog? {
        // A DialogHelper yields its alertDialog and a plain Dialog yields itself; any other
        // holder, null included, gives null.
        return when (dialogHolder) {
            is DialogHelper -> {
                (dialogHolder as DialogHelper).alertDialog
            }

            is Dialog -> {
                (dialogHolder as Dialog)
            }

            else -> {
                null
            }
        }
    }

    fun getDialogHelper(): DialogHelper? {
        return when (dialogHolder) {
            is DialogHelper -> {
                dialogHolder as DialogHelper
            }

            else -> {
                null
            }
        }
    }

    fun showLoadingDialog(isFinish: Boolean): DialogHelper? {
        val activity = activity
        val isAlive = ActivityUtils2.isActivityAlive(activity)
        var dialogHelper: DialogHelper? = null
        if (isAlive) {
            // Finishing hides the held helper and returns null, leaving dialogHolder pointing at
            // the hidden helper; with no helper held, it falls through and shows a new loading
            // dialog.
            if (isFinish) {
                val dialog = getDialogHelper()
                if (dialog != null) {
                    VipDialogUtils.hideDialog(dialog)
                    return null
                }
            }
            dialogHelper = VipDialogUtils.showLoadMsgDialog(
                activity,
                activity.resources.getString(R.string.vip_ms_ticket_redeeming)
            )
            dialogHolder = dialogHelper
        }
        // Returns null when the activity is not alive, in which case dialogHolder is left
        // untouched.
        return dialogHelper
    }
}
