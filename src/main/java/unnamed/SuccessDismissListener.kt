package unnamed

import com.hihonor.hncloud.vippay.ui.dialog.manager.CouponDialogManager

/** The coupon pay-success dialog closed: the OK is tracked with its page and reward report, and the manager lets go of the dialog. */
class SuccessDismissListener(
    private val prePage: String?,
    private val trackParams: Map<*, *>?,
    private val manager: CouponDialogManager,
) : Lifecycle2 {
    override fun start() {}

    override fun stop() {
        @Suppress("UNCHECKED_CAST")
        CommonUtils4.trackPaySuccessOk(manager.context?.javaClass?.simpleName, prePage, LinkedHashMap(trackParams.orEmpty() as Map<String, String>))
        manager.dialog = null
    }
}
