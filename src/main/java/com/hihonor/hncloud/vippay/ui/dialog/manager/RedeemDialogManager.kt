/*
 * Drives the dialogs of a coupon redeem flow in a FragmentActivity, selected by RedeemDialogType.
 * canShow is true only when a Coupon is serialized under redeem_center_bean in the activity's
 * intent. createDialog always opens the TIP dialog, which shows the coupon's redeem code and batch
 * name and then deletes that extra. currentDialog holds whichever dialog was shown last, whether a
 * DialogHelper, a SuccessDialog or a platform Dialog. getCurrentDialog and getDialogHelper unwrap
 * it for callers. The redeem, cancel, continue, failed and OK listeners are each constructed with
 * this manager or with the dialog they belong to.
 */
package com.hihonor.hncloud.vippay.ui.dialog.manager

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import unnamed.DialogHelper
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.data.bean.coupon.Coupon
import com.hihonor.hncloud.vippay.vm.UpgradeViewModel
import unnamed.ActivityUtils
import unnamed.AppLogger
import unnamed.BaseDialogManager
import unnamed.CancelActionListener
import unnamed.DialogParams as DialogData
import unnamed.DialogFactory
import unnamed.VipDialogUtils
import unnamed.RedeemButtonListener
import unnamed.RedeemCancelListener
import unnamed.RedeemContinueListener
import unnamed.RedeemFailedListener
import unnamed.RedeemTipListener
import unnamed.SuccessDialog
import unnamed.SuccessOkListener

