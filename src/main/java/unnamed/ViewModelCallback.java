package unnamed;

import com.hihonor.hncloud.space.viewmodel.ManageCloudDetailViewModel;

/** Login status before opening the gallery's mistaken-deletion restore page: signed in lets the page open. */
public final class ViewModelCallback implements SlotListener {
    public final ManageCloudDetailViewModel viewModel;
    public final int kind;

    public ViewModelCallback(ManageCloudDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onAdded(int code) {
        viewModel.getLoading().postValue(true);
    }

    @Override
    public void onRemoved(int code) {
        ShareCloudTools.logWarning("ManageCloudDetailActivity", "checkLoginStatus failed: " + code);
    }
}
