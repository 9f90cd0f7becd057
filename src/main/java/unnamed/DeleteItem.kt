package unnamed

/** One file or folder handed to the delete-for-good task. */
data class DeleteItem(
    val localId: String,
    val fileId: Long?,
    val isDir: Boolean,
    val fileSize: Long,
    val fileName: String,
    val opSubType: Int,
    val uploadStatus: Int,
)
