package unnamed;

import android.os.Bundle;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;

import java.util.List;
import java.util.Map;

/** Input of the backup space check: the apps to back up and each module's info bundle by app id. */
public final class SpaceCheckParams {
    public final List<BackupAppInfo> apps;
    public final Map<String, Bundle> bundles;

    public SpaceCheckParams(List<BackupAppInfo> apps, Map<String, Bundle> bundles) {
        this.apps = apps;
        this.bundles = bundles;
    }
}
