package unnamed

import android.app.Activity
import com.hihonor.hncloud.vippay.ui.dialog.manager.CouponDialogManager

/** OK on the coupon failure dialog: tracks the error type, hides the dialog, drops the result extra and closes the page when user status is 1. */
class CouponConfirmListener(private val manager: CouponDialogManager, private val dialogData: DialogParams) : DialogConfirmListener {
    override fun onConfirm() {
        val activity = manager.context as Activity
        val map = LinkedHashMap<String?, String?>()
        map["errorType"] = activity.intent?.extras?.getString("key_new_result_code")
        CommonUtils3.trackPageWithParams(activity.javaClass.simpleName, "880702070034", "CollectFailDialog_OK_Click", map)
        VipDialogUtils.hideDialog(manager.dialog as DialogHelper?)
        activity.intent.removeExtra("key_new_result_result")
        if (dialogData.uiData?.userStatus == 1) activity.finish()
    }
}
