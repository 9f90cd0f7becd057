/*
 * When cancelled, sets the space card activity's redeemScenes to 2 if its launching intent carried
 * the space_card_result_scene flag and to 1 otherwise. It then hides the confirm dialog and
 * re-enables the exchange button and code input.
 */
package unnamed;

import com.hihonor.hncloud.vippay.ui.SpaceCardActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;

public final class SpaceCardCancelListener implements CancelListener {
    public final SpaceCardActivity activity;

    public SpaceCardCancelListener(SpaceCardActivity spaceCardActivity) {
        this.activity = spaceCardActivity;
    }

    @Override
    public final void onCancel() {
        SpaceCardActivity spaceCardActivity = this.activity;
        spaceCardActivity.redeemScenes = new SafeIntent(spaceCardActivity.getIntent()).getBooleanExtra("space_card_result_scene", false) ? 2 : 1;
        VipDialogUtils.hideDialog(spaceCardActivity.confirmDialog);
        spaceCardActivity.exchangeButton.setEnabled(true);
        spaceCardActivity.codeInput.setEnabled(true);
    }
}
