/*
 * Pages through snapshot records for RestoreDataDownloadTask. The base iterator is built with 1
 * and 5000, and batchQueryData runs a SnapshotQuery for each requested page through the repository
 * executor's safeRead.
 */
package unnamed;

import com.hihonor.hncloud.backup.utils.PageSourceIterator;

import java.util.List;

public final class DataPageIterator extends PageSourceIterator {
    public final RestoreDataDownloadTask helper;
    public final SnapshotDataStore repository;
    public DataPageIterator(final RestoreDataDownloadTask helper, SnapshotDataStore repository) {
        super(1, 5000);
        this.helper = helper;
        this.repository = repository;
    }

    @Override
    public final List batchQueryData(int pageNumber, int pageSize) {
        // Page numbers start at 1, so page 3 with size 5000 starts at offset 10000.
        int offset = (pageNumber - 1) * pageSize;
        String tag = "RestoreDataDownloadTask";
        LogUtil2.infoWithInt(CodeUtils.buildWithInts(pageNumber, pageSize, "createDirs batchQueryData pageNumber: ", ", pageSize: ", ", offset: "), offset, tag);
        SnapshotDataStore repository = this.repository;
        return (List) repository.executor.safeRead(new SnapshotQuery(repository, offset, pageSize, 0));
    }
}
