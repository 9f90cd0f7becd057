package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hihonor.hncloud.vippay.ui.dialog.manager.RedeemDialogManager

/** Redeem tip confirm: closes the tip and asks the button listener to redeem. */
class RedeemTipListener(private val dialog: DialogHelper?, private val manager: RedeemDialogManager) : DialogConfirmListener {
    override fun onConfirm() {
        VipDialogUtils.hideDialog(dialog)
        manager.buttonListener?.onButtonClick("RedeemTipConfirm")
    }
}

/** "Continue redeem" of the convert dialog: redeems again, like the tip's confirm. */
class RedeemContinueListener(private val manager: RedeemDialogManager) : DialogConfirmListener {
    override fun onConfirm() = RedeemTipListener(manager.getDialogHelper(), manager).onConfirm()
}

/** Cancel of the convert dialog: closes it. */
class RedeemCancelListener(private val manager: RedeemDialogManager) : CancelListener {
    override fun onCancel() {
        VipDialogUtils.hideDialog(manager.getDialogHelper())
    }
}

/** Button of the redeem failure tip: closes it. */
class RedeemFailedListener(private val manager: RedeemDialogManager) : ActionListener {
    override fun onAction() {
        VipDialogUtils.hideDialog(manager.getDialogHelper())
    }
}

/** OK of the redeem success dialog: closes it. */
class SuccessOkListener(private val dialog: Dialog) : DialogConfirmListener {
    override fun onConfirm() = dialog.dismiss()
}

/** Redeem success dialog: title, message and one OK button. */
class SuccessDialog(context: Context, theme: Int) : Dialog(context, theme) {
    var title: String? = null
    var message: String? = null
    private var positiveListener: DialogConfirmListener? = null

    fun setPositiveListener(listener: DialogConfirmListener?) {
        positiveListener = listener
    }

    override fun show() {
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        setTitle(title)
        layout.addView(TextView(context).apply { text = message })
        layout.addView(Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { positiveListener?.onConfirm() ?: dismiss() }
        })
        setContentView(layout)
        super.show()
    }
}