class RedeemDialogManager(context: Context, upgradeViewModel: UpgradeViewModel) :
    BaseDialogManager() {

    private val context: Context?
    private var currentDialog: Any? = null
    /**
     * Set either directly or through setOnButtonListener.
     */
    var buttonListener: RedeemButtonListener? = null

    init {
        this.context = context
    }

    override fun canShow(dialogData: DialogData?): Boolean {
        // getRedeemCoupon also checks activity validity, so an invalid context makes canShow false
        // as well.
        val coupon = getRedeemCoupon()
        return coupon != null
    }

    override fun createDialog(dialogData: DialogData?) {
        showDialogOfType(RedeemDialogType.TIP, dialogData)
    }

    fun getRedeemCoupon(): Coupon? {
        if (!ActivityUtils.isValid(context)) {
            return null
        }
        val activity = (context as FragmentActivity)
        // API 33 and above use the typed getSerializable overload. Older releases use the untyped
        // call with an as? cast, so a value of another type yields null.
        val coupon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.intent?.extras?.getSerializable(
                "redeem_center_bean",
                Coupon::class.java
            )
        } else {
            activity.intent?.extras?.getSerializable("redeem_center_bean") as? Coupon
        }
        return coupon
    }

    fun getCurrentDialog(): Dialog? {
        val dialog = currentDialog
        // A DialogHelper is unwrapped to its AlertDialog. A held object that is neither a
        // DialogHelper nor a Dialog yields null.
        if (dialog is DialogHelper) {
            return (dialog as DialogHelper).alertDialog
        } else if (dialog is Dialog) {
            return dialog as Dialog
        }
        return null
    }

    fun getDialogHelper(): DialogHelper? {
        val helper = currentDialog
        if (helper is DialogHelper) {
            return helper
        }
        return null
    }

    fun showDialogOfType(type: RedeemDialogType, dialogData: DialogData?) {
        // Each branch's value is assigned to currentDialog at the end, so a branch that yields
        // null clears it. COVERT and FAILED first store their dialog so that getDialogHelper can
        // return it typed. If that dialog is not a DialogHelper, the branch value, and so
        // currentDialog, becomes null.
        val dialog: Any? = when (type) {
            RedeemDialogType.LOADING -> {
                // With false, showLoadingDialog always creates a new loading dialog, returned as a
                // DialogHelper or null.
                showLoadingDialog(false)
            }

            RedeemDialogType.COVERT -> {
                if (!ActivityUtils.isValid(context) || dialogData == null) null
                else {
                    val temp = context as FragmentActivity
                    currentDialog = DialogFactory.createConfirmDialog(
                        temp,
                        dialogData.title,
                        dialogData.content,
                        temp.resources.getString(R.string.vip_btn_continue_redeem),
                        temp.resources.getString(R.string.vip_btn_cancel),
                        RedeemContinueListener(this),
                        RedeemCancelListener(this)
                    )
                    getDialogHelper()
                }
            }

            RedeemDialogType.TIP -> {
                if (!ActivityUtils.isValid(context) || dialogData == null) null
                else {
                    // params gets the redeem code only when a coupon is present, then always the
                    // use message, so it holds one or two entries.
                    val params = mutableListOf<String>()
                    val redeemData = getRedeemCoupon()
                    AppLogger.info("RedeemDialogManager", "redeemData is $redeemData")
                    val msg = context!!.resources.getString(R.string.vip_msg_use_ticket)
                    // The batch name fills the placeholder in vip_msg_use_ticket. With no coupon,
                    // null is formatted in its place.
                    val useMsg = String.format(msg, redeemData?.batchName)
                    if (redeemData != null) params.add(redeemData.redeemCode)
                    params.add(useMsg)
                    val confirmBtnTxt =
                        context!!.resources.getString(R.string.vip_btn_redeem)
                    val cancelBtnTxt =
                        context!!.resources.getString(R.string.vip_btn_cancel)
                    val titleText =
                        context!!.resources.getString(R.string.vip_title_use_ticket)
                    AppLogger.info("VipDialogUtils", "showRedeemTipDialog")
                    val view: View = LayoutInflater.from(context).inflate(
                        R.layout.vip_layout_redeem_tip_dialog, null
                    )
                    val mainTitle = view.findViewById<TextView>(R.id.dialog_text)
                    val subTitle = view.findViewById<TextView>(R.id.dialog_text_first)
                    val tipTitle = view.findViewById<TextView>(R.id.dialog_text_second)
                    // With one entry, the message goes into the subtitle and the tip line is
                    // hidden. With two, the code goes into the subtitle and the message into the
                    // tip line. The warning below is logged for any size other than two, including
                    // the one-entry case.
                    if (params.size == 1) {
                        subTitle.text = params[0]
                        tipTitle.visibility = View.GONE
                    }
                    if (params.size == 2) {
                        subTitle.text = params[0]
                        tipTitle.text = params[1]
                    } else {
                        AppLogger.warn("VipDialogUtils", "showRedeemTipDialog msgList not enough parameters", null)
                    }
                    val builder = DialogHelper()
                    // The layout's own title text stays when the title resource is empty.
                    if (!TextUtils.isEmpty(titleText)) {
                        mainTitle.text = titleText
                    }
                    builder.contentView = view
                    builder.positiveText = confirmBtnTxt
                    builder.negativeText = cancelBtnTxt
                    builder.show(33947691, context!!)
                    currentDialog = builder
                    // Listeners are attached after show, through the helper just stored in
                    // currentDialog. The positive listener gets both the helper and this manager.
                    val tempDialog = getDialogHelper()
                    tempDialog?.positiveListener = RedeemTipListener(tempDialog, this)
                    tempDialog?.negativeListener = CancelActionListener(tempDialog, 2)
                    if (context is FragmentActivity) {
                        val activity = context as FragmentActivity
                        // Removing the coupon and writing the extras back makes later canShow
                        // calls false, so the tip dialog is not offered again for the same intent.
                        val extras = activity.intent.extras
                        extras?.remove("redeem_center_bean")
                        activity.intent.replaceExtras(extras)
                    }
                    tempDialog
                }
            }

            RedeemDialogType.SUCCESS -> {
                showSuccessDialog(dialogData)
            }

            RedeemDialogType.FAILED -> {
                if (!ActivityUtils.isValid(context) || dialogData == null) null
                else {
                    val fragmentActivity = context as FragmentActivity
                    val failListener = RedeemFailedListener(this)
                    currentDialog = VipDialogUtils.showRedeemExceptionTips(
                        fragmentActivity,
                        dialogData.title,
                        dialogData.content,
                        failListener
                    )
                    getDialogHelper()
                }
            }

        }
        // Overwrites whatever the branches stored in currentDialog, including the dialogs stored
        // by showLoadingDialog and showSuccessDialog.
        currentDialog = dialog
    }

    fun showLoadingDialog(dismiss: Boolean): DialogHelper? {
        if (!ActivityUtils.isValid(context)) return null
        // With dismiss true and a DialogHelper held, that helper is hidden and null is returned.
        // currentDialog still references the hidden helper.
        if (dismiss && currentDialog is DialogHelper) {
            VipDialogUtils.hideDialog(currentDialog as DialogHelper)
            return null
        } else {
            val reddemingTxtId = R.string.vip_ms_ticket_redeeming
            currentDialog = VipDialogUtils.showLoadMsgDialog(
                (context)!!,
                context!!.resources.getString(reddemingTxtId)
            )
        }
        // A loading dialog that is not a DialogHelper is returned as null, although it stays in
        // currentDialog.
        return if (currentDialog is DialogHelper) (currentDialog as DialogHelper)
        else null
    }

    fun showSuccessDialog(dialogData: DialogData?): SuccessDialog? {
        // Gives null when the activity is invalid or dialogData is missing. Otherwise it shows a
        // SuccessDialog whose message is the content and whose title is the fixed redeem-success
        // string.
        val dialog = if (!ActivityUtils.isValid(context) || dialogData == null) null
        else {
            val msg = dialogData.content
            val builder = SuccessDialog((context)!!, R.style.exchange_success_dialog)
            builder.message = msg
            builder.title = context!!.getString(R.string.vip_title_redeem_success)
            builder.show()
            AppLogger.info("VipDialogUtils", "showRedeemSuccessDialog")
            val tempDialog = builder
            // The OK listener receives the dialog itself, so it can act on that dialog without
            // going through this manager.
            tempDialog.setPositiveListener(SuccessOkListener(tempDialog))
            currentDialog = tempDialog
            tempDialog
        }
        return dialog
    }

    fun setOnButtonListener(listener: RedeemButtonListener?) {
        buttonListener = listener
    }

    /**
     * COVERT is the confirm dialog with continue-redeem and cancel buttons. LOADING is the
     * redeeming progress message.
     */
    enum class RedeemDialogType { LOADING, COVERT, TIP, SUCCESS, FAILED }

}
