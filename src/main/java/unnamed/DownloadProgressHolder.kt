package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** Progress of drive file downloads, for the drive screens to observe. */
object DownloadProgressHolder {
    @JvmField
    val state = MutableSharedFlow<Any>()
}
