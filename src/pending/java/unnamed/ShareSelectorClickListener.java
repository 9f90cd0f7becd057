/*
 * Click listener for the share selector. Kind 0 passes the activity to NetworkUtils.handle. Any
 * other kind calls onConfirmClick with the activity's view model. Each branch is wrapped in NBS
 * click enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class ShareSelectorClickListener implements View.OnClickListener {
    public final int kind;
    public final DriveShareSelectorActivity activity;

    public ShareSelectorClickListener(DriveShareSelectorActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BaseBlurActivity baseBlurActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = DriveShareSelectorActivity.INITIAL_STATE;
                NBSActionInstrumentation.onClickEventEnter(view);
                NetworkUtils.handle(baseBlurActivity);
                // If handle throws, the exit call is skipped.
                NBSActionInstrumentation.onClickEventExit();
                break;
            default:
                int i3 = DriveShareSelectorActivity.INITIAL_STATE;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Throws ClassCastException if the activity's view model is not a
                // DriveFileListViewModel.
                DriveFileListViewModel.onConfirmClick((DriveFileListViewModel) baseBlurActivity.getViewModel());
                NBSActionInstrumentation.onClickEventExit();
                break;
        }
    }
}
