package unnamed

import com.hihonor.hncloud.vippay.data.family.SpaceUserRepository
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel

/** Result of leaving the family space: the loading state ends, and a failure code goes to the screen's message observer. */
class StopShareCallback(private val viewModel: SpaceUserListViewModel) : SpaceUserRepository.OnFetchListener<Int?> {
    override fun onFetch(response: Int?) {
        LogUtil2.d(null, "SpaceShareViewModel", "stopSpaceShare result: $response")
        viewModel.postOperationState(0)
        if (response != 0) {
            viewModel.messageLiveData.postValue(response)
        }
    }
}
