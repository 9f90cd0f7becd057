/*
 * Acts on the alert and banner values the home activity observes from OperationViewModel.
 * invalidate shows an ActiveDialog for an AlertInfo, saves its show record and reports it.
 * refreshBanner keeps the latest banner list.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.hihonor.hncloud.activity.HnCloudMainActivity
import com.hihonor.hncloud.home.ActiveDialogClickListener
import com.hihonor.hncloud.operation.bean.AlertInfo
import com.hihonor.hncloud.operation.vm.OperationViewModel

/** Home screen operation alerts and banners (as SpaceBannerDelegate does for the space screen). */
class BannerDelegate(@JvmField val activity: HnCloudMainActivity) {
    @JvmField val mActivity = activity
    /**
     * Lazy, so the activity-scoped ViewModel is fetched only on first access.
     */
    val operationViewModel: OperationViewModel by lazy { ViewModelProvider(activity)[OperationViewModel::class.java] }
    var dialog: ActiveDialog? = null
    var banners: List<*>? = null

    fun invalidate(alertInfo: Any?) {
        // Null or any non-AlertInfo value is only logged, and no dialog or show record follows.
        if (alertInfo !is AlertInfo) {
            ShareCloudTools.error("HnCloudBannerDelegate", "AlertConfigLiveData alertInfo is null")
            return
        }
        val d = ActiveDialog(activity, alertInfo)
        dialog = d
        // The listener gets both the alert and this delegate, so dialog clicks can reach back
        // here.
        d.listener = ActiveDialogClickListener(alertInfo, this)
        d.show()
        OperationViewModel.saveAlertShowRecord(alertInfo)
        ActiveDialogReport.report("HnCloudMainActivity", alertInfo.id)
    }

    fun refreshBanner(result: Any?) {
        // A null result keeps the previous banners. A non-null value that is not a List throws
        // ClassCastException.
        if (result == null) ShareCloudTools.logWarning("HnCloudBannerDelegate", "BannersLiveData bannerConfigs is null")
        else banners = result as List<*>
    }
}
