package unnamed

import com.hihonor.hncloud.drive.data.repository.FileListDownloadProgressModel

/** No download state yet. */
object EmptyValues : FileOperationState

data class DownloadProgressChanged(@JvmField val progressModel: FileListDownloadProgressModel) : FileOperationState

/** Local storage too small; messageRes is the text the local-space dialog shows. */
data class LocalSpaceState(@JvmField val messageRes: Int) : FileOperationState

/** A copy or move started: the progress helper shows totalCount items from srcPath. */
data class TransferStart(
    @JvmField val taskId: String,
    @JvmField val totalCount: Int,
    @JvmField val srcPath: String,
    @JvmField val showProgressDialog: Boolean,
    @JvmField val targetDirLocalId: String,
    @JvmField val targetDirFileId: String,
    @JvmField val token: String,
) : TokenHolder {
    override fun getToken() = token
}
