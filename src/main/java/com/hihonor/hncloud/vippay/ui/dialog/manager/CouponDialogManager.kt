/*
 * Shows a coupon result dialog for a FragmentActivity, chosen from a result string in the
 * activity's intent extras. canShow needs a valid activity and a non-empty result. createDialog
 * then maps the result to IAP, SUCCESS or FAILED and delegates to showDialog. showDialog keeps the
 * created dialog in the dialog field. While that dialog is showing, showDialog returns it instead
 * of making a new one. After the IAP and SUCCESS dialogs it removes the result extra, so a later
 * canShow returns false. The dismiss and confirm listeners are built with this manager.
 */
package com.hihonor.hncloud.vippay.ui.dialog.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import unnamed.DialogHelper
import com.hihonor.hncloud.vippay.R
import unnamed.ActivityUtils
import unnamed.BaseDialogManager
import unnamed.CouponConfirmListener
import unnamed.DialogParams as DialogData
import unnamed.DialogFactory
import unnamed.VipDialogUtils
import unnamed.IapDismissListener
import unnamed.SuccessDismissListener
import unnamed.IntentExtrasReader

class CouponDialogManager(context: Context) : BaseDialogManager() {

    val context: Context?

    var dialog: Any? = null

    init {
        this.context = context
    }

    override fun canShow(dialogData: DialogData?): Boolean {
        if (!ActivityUtils.isValid(context)) return false
        return !TextUtils.isEmpty(getCouponResult())
    }

    override fun createDialog(dialogData: DialogData?): Any? {
        var dialog: Any? = null
        val result = getCouponResult()
        // Any result other than "coupon_delay" or "coupon_success" goes to FAILED.
        if ("coupon_delay" == result) {
            dialog = showDialog(CouponDialogType.IAP, null)
            this@CouponDialogManager.dialog = dialog
        } else if ("coupon_success" == result) {
            dialog = showDialog(CouponDialogType.SUCCESS, dialogData)
        } else {
            dialog = showDialog(CouponDialogType.FAILED, dialogData)
        }
        return dialog
    }

    private fun getCouponResult(): String? {
        // The cast requires the context to be a FragmentActivity; a missing intent, extras or key
        // gives null.
        return (context as FragmentActivity).intent?.extras?.getString("key_new_result_result")
    }

    fun showDialog(type: CouponDialogType, dialogData: DialogData?): Any? {
        // The field may hold either a DialogHelper or a platform Dialog, so both are checked.
        // While one is visible, repeated calls return it rather than stacking another.
        if ((dialog as? DialogHelper)?.isShowing == true || (dialog as? android.app.Dialog)?.isShowing == true) {
            return dialog
        }
        val tempContext = context
        dialog = when (type) {
            CouponDialogType.IAP -> {
                if (!ActivityUtils.isValid(tempContext)) null
                else {
                    val fragmentActivity = tempContext as FragmentActivity
                    VipDialogUtils.showPaySucceedTipDialog(
                        fragmentActivity,
                        R.drawable.vip_ic_cloud,
                        fragmentActivity.resources.getString(R.string.vip_iap_success_server_failer)
                    ).also {
                        // The result extra is removed right after showing, so canShow later
                        // reports false. The IAP listener is attached only when the util returned
                        // a non-null dialog.
                        fragmentActivity.intent.removeExtra("key_new_result_result")
                    }?.apply {
                        buttonListenerHolder = IapDismissListener(this@CouponDialogManager)
                    }
                }
            }

            CouponDialogType.SUCCESS -> {
                // uiData is required because the success dialog reads the member level, active
                // level, period and free-space fields from it.
                if (!ActivityUtils.isValid(tempContext) || dialogData == null || dialogData.uiData == null) null
                else {
                    val activity = tempContext as Activity
                    val vipStatus =
                        activity.intent?.extras?.getBoolean("vip_status")
                            ?: false
                    val vipStep = dialogData.uiData?.activeLevelName
                    val prvActiveMonth = dialogData.uiData?.activePeriodType
                    val freeSpace = dialogData.uiData?.freeSpaceTitle
                    val fragmentActivity = tempContext as FragmentActivity
                    VipDialogUtils.showPaySuccessDialog(
                        dialogData.uiData!!.uiPlanModuleBean.currentMemberLevel, vipStatus, vipStep, prvActiveMonth, freeSpace, fragmentActivity
                    ).also {
                        // prePage and the reward tracking params are read from the intent before
                        // the extra is removed, and are handed to the dismiss listener.
                        val prevPage = activity.intent?.extras?.getString("prePage")
                        val trackParams = IntentExtrasReader.getRewardReport(fragmentActivity)
                        fragmentActivity.intent.removeExtra("key_new_result_result")
                        it?.dismissListener =
                            SuccessDismissListener(prevPage, trackParams, this@CouponDialogManager)

                    }
                }
            }

            CouponDialogType.FAILED -> {
                if (!ActivityUtils.isValid(tempContext) || dialogData == null) null
                else {
                    // The FAILED dialog shows the result string itself as its text, with a single
                    // OK button handled by CouponConfirmListener.
                    val resultTitle = getCouponResult()
                    val listener = CouponConfirmListener(this@CouponDialogManager, dialogData)
                    DialogFactory.createTextDialog(
                        tempContext!!,
                        resultTitle,
                        tempContext!!.resources.getString(R.string.vip_success_ok),
                        listener
                    )
                }
            }

        }
        // Null is returned, and stored in the field, when the activity is invalid or required data
        // is missing.
        return dialog
    }

    enum class CouponDialogType { IAP, SUCCESS, FAILED }

}
