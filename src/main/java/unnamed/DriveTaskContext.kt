package unnamed

import android.content.Context
import com.hihonor.hncloud.base.common.AccountSpUtil
import kotlin.coroutines.cancellation.CancellationException

/**
 * What a drive task runs with: the app context and the signed-in user, read when the task is made.
 */
class DriveTaskContext(@JvmField val context: Context) {
    @JvmField
    val userId: String = AccountSpUtil.getString(context, "headerUserId")

    @Volatile
    private var cancelled = false

    /** Asks the task to stop at its next check. */
    fun cancel() {
        cancelled = true
    }

    /** Stops the task between steps once it was cancelled or the signed-in user is no longer the one it was made for. */
    fun checkActive() {
        if (cancelled || AccountSpUtil.getString(context, "headerUserId") != userId) throw CancellationException("drive task cancelled")
    }
}
