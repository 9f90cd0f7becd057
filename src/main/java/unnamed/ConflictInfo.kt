package unnamed

/** Asks whether to upload totalSize (KB) of files over the mobile network, for the screen whose token it carries. */
data class ConflictInfo(val totalSize: Long, val token: String)
