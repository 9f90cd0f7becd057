package unnamed

import android.app.Activity
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean
import com.hihonor.hncloud.vippay.data.family.SpaceShareRepository
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel
import java.lang.ref.WeakReference

/** The family space detail for the member list: published to the view model, or an error on failure. */
class SpaceDetailCallback(
    private val viewModel: SpaceUserListViewModel,
    private val activity: WeakReference<Activity?>,
    private val onlyJoined: Boolean
) : SpaceShareRepository.OnFetchQuerySpaceDetailListener {
    override fun success(spaceInfoBean: SpaceShareDetailBean?) {
        viewModel.publishShareDetail(activity.get(), onlyJoined, spaceInfoBean)
    }

    override fun fail(errorCode: Int) {
        SpaceUserListViewModel.showRateLimitError(errorCode, activity.get())
    }
}
