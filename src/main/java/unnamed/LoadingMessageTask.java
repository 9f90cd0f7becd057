/*
 * Runs one of three deferred UI steps, chosen by kind. Kinds 0 and 1 act only if the view model's
 * operation state still equals the byte captured at creation, so a task made stale by a newer
 * state does nothing. Kind 0 shows a loading-message dialog and kind 1 a dialog built by
 * SpaceDialogFactory, and each replaces the pending dialog. Kind 2 closes the coupon dialog and
 * reopens one after a delay.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

public final class LoadingMessageTask implements Runnable {
    public final int kind;
    public final byte value;
    public final Object target;
    public final Object context;

    /**
     * With this constructor kind must be 0 or 1, since any other kind casts target to
     * CloudUpgradeCouponHandler.
     */
    public LoadingMessageTask(byte value, SpaceUserListViewModel viewModel, FragmentActivity activity, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = viewModel;
        this.context = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SpaceUserListViewModel viewModel = (SpaceUserListViewModel) this.target;
                Context context = (FragmentActivity) this.context;
                byte operation = this.value;
                Byte state = viewModel.operationStateLive.getValue();
                if (state == null || operation != state) {
                    return;
                }
                // The old pending dialog is dismissed first so that
                // SpaceDialogFactory.pendingDialog holds only one. Codes 31, 42, 43 and 41 each
                // pick their own string resource, and any other code shows an empty message.
                SpaceDialogFactory.dismissPendingDialog();
                String string = operation == 31 ? context.getString(R.string.vip_family_join_space_share) : operation == 42 ? context.getString(R.string.vip_family_stop_space_share) : operation == 43 ? context.getString(R.string.vip_quite_loading) : operation == 41 ? context.getString(R.string.vip_invite_loading) : "";
                SpaceDialogFactory.pendingDialog = VipDialogUtils.showLoadMsgDialog(context, string);
                return;
            case 1:
                SpaceUserListViewModel listViewModel = (SpaceUserListViewModel) this.target;
                FragmentActivity activity = (FragmentActivity) this.context;
                byte pendingOperation = this.value;
                Byte currentState = listViewModel.operationStateLive.getValue();
                if (currentState != null && pendingOperation == currentState) {
                    SpaceDialogFactory.dismissPendingDialog();
                    SpaceDialogFactory.pendingDialog = SpaceDialogFactory.createDialog(pendingOperation, activity, listViewModel);
                    return;
                }
                return;
            default:
                CloudUpgradeCouponHandler cloudUpgradeCouponHandler = (CloudUpgradeCouponHandler) this.target;
                Handler handler = (Handler) this.context;
                cloudUpgradeCouponHandler.dismissDialog();
                // 250 ms after the dismissal, a CouponDialogRunnable carrying the same byte runs
                // on the given handler.
                handler.postDelayed(new CouponDialogRunnable(this.value, cloudUpgradeCouponHandler), 250L);
                return;
        }
    }

    public LoadingMessageTask(CloudUpgradeCouponHandler cloudUpgradeCouponHandler, Handler handler, byte value) {
        this.kind = 2;
        this.target = cloudUpgradeCouponHandler;
        this.context = handler;
        this.value = value;
    }
}
