package unnamed;

import com.hihonor.hncloud.vippay.vm.family.SpaceShareDetailViewModel;

/** Queries the space share detail in the background; the result reaches the view model through its callback. */
public final class SpaceShareDetailQueryTask extends FixedTask {
    public final SpaceShareDetailViewModel viewModel;

    public SpaceShareDetailQueryTask(SpaceShareDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.isRefreshing.set(true);
        viewModel.repository.querySpaceShareDetail(new SpaceShareDetailCallback(viewModel));
    }
}
