package unnamed

import android.app.Activity
import com.hihonor.hncloud.vippay.data.family.SpaceUserRepository
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel
import java.lang.ref.WeakReference

/**
 * Result of stopping or leaving the family space: the loading state ends; on success the detail is
 * loaded again when a screen was given, a failure code goes to the screen's message observer.
 */
class StopShareCallback(
    private val viewModel: SpaceUserListViewModel,
    private val activity: WeakReference<Activity?>? = null
) : SpaceUserRepository.OnFetchListener<Int?> {
    override fun onFetch(response: Int?) {
        LogUtil2.d(null, "SpaceShareViewModel", "stopSpaceShare result: $response")
        viewModel.postOperationState(0)
        if (response != 0) {
            viewModel.messageLiveData.postValue(response)
        } else if (activity != null) {
            viewModel.loadSpaceShareDetail(activity, viewModel.onlyJoined)
        }
    }
}
