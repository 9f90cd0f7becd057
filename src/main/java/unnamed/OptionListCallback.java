/*
 * Turns the loaded options into BackupPermission entries and passes the whole list to
 * target.accept, which gets it even when it is empty.
 */
package unnamed;

import android.app.Activity;

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.bean.BackupPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Hands the switched-on backup options on as BackupPermission entries with the permissions each app needs. */
public final class OptionListCallback implements Consumer<List<BackupOptionsInfo>> {
    final BackupPermissionFilterCallback target;

    public OptionListCallback(BackupPermissionFilterCallback target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(List<BackupOptionsInfo> options) {
        ArrayList<BackupPermission> permissions = new ArrayList<>();
        for (BackupOptionsInfo option : options) {
            // Only switch state 1 passes, so every entry carries 1 and options in any other state
            // are dropped.
            if (option.getSwitchState() == 1) {
                BackupPermission permission = new BackupPermission();
                permission.setAppId(option.getAppId());
                permission.setAppName(option.getAppName());
                permission.setAppType(option.getAppType());
                permission.setPkgName(option.getPkgName());
                permission.setSwitchState(option.getSwitchState());
                // target.context must be an Activity here, or the cast throws ClassCastException.
                // The permissions are looked up by app id.
                permission.setPermissions(PermissionManager.getAppPermissions((Activity) target.context, option.getAppId()));
                permissions.add(permission);
            }
        }
        target.accept(permissions);
    }
}
