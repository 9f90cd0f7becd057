/*
 * Accepts an int only when it equals the app type of the captured BackupOptionsInfo, read afresh
 * on every test call.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;

import java.util.function.IntPredicate;

public final class AppTypeFilter implements IntPredicate {
    public final BackupOptionsInfo optionsInfo;

    public AppTypeFilter(BackupOptionsInfo backupOptionsInfo) {
        this.optionsInfo = backupOptionsInfo;
    }

    @Override
    public final boolean test(int i) {
        return this.optionsInfo.getAppType() == i;
    }
}
