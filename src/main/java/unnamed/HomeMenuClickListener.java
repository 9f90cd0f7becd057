/*
 * Sends every toolbar menu item click on the backup home page to
 * BackupRecordHomeActivity.onToolbarMenuClick, whatever the kind.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toolbar;

import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/** The backup home page's toolbar menu. */
public final class HomeMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final BackupRecordHomeActivity activity;
    public final int kind;

    public HomeMenuClickListener(BackupRecordHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        BackupRecordHomeActivity.onToolbarMenuClick(activity, item);
        // Returning true marks each click as handled.
        return true;
    }
}
