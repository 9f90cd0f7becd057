/*
 * Handles a dialog's action and cancel callbacks, choosing the cancel behaviour by a type code
 * fixed at construction.
 */
package unnamed;

import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;

public final class CancelActionListener implements ActionListener, CancelListener {
    public final DialogHelper callback;
    public final int type;

    public CancelActionListener(DialogHelper args, int type) {
        this.type = type;
        callback = args;
    }

    @Override
    public void onAction() {
        // Action releases the dialog whatever the type.
        callback.release();
    }

    @Override
    public void onCancel() {
        int type = this.type;
        DialogHelper callback = this.callback;
        // Type 1 hides the dialog through VipDialogUtils. Type 2 only releases it. Any other type
        // tracks a redeem click, releases the dialog, then posts "update_member_info" on the
        // "update_vip_info" bus channel so observers refresh member data.
        switch (type) {
            case 1:
                VipDialogUtils.hideDialog(callback);
                return;
            case 2:
                int i = SyncGalleryActivity.DEFAULT_VALUE;
                callback.release();
                return;
            default:
                CommonUtils4.trackRedeemSuccessClick(3);
                callback.release();

                LiveDataBus.get().with("update_vip_info").setValue("update_member_info");
        }
    }
}
