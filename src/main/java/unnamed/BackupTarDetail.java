/*
 * Holds one tar archive's name, its upload progress and detail record. The archive file is
 * resolved lazily as tarDir/tarDirName.tar, and the size is lazy too, so neither is computed until
 * first read. toString shows only the name.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;

/**
 * 用于保存压缩包的详细信息
 */
public final class BackupTarDetail {
    public final String tarDirName;
    public final kotlin.Lazy lazyTarSize;
    public long uploadedBytes;

    public final kotlin.Lazy lazyTarFile;
    public BackupAppDataUploadDetail uploadDetail;

    public BackupTarDetail(String tarDir, String tarDirName) {
        Preconditions2.checkNotNullParameter(tarDir, "tarDir");
        this.tarDirName = tarDirName;
        this.lazyTarSize = kotlin.LazyKt.lazy(new HolderRunnable(this, 2));
        this.lazyTarFile = kotlin.LazyKt.lazy(() -> new java.io.File(tarDir, tarDirName + ".tar"));
    }

    @Override
    public String toString() {
        return StringHelper.concat("BackupTarDetail:", tarDirName);
    }
}
