package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.lang.ref.WeakReference;

/**
 * Confirm button of the stop (10) or leave (11) share dialog: both buttons are disabled, the loading
 * state for the operation (42 or 43) is posted and the membership is ended on the server.
 */
public final class ShareActionClickListener implements View.OnClickListener {
    public final Button button;
    public final DialogHelper dialog;
    public final FragmentActivity activity;
    public final Button negativeButton;
    public final byte type;
    public final SpaceUserListViewModel viewModel;

    public ShareActionClickListener(Button button, DialogHelper dialog, FragmentActivity activity, Button negativeButton, byte type, SpaceUserListViewModel viewModel) {
        this.button = button;
        this.dialog = dialog;
        this.activity = activity;
        this.negativeButton = negativeButton;
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        button.setEnabled(false);
        negativeButton.setEnabled(false);
        SpaceShareDetailBean detail = viewModel.spaceShareDetail;
        // Without a known space nothing is sent and the dialog state is reset.
        if (detail == null || detail.getSpaceInfoBean() == null) {
            VipDialogUtils.hideDialog(dialog);
            viewModel.postOperationState((byte) 0);
        } else {
            viewModel.postOperationState(type == 10 ? (byte) 42 : (byte) 43);
            viewModel.getUserRepository().stopSpaceShare(detail.getSpaceInfoBean().getSpaceId(), new StopShareCallback(viewModel, new WeakReference<>(activity)));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
