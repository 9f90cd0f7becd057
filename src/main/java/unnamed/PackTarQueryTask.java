/*
 * Runs two queries for root on the store's detail DAO and returns them as a Pair of count and
 * size. The caller picks which pair of queries through kind.
 */
package unnamed;

import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;

import java.util.concurrent.Callable;

/** Count and total size of the files under a root (kind 0: all but directories, 1: tiny files). */
public final class PackTarQueryTask implements Callable<Object> {
    public final SnapshotDataStore store;
    public final String root;
    public final int kind;

    public PackTarQueryTask(SnapshotDataStore store, String root, int kind) {
        this.store = store;
        this.root = root;
        this.kind = kind;
    }

    @Override
    public Object call() {
        BackupAppDataDetailDao dao = store.detailDao;
        // Any kind other than 0 takes the tiny-file queries, not only 1.
        if (kind == 0) {
            return Pair.create(dao.queryFileCountExceptDirByRoot(root), dao.queryFileSizeByRoot(root));
        }
        return Pair.create(dao.queryTinyFileCountByRoot(root), dao.queryTinyFileSizeByRoot(root));
    }
}
