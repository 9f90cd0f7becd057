package unnamed

import com.hihonor.hncloud.drive.task.conflict.DriveConflictWaiter

/** Waits for the user's choice when copied or moved files meet files of the same name. */
object ConflictDecisionHolder {
    @JvmField
    val waiter: DriveConflictWaiter = object : DriveConflictWaiter() {}
}

/** Waits for the user's consent to upload over the mobile network. */
object UploadDecisionHolder {
    @JvmField
    val waiter: DriveConflictWaiter = DefaultConflictStrategy.INSTANCE
}
