package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted

/** App-wide coroutine scopes (background work that outlives a screen) and the view models' sharing policy. */
object DispatcherProvider {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    @JvmField val default = scope
    @JvmField val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField val ioScope = io
    @JvmField val sharingStarted = SharingStarted.WhileSubscribed(5000L)
}
