/*
 * Serves two click actions from one listener class, chosen by type at construction. Type 0 shows a
 * simple dialog whose tip is filled with the activity's free-space title. Any other type passes
 * the click to the activity's onSafeClick.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class VipOpenClickListener implements View.OnClickListener {
    public final UpgradeCloudStorageActivity activity;
    public final int type;

    public VipOpenClickListener(UpgradeCloudStorageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        UpgradeCloudStorageActivity upgradeCloudStorageActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = UpgradeCloudStorageActivity.DEFAULT_CODE;
                // The enter and exit hooks wrap only this dialog branch; the other branch is not
                // bracketed here.
                NBSActionInstrumentation.onClickEventEnter(view);
                // String.format fills the tip resource's placeholder with uiData's free-space
                // title, so that string needs one matching format argument.
                VipDialogUtils.showSimpleDialog(upgradeCloudStorageActivity, String.format(upgradeCloudStorageActivity.getString(R.string.vip_open_success_tip), upgradeCloudStorageActivity.uiData.getFreeSpaceTitle()), upgradeCloudStorageActivity.getString(R.string.membership_awareness), null);
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                UpgradeCloudStorageActivity.onSafeClick(upgradeCloudStorageActivity, view);
                return;
        }
    }
}
