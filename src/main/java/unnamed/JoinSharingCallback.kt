/*
 * Chains two asynchronous steps through one object. onResult answers the sign-in check and sends
 * the join request with this same object as its fetch listener. onFetch then takes the server's
 * answer. Each path that ends the operation posts state 0.
 */
package unnamed

import android.app.Activity
import com.hihonor.hncloud.vippay.data.family.SpaceUserRepository
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel
import java.lang.ref.WeakReference

/** Once signed in, joins (checked) or declines the family space; on success the detail is loaded again. */
class JoinSharingCallback(
    private val viewModel: SpaceUserListViewModel,
    private val checked: Boolean,
    private val activity: WeakReference<Activity?>
) : UserSpaceCallback, SpaceUserRepository.OnFetchListener<Int?> {
    override fun onResult(value: Boolean) {
        val spaceId = viewModel.spaceShareDetail?.spaceInfoBean?.spaceId
        // Without a loaded space id there is nothing to join. The pending operation state is reset
        // and no request is sent.
        if (spaceId == null) {
            viewModel.postOperationState(0)
            return
        }
        viewModel.userRepository.joinSpaceShare(spaceId, checked, this)
    }

    override fun onFetch(response: Int?) {
        LogUtil2.d(null, "SpaceShareViewModel", "joinSharing result: $response")
        viewModel.postOperationState(0)
        // Only a response of exactly 0 counts as success. A null or any other code goes to
        // showRateLimitError. There the activity may already be collected, so get() can give null.
        if (response == 0) {
            viewModel.loadSpaceShareDetail(activity, viewModel.onlyJoined)
        } else {
            SpaceUserListViewModel.showRateLimitError(response, activity.get())
        }
    }
}
