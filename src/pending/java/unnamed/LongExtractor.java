/*
 * Implements a ToLongFunction whose kind, fixed at construction, chooses which long to read from
 * the argument. The argument is cast to the type that kind expects, so a mismatched object causes
 * a ClassCastException. Kinds without their own case, from 9 upward and any negative value, read
 * the zip entry's local header offset.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

import java.util.function.ToLongFunction;

import org.apache.commons.compress.archivers.tar.TarArchiveStructSparse;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public final class LongExtractor implements ToLongFunction {
    public final int kind;

    public LongExtractor(int i) {
        this.kind = i;
    }

    @Override
    public final long applyAsLong(Object obj) {
        switch (this.kind) {
            case 0:
                return ((AttachmentDetail) obj).getSize();
            case 1:
                return ((RecoverAppInfo) obj).getSize();
            case 2:
                return ((Long) obj).longValue();
            case 3:
                return ((SizeInfo) obj).totalSize;
            case 4:
                return ((Long) obj).longValue();
            case 5:
                return ((BackupAppDataDetail) obj).getFileSize();
            case 6:
                // The Integer is widened to long, so the sign is kept.
                return ((Integer) obj).intValue();
            case 7:
                return ((TarArchiveStructSparse) obj).getOffset();
            case 8:
                return ((ZipArchiveEntry) obj).getDiskNumberStart();
            default:
                return ((ZipArchiveEntry) obj).getLocalHeaderOffset();
        }
        
    }
}
