package unnamed;

import android.view.View;

import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;

/** Network state on the delete-cloud-data screen: mode 0 shows the data and the delete button, any other the network page. */
public final class NetworkUiRunnable implements Runnable {
    public final DeleteCloudDataActivity activity;
    public final int mode;

    public NetworkUiRunnable(DeleteCloudDataActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        boolean online = mode == 0;
        activity.networkLayout.setVisibility(online ? View.GONE : View.VISIBLE);
        activity.appList.setVisibility(online ? View.VISIBLE : View.GONE);
        activity.deleteBtnLayout.setVisibility(online ? View.VISIBLE : View.GONE);
    }
}
