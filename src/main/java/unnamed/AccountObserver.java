package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

/** Account events of the plan screen: kind 1 shows the account's name and avatar, kind 0 (membership changed) loads them and the plans again. */
public final class AccountObserver implements Observer<Object> {
    public final UpgradeCloudStorageActivity activity;
    public final int kind;

    public AccountObserver(UpgradeCloudStorageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            if (value != null) {
                UpgradeCloudStorageActivity.updateAccountInfo(activity, (AccountInfo) value);
            }
        } else {
            UpgradeCloudStorageActivity.loadAccountInfo(activity);
        }
    }
}
