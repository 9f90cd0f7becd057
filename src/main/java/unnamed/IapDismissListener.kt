package unnamed

import com.hihonor.hncloud.vippay.ui.dialog.manager.CouponDialogManager

/** The IAP-delay tip dialog's button: hides the coupon manager's dialog. */
class IapDismissListener(private val manager: CouponDialogManager) : ActionListener {
    override fun onAction() {
        VipDialogUtils.hideDialog(manager.dialog as DialogHelper?)
    }
}
