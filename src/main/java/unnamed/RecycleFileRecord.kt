package unnamed

/** One file of a recover report, with its result status (1 = found in addition to the picked ones). */
data class RecycleFileRecord(val localId: String, val fileId: Long?, val isDirectory: Int, val status: Int)
