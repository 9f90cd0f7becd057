/*
 * After a directory listing is shown, corrects the RecyclerView scroll and the empty and loading
 * views. When isDirChange is set, it jumps to the top, restores the saved position and offset,
 * then clears that saved entry to (0, 0). Otherwise it scrolls to (0, 0) only when DriveViewUtils
 * reports (0, 0). It then cancels the activity's pending task, shows the empty view only for an
 * empty list, and hides loading only if dirLocalId is still the current directory.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.hihonor.hncloud.drive.ui.DrivePickPathActivity
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity

import kotlin.jvm.internal.Ref

/**
 * isDirChange is a shared reference, so run sees the value it holds when the task executes, not
 * when it was created.
 */
class DrivePickPathScrollTask(
    private val activity: DrivePickPathActivity,
    private val isDirChange: Ref.BooleanRef,
    private val list: kotlin.collections.List<CloudDriveFileUIEntity>,
    private val dirLocalId: String
) : Runnable {
    override fun run() {
        if (isDirChange.element) {
            activity.binding.recyclerView.scrollToPosition(0)
            // Restore the scroll position saved for this directory, then reset it
            val pair = activity.viewModel.getSavedScrollPosition()
            val position = pair.component1()
            val offset = pair.component2()
            // (0, 0) is the cleared value written below, so nothing is restored and the view stays
            // at the top.
            if (position != 0 || offset != 0) {
                activity.binding.recyclerView.layoutManager?.let {
                    // Only a LinearLayoutManager can scroll with an offset; any other manager
                    // skips the restore and keeps the top position.
                    if (it is LinearLayoutManager) {
                        it
                    } else {
                        null
                    }
                }?.let { manager ->
                    manager.scrollToPositionWithOffset(position, offset)
                    val viewModel = activity.viewModel
                    // Keyed by the view model's current directory id, so the next visit starts at
                    // the top unless a new position is saved.
                    viewModel.scrollPositionMap.put(viewModel.getDirLocalId(), Pair(0, 0))
                }
            }
        } else {
            val currentPosition = DriveViewUtils.getCurrentPosition(activity.binding.recyclerView)
            if (currentPosition.first == 0 && currentPosition.second == 0) {
                activity.binding.recyclerView.layoutManager?.let {
                    if (it is LinearLayoutManager) {
                        it
                    } else {
                        null
                    }
                }?.scrollToPositionWithOffset(0, 0)
            }
        }
        activity.pendingTaskHolder.cancelPendingTask()
        activity.binding.layoutEmpty.container.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        DriveLogger.log("DrivePickPathActivity", "showData: dirLocalId: $dirLocalId , viewModel.getDirLocalId(): ${activity.viewModel.getDirLocalId()}")
        // A task for a directory that is no longer current leaves the loading view as it is.
        if (dirLocalId == activity.viewModel.getDirLocalId()) {
            activity.binding.layoutLoading.container.visibility = View.GONE
        }
    }
}
