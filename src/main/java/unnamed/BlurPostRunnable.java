package unnamed;

import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;

/** Work the manage-space screen posts to its views: 0 pads the bad-network page below the top bar, 1 applies a network change. */
public final class BlurPostRunnable implements Runnable {
    public final ManageCloudDataActivity activity;
    public final int kind;

    public BlurPostRunnable(ManageCloudDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ManageCloudDataActivity.updateTopPadding(activity);
        } else {
            ManageCloudDataActivity.handleNetworkChange(activity);
        }
    }
}
