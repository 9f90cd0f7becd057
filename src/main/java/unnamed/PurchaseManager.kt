package unnamed

import androidx.activity.result.ActivityResult
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionReq
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionResult
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseReq
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseResult

/** Buying a plan: order and pay, check the paid result, cancel a subscription. */
interface PurchaseManager {
    suspend fun createPurchase(req: PurchaseReq): PurchaseResult

    suspend fun handlePurchaseResult(result: ActivityResult): PurchaseResult

    suspend fun cancelSubscription(req: CancelSubscriptionReq): CancelSubscriptionResult
}
