/*
 * One raw Comparator whose mode picks the compared value. It can compare strings, DriveFileInfo
 * modify times or directory flags, PathEntry slash depth, HomePrivilegeItem priority, SyncItem
 * position in a fixed app list, HomeCardItem id, BackupRecord update time or RecoverBean pinyin.
 * Most modes delegate to CryptoUtils.compareNullable. Mode 13 throws on every call, and any mode
 * above 13 compares pinyin. Elements must be the type the mode expects or the casts throw
 * ClassCastException.
 */
package unnamed;

import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        switch (this.mode) {
            case 0:
                return ((String) obj).compareTo((String) obj2);
            case 1:
                return ((String) obj).compareTo((String) obj2);
            case 2:
                // Passes the second item first, the reverse of modes 6 and 7, so this mode and
                // mode 5 order modify times opposite to them.
                return CryptoUtils.compareNullable(((DriveFileInfo) obj2).getLocalModifyTime(), ((DriveFileInfo) obj).getLocalModifyTime());
            case 3: {
                PathEntry left = (PathEntry) obj;
                int leftCount;
                // Depth is the number of '/' characters, but the root '/' counts as 0 instead of
                // 1. So /a/b has depth 2, and the root ties with any path that has no slash.
                if (Preconditions2.areEqual(left.path, "/")) {
                    leftCount = 0;
                } else {
                    CharSequence leftPath = left.path;
                    leftCount = 0;
                    for (int j = 0; j < leftPath.length(); j++) {
                        if (leftPath.charAt(j) == '/') {
                            leftCount++;
                        }
                    }
                }
                Integer leftPathCount = leftCount;
                PathEntry right = (PathEntry) obj2;
                if (!Preconditions2.areEqual(right.path, "/")) {
                    CharSequence rightPath = right.path;
                    int count = 0;
                    // Reuses i, still 0, as the loop index; afterwards i is replaced by the slash
                    // count, and it stays 0 when the right path is the root.
                    for (; i < rightPath.length(); i++) {
                        if (rightPath.charAt(i) == '/') {
                            count++;
                        }
                    }
                    i = count;
                }
                return CryptoUtils.compareNullable(leftPathCount, i);
            }
            case 4:
                // Only whether isDirectory() returns zero matters, not its size, because the
                // Booleans of that test are compared.
                return CryptoUtils.compareNullable(Boolean.valueOf(((DriveFileInfo) obj).isDirectory() == 0), Boolean.valueOf(((DriveFileInfo) obj2).isDirectory() == 0));
            case 5:
                return CryptoUtils.compareNullable(((DriveFileInfo) obj2).getLocalModifyTime(), ((DriveFileInfo) obj).getLocalModifyTime());
            case 6:
                return CryptoUtils.compareNullable(((DriveFileInfo) obj).getLocalModifyTime(), ((DriveFileInfo) obj2).getLocalModifyTime());
            case 7:
                return CryptoUtils.compareNullable(((DriveFileInfo) obj).getLocalModifyTime(), ((DriveFileInfo) obj2).getLocalModifyTime());
            case 8:
                return CryptoUtils.compareNullable(((HomePrivilegeItem) obj).priority, ((HomePrivilegeItem) obj2).priority);
            case 9:
                List list = CloneAppLists.syncAppList;
                List list2 = CloneAppLists.cloneAppList;
                // Only cloneAppList is consulted. An appId absent from it gets indexOf -1, lower
                // than any listed position.
                return CryptoUtils.compareNullable(Integer.valueOf(list2.indexOf(((SyncItem) obj).appId)), Integer.valueOf(list2.indexOf(((SyncItem) obj2).appId)));
            case 10:
                return CryptoUtils.compareNullable(((HomeCardItem) obj).id, ((HomeCardItem) obj2).id);
            case 11:
                return CryptoUtils.compareNullable(((HomeCardItem) obj).id, ((HomeCardItem) obj2).id);
            case 12:
                // The second record is passed first again, reversing the order of update times.
                return CryptoUtils.compareNullable(((BackupRecord) obj2).getUpdatedTime(), ((BackupRecord) obj).getUpdatedTime());
            case 13:
                // Both paths throw ClassCastException, but with a null first argument
                // obj2.getClass() runs first, so a null second argument gives NullPointerException
                // instead.
                if (obj == null) {
                    obj2.getClass();
                    throw new ClassCastException();
                }
                throw new ClassCastException();
            default:
                final String pinyin1 = ((RecoverBean) obj).getPinyin();
                final String pinyin2 = ((RecoverBean) obj2).getPinyin();
                // A null pinyin on the first item throws NullPointerException; a null on the
                // second makes compareTo throw it.
                return pinyin1.compareTo(pinyin2);
        }
    }
}
