package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;

/**
 * 用于保存压缩包的详细信息
 */
public final class BackupTarDetail {
    public final String tarDirName;
    public final LazyValue lazyTarSize;
    public long uploadedBytes;

    public final LazyValue lazyTarFile;
    public BackupAppDataUploadDetail uploadDetail;

    public BackupTarDetail(String tarDir, String tarDirName) {
        // Only tarDir is checked for null. tarDirName is stored as given and printed by toString.
        Preconditions.checkNotNullParameter(tarDir, "tarDir");
        this.tarDirName = tarDirName;
        this.lazyTarSize = kotlin.a.a(new HolderRunnable(this, 2));
        this.lazyTarFile = kotlin.a.a(new LazyFileInitializer(0, tarDir, this));
    }

    @Override
    public String toString() {
        return StringHelper.concat("BackupTarDetail:", tarDirName);
    }
}
