/*
 * One class handles the picker's buttons, chosen by kind. It also consumes taps on path bar
 * entries, cutting the directory stack back to the tapped folder.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.drive.ui.DrivePickPathActivity
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import com.hihonor.hncloud.drive.ui.vm.checkMaxFolderLevel
import java.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The path picker's clicks by kind: 0 confirm (checks the limits; the result comes back through
 * "maxFolderLevel"), 1 close, 2 create a folder, 9 a folder of the path bar (goes back to it).
 */
class PickPathClickListener(val activity: DrivePickPathActivity, val kind: Int) :
    View.OnClickListener, Consumer<DirNavViewData> {

    override fun onClick(v: View?) {
        val vm = activity.viewModel
        // Any kind other than 0 and 1 raises the dialogCreate flag in the saved state.
        when (kind) {
            0 -> {
                // While the check runs, progress shows, confirm is hidden and close is disabled,
                // so neither can be tapped meanwhile.
                activity.binding.pbLoading.visibility = View.VISIBLE
                activity.binding.ivConfirm.visibility = View.GONE
                activity.binding.ivClose.isEnabled = false
                // Read on the main thread before the IO coroutine starts.
                val total = activity.adapter.itemCount
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.checkMaxFolderLevel(activity.fileCount, total, activity.selectIds)
                }
            }
            1 -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            else -> vm.savedStateHandle.getLiveData("dialogCreate", false).value = true
        }
    }

    override fun accept(data: DirNavViewData) {
        val vm = activity.viewModel
        val stack = vm.dirStack.value
        // Keeps entries up to and including the tapped folder: with stack [root, A, B], a tap on A
        // leaves [root, A]; an unknown localId changes nothing.
        val i = stack.indexOfFirst { it.localId == data.localId }
        if (i >= 0) vm.dirStack.value = stack.subList(0, i + 1)
    }
}
