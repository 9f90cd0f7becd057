/*
 * Uses keyset paging: each batch asks the DAO for rows after the last id seen, not for a page
 * number, so pageIndex goes unused and pages must be read in order on a fresh instance.
 */
package unnamed;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus;
import com.hihonor.hncloud.backup.utils.PageSourceIterator;

import java.util.List;

/** Pages through the restore data rows of the task's app still to download (status 0 or 2), in id order. */
public final class DownloadPageIterator extends PageSourceIterator<RecoverDataStatus> {
    public final RestoreDataDownloadTask task;
    /**
     * Starts at 0 and is passed as the start point of the next query.
     */
    private int lastId;

    public DownloadPageIterator(RestoreDataDownloadTask task) {
        this.task = task;
    }

    @Override
    public List<RecoverDataStatus> batchQueryData(int pageIndex, int pageSize) {
        RecoverAppInfo info = task.getAppInfo();
        RecoverDbRepository repository = RecoverDbRepository.INSTANCE;
        List<RecoverDataStatus> page = (List<RecoverDataStatus>) repository.executor.safeRead(
                () -> repository.dataStatusDao.getNeedDownloadRecoverDataLimitPage(info.getRecordId(), info.getAppId(), lastId, pageSize));
        // A null or empty page leaves lastId as it was.
        if (page != null && !page.isEmpty()) {
            lastId = page.get(page.size() - 1).getId();
        }
        return page;
    }
}
