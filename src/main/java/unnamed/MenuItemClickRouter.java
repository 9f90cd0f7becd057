/*
 * Toolbar clicks go to one of four targets by kind. Kind 0 goes to a drive-file menu delegate and
 * 1 to a home menu delegate. Kind 2 goes to the sync record activity, and any other value to the
 * upgrade activity's redeem handler.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toolbar;

import com.hihonor.android.hncloud.ui.SyncRecordActivity;
import com.hihonor.hncloud.home.HomeMenuDelegate;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

import java.util.LinkedHashMap;

/**
 * Toolbar menu click listener that routes the click to one of several targets,
 * selected by {@code kind}.
 */
public final class MenuItemClickRouter implements Toolbar.OnMenuItemClickListener {

    public final int kind;
    /**
     * Its runtime type must match kind, because onMenuItemClick casts it without a check.
     */
    public final Object target;

    public MenuItemClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0:
                ((BaseDriveFileMenuDelegate) target).onMenuItemSelected(menuItem.getItemId());
                return true;
            case 1: {
                HomeMenuDelegate delegate = (HomeMenuDelegate) target;
                LinkedHashMap map = new LinkedHashMap<>();
                if (menuItem.getItemId() == R.id.tv_help) {
                    delegate.openSupport();
                }
                // The map sent with the report is always empty, and the report runs for every item
                // id, not only tv_help.
                BigIntMath.reportActionBarMenuClick(map);
                return true;
            }
            case 2:
                // Only here does the target decide the return value; every other kind reports the
                // click as handled.
                return ((SyncRecordActivity) target).onToolbarMenuItemClick(menuItem);
            default:
                UpgradeCloudStorageActivity.onRedeemMenuClick((UpgradeCloudStorageActivity) target);
                return true;
        }
    }
}
