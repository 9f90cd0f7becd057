package unnamed;

import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.vm.DriveRecycleViewModel;

/** Cancel of the recycle bin's delete dialog (kind 22): the dialog state goes back to closed. */
public final class ClickCallback implements CancelListener {
    private final Object host;
    private final int kind;

    public ClickCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        ((DriveRecycleActivity) host).getViewModel().onDeleteAllCanceled();
    }
}
