package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** Progress of drive file uploads, for the drive screens to observe. */
object UploadProgressHolder {
    @JvmField
    val state = MutableSharedFlow<Any>()
}
