package unnamed;

import android.util.Pair;

import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean;
import com.hihonor.hncloud.vippay.data.family.SpaceShareRepository;
import com.hihonor.hncloud.vippay.vm.family.SpaceShareDetailViewModel;

/** Family space detail for the share screen: posted with error code 0, or with the failure code and no detail. */
public final class SpaceShareDetailCallback implements SpaceShareRepository.OnFetchQuerySpaceDetailListener {
    public final SpaceShareDetailViewModel viewModel;

    public SpaceShareDetailCallback(SpaceShareDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void success(SpaceShareDetailBean spaceInfoBean) {
        viewModel.detailLiveData.postValue(new Pair<>(spaceInfoBean, 0));
    }

    @Override
    public void fail(int errorCode) {
        viewModel.detailLiveData.postValue(new Pair<>((SpaceShareDetailBean) null, errorCode));
    }
}
