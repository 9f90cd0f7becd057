package unnamed

/** No download progress reported yet. */
object DownloadIdleState
