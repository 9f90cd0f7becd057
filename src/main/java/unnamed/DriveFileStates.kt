package unnamed

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo

/** A file action's progress finished; the progress dialog is released. */
object ProgressCompleted : FileOperationState

/** A file action's progress was cancelled; the pending task is cancelled too. */
object ProgressAborted : FileOperationState

/** Progress of a file action, 0..1. */
data class ProgressFractionState(@JvmField val progress: Float) : FileOperationState

/** A file action of the screen with this token failed; messageRes is the toast text. */
data class ProgressErrorState(@JvmField val token: String, @JvmField val messageRes: Int) : FileOperationState

/** A target folder already holds a file of the source's name. */
data class SameNameConflictEvent(
    @JvmField val sourceFile: DriveFileInfo,
    @JvmField val targetFile: DriveFileInfo,
    @JvmField val isFolder: Boolean,
    @JvmField val conflictCode: Int,
)

/** A rename would change the file's extension. */
data class RenameExtensionWarning(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

/** A drive operation of this token is being prepared. */
data class OperationStarting(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

/** A drive operation of this token is running. */
data class OperationLoading(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

/** A drive operation of this token stopped for lack of network. */
data class NetworkUnavailable(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

/** A copy or move of this token targets the source folder itself or one inside it. */
data class CopyToSelf(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}
