package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Collects events that need no screen change; kind names the flow in the log. */
class SimpleFlowCollector(val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        DriveLogger.logWarn("BaseDriveFileActivity", "silent event $kind: $value")
    }
}
