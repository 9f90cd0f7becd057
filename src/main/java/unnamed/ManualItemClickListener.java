/*
 * A click listener for rows of the backup list: each click starts BackupItemDetailActivity from
 * the adapter's activity through ActivityLauncher, with appId in the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.hihonor.hncloud.backup.adapter.BackupManualAdapter;
import com.hihonor.hncloud.backup.ui.BackupItemDetailActivity;

/** A system data or app list row of the backup progress list opens that group's details. */
public final class ManualItemClickListener implements View.OnClickListener {
    public final BackupManualAdapter adapter;
    public final String appId;
    public final int kind;

    public ManualItemClickListener(BackupManualAdapter adapter, String appId, int kind) {
        this.adapter = adapter;
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, BackupItemDetailActivity.class);
        // The detail screen is told which group to show only by this extra, and appId is passed on
        // unchanged.
        intent.putExtra("detail_index_key", appId);
        ActivityLauncher.startActivity(adapter.activity, intent);
    }
}
