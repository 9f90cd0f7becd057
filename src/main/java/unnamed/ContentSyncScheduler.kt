package unnamed

import com.hihonor.hncloud.drive.manager.DriveSyncManager

/** Starts a drive sync after local drive work changed content; a busy sync queues it when enqueueIfBusy. */
interface ContentSyncScheduler {
    fun requestSync(type: String, enqueueIfBusy: Boolean = false) =
        DriveSyncManager.requestSync(type, enqueueIfBusy, true)
}
