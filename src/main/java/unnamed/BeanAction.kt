package unnamed

import android.app.Activity
import com.hihonor.hncloud.activity.IncreaseEntryActivity
import com.hihonor.hncloud.bean.AppBean

/** Click action of a sync app row: 3 opens the auth-ring entry page, 4 the gallery sync page. */
class BeanAction(private val bean: AppBean, private val kind: Int) : ConnectionAction {
    override fun invoke(p1: Any?): Any {
        val activity = p1 as Activity
        if (kind == 3) {
            IncreaseEntryActivity.launch(activity, bean.appName, bean.appName, activity.packageName, 2, true, false)
        } else {
            CommonUtils2.startSyncGallery(activity, bean.appName, bean.appName, true, false, null)
        }
        return Unit
    }
}
