package unnamed

import android.content.Context
import com.hihonor.hncloud.base.common.AccountSpUtil

/**
 * What a drive task runs with: the app context and the signed-in user, read when the task is made.
 */
class DriveTaskContext(@JvmField val context: Context) {
    @JvmField
    val userId: String = AccountSpUtil.getString(context, "headerUserId")
}
