/*
 * Orders DriveFileInfo entries by the supplied SortComparator, breaking its ties itself. Two
 * directories go newest first. Two files go by descending extension rank, then newest first, then
 * by ascending name. A pair where either flag is non-zero but the two are not both 1 stays tied.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.Comparator;
import java.util.Map;

public final class DriveFileInfoComparator implements Comparator {

    public final SortComparator baseComparator;

    public DriveFileInfoComparator(SortComparator baseComparator) {
        this.baseComparator = baseComparator;
    }

    @Override
    public int compare(Object o, Object o1) {
        int sortTypeResult = this.baseComparator.compare(o, o1);
        if (sortTypeResult != 0) {
            return sortTypeResult;
        }
        DriveFileInfo b = (DriveFileInfo) o1;
        DriveFileInfo a = (DriveFileInfo) o;
        if (a.isDirectory() == 1 && b.isDirectory() == 1) {
            // Times are read crosswise so directories run newest first: a at 200 and b at 100
            // gives a2 100 and b2 200, so the result is -1 and a comes first.
            long a2 = b.getLocalModifyTime();
            long b2 = a.getLocalModifyTime();
            return a2 < b2 ? -1 : a2 == b2 ? 0 : 1;
        } else if (a.isDirectory() != 0 || b.isDirectory() != 0) {
            return 0;
        } else {
            // files: by extension rank, then by modify time, then by name
            Map extensionRank = (Map) DriveFileSorter.extensionRank;
            // aRank holds the rank of b's extension and bRank that of a's, so the higher rank
            // sorts first; modify times below are swapped the same way.
            Comparable aRank = (Comparable) extensionRank.get(FileTypeRegistry.extensionOf(b.getFileName()));
            Comparable bRank = (Comparable) extensionRank.get(FileTypeRegistry.extensionOf(a.getFileName()));

            int ret = CryptoUtils.compareNullable(aRank, bRank);
            if (ret != 0) {
                return ret;
            }
            int mtimeCompare = CryptoUtils.compareNullable(b.getLocalModifyTime(), a.getLocalModifyTime());
            if (mtimeCompare != 0) {
                return mtimeCompare;
            }

            int nameCompare = CryptoUtils.compareNullable(a.getFileName(), b.getFileName());
            return nameCompare;
        }
    }
}
