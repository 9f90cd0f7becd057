/*
 * Defers one progress update for an app and package until get is called. By kind, it sends the
 * update to the backup app-info DAO, the recover app-info DAO or ProgressHelper, and returns what
 * that update returns. The owner must match the kind, because get casts it to the type that kind
 * expects.
 */
package unnamed;

import java.util.function.Supplier;

public final class ProgressSupplier implements Supplier {
    public final int kind;
    public final Object owner;
    public final String appName;
    public final String packageName;
    public final float progress;

    /**
     * Fixes kind at 0, so the owner is always used as a BackupRepository.
     */
    public ProgressSupplier(BackupRepository repository,
                            float progress,
                            String appName,
                            String packageName) {
        this.kind = 0;
        this.owner = repository;
        this.progress = progress;
        this.appName = appName;
        this.packageName = packageName;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                BackupRepository backupRepository = (BackupRepository) this.owner;
                float f = this.progress;
                String packn = this.packageName;
                // This DAO takes progress first; the other two branches take it last.
                return backupRepository.appInfoDao.updateProgress(f, this.appName, packn);
            }
            case 1: {
                RecoverDbRepository dbRepository = (RecoverDbRepository) this.owner;
                String appName = this.appName;
                String packn = this.packageName;
                float progress = this.progress;
                return dbRepository.appInfoDao.updateAppInfoProgress(appName, packn, progress);
            }
            // Any kind other than 0 or 1 lands here and passes the owner as the first argument of
            // the static ProgressHelper.updateProgress.
            default: {
                ProgressHelper progressHelper = (ProgressHelper) this.owner;
                String appName = this.appName;
                String packn = this.packageName;
                float progress = this.progress;
                return ProgressHelper.updateProgress(progressHelper, appName, packn, progress);
            }
        }
    }

    public ProgressSupplier(Object owner,
                            String appName,
                            String packageName,
                            float progress,
                            int kind) {
        this.kind = kind;
        this.owner = owner;
        this.appName = appName;
        this.packageName = packageName;
        this.progress = progress;
    }
}
