/*
 * Reports whether a feature is available, with kind choosing the check: kind 0 asks the sync
 * config for the backup app, and any other kind asks whether a file manager is available.
 */
package unnamed;

import com.hihonor.hncloud.config.ConfigManager;

/**
 * 判断功能是否可用
 */
public final class BackupEnabledCheck extends PriorityItem {
    public final int kind;

    public BackupEnabledCheck(int value, int kind) {
        super(value);
        this.kind = kind;
    }

    @Override
    public final boolean isEnabled() {
        switch (this.kind) {
            case 0:
                // If the config repository is null, getClass() throws here before the lookup runs.
                ConfigManager.getSyncConfigRepo().getClass();
                boolean isAppEnabled = SyncConfigHelper.isAppEnabled("backup");

                LogUtil2.logBoolean("isEnable ", "BackupEntityLoader", isAppEnabled);
                return isAppEnabled;
            default:
                return DeviceUtils.isFileManagerAvailable(CommonUtils4.context);
        }
    }
}
