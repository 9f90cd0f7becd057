/*
 * Confirm handler for dialogs in SpaceCardActivity, with its behaviour chosen by kind. Kind 0
 * submits the typed redeem code. Any other kind closes an open UpgradeCloudStorageActivity,
 * records a tracking event, opens the main screen and finishes the card activity.
 */
package unnamed;

import android.app.Activity;

import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.ui.SpaceCardActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

public final class SpaceCardConfirmListener implements DialogConfirmListener {
    public final SpaceCardActivity activity;
    public final int kind;

    public SpaceCardConfirmListener(SpaceCardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 0:
                int exchangeState = activity.redeemScenes;
                // Records the start time before the button shows its waiting state and the dialog
                // is hidden.
                activity.startTime = System.currentTimeMillis();
                activity.exchangeButton.setWaitingEnable(true, activity.getString(R.string.vip_cloud_space_exchange_btn));
                VipDialogUtils.hideDialog(activity.confirmDialog);
                // Dashes are removed from the typed code, so "ABCD-EFGH" is sent as "ABCDEFGH".
                activity.useRedeemCode(activity.codeInput.getText().toString().replaceAll("-", ""), true);
                return;
            default:
                // findActivity can return null when that screen is not on the stack, hence the
                // check below.
                Activity main4Activity = ActivityStackManager.INSTANCE.findActivity(UpgradeCloudStorageActivity.class);
                if (main4Activity != null) {
                    main4Activity.finish();
                }
                CommonUtils4.trackRedeemSuccessClick(3);
                HomeModuleProxy.INSTANCE.jumpToHnCloudMainActivity(activity);
                // This activity finishes only after the jump to the main screen has been
                // requested.
                activity.finish();
        }
    }
}
