/*
 * Acts both as the row click listener and as the activity-result callback of the screen it holds.
 * A row click reads that screen's appList, deviceId and activityResultLauncher, so these must be
 * set before clicks arrive. The page launched from here reports back through the launcher, and
 * onActivityResult decides whether to reload.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupDeleteDataActivity;
import com.hihonor.hncloud.backup.ui.BackupDeviceDetailActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;

/**
 * Row clicks and page results of BackupDeviceDetailActivity: the delete-backup row (app id 1002)
 * opens BackupDeleteDataActivity for this device; a page that returns OK reloads the device.
 */
public final class ItemClickListener implements BaseAbsCardRvAdapter.OnAppJumpItemClickListener,
        ActivityResultCallback<ActivityResult> {
    public final BackupDeviceDetailActivity activity;

    public ItemClickListener(BackupDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position must lie within appList, and the entry must be a RecoverBean, or the lookup
        // or the cast throws.
        RecoverBean bean = (RecoverBean) activity.appList.get(position);
        // The id is compared as text, so getAppId() must be exactly "1002". A null id fails the
        // test, and the click does nothing.
        if (bean != null && String.valueOf(1002).equals(bean.getAppId())) {
            Intent intent = new Intent(activity, BackupDeleteDataActivity.class);
            intent.putExtra("deviceId", activity.deviceId);
            activity.activityResultLauncher.launch(intent);
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other result code, including a cancel, leaves the screen as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.queryDevice(true);
        }
    }
}
