/*
 * Flow collector that shows the progress of the bin screen's delete or restore in its progress
 * dialog. kind only labels the log line.
 */
package unnamed

import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.repository.internal.RecycleResult
import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import com.hihonor.hncloud.drive.ui.BaseRecycleActivity
import kotlinx.coroutines.flow.FlowCollector

/** Progress of the bin screen's own delete (kind 0) or restore (kind 1) into its progress dialog; any end state closes it. */
class RecycleStateCollector(@JvmField val activity: BaseRecycleActivity<*, *>, @JvmField val kind: Int) : FlowCollector<RecycleResult> {
    override suspend fun emit(value: RecycleResult) {
        // Results that are not progress events are ignored.
        val event = value.result as? FileRecycleProgressEvent ?: return
        DriveConfigConverter.logWarn("BaseRecycleActivity", "recycle state $kind: $event")
        // State 1004 only updates the dialog text and leaves the dialog open.
        if (event.taskState == 1004) {
            activity.progressBinding?.processText?.text = event.progressFormat
            return
        }
        // Any other state releases the dialog; state 1005 also shows the no-network toast.
        activity.progressDialog?.release()
        if (event.taskState == 1005) {
            CloudDriveUtils.showShortToastRes(R.string.backup_toast_no_network_failed)
        }
    }
}
