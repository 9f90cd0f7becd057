package unnamed

/** A recycle-bin entry picked for recovery. */
data class SelectedItem(val localId: String, val fileId: Long?, val isDirectory: Int)
