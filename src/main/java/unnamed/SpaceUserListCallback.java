/*
 * Relays two listener events to a SpaceUserListViewModel: onAction posts operation state 0, and
 * onCancel sets the model's isInitialized flag to false.
 */
package unnamed;

import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

public final class SpaceUserListCallback implements ActionListener, CancelListener {
    public final SpaceUserListViewModel model;

    public SpaceUserListCallback(SpaceUserListViewModel model) {
        this.model = model;
    }

    @Override
    public void onAction() {
        this.model.postOperationState((byte) 0);
    }

    @Override
    public void onCancel() {
        SpaceUserListViewModel spaceUserListViewModel = this.model;
        spaceUserListViewModel.isInitialized = false;
    }
}
