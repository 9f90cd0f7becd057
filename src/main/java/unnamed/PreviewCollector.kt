package unnamed

import com.hihonor.hncloud.drive.ui.DrivePreViewActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The preview screen's view model flows. Kind 2 shows a message (a string resource) once as a
 * toast; the list state (0), file events (1) and actions (3) are logged, the preview keeps its file.
 */
class PreviewCollector(private val activity: DrivePreViewActivity, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 2) {
            if (value is Int) {
                CloudDriveUtils.showShortToastRes(value)
                activity.viewModel.messageFlow.value = null
            }
            return
        }
        DriveLogger.logInfo("DrivePreViewActivity", "preview flow $kind: $value")
    }
}
