/*
 * Callable that writes a batch of restore data statuses for one app of one record. Each status is
 * matched by its uuid, and the number of rows changed is returned.
 */
package unnamed;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus;

import java.util.List;
import java.util.concurrent.Callable;

/** Stores the status each of an app's restore data rows now has (matched by uuid). */
public final class RecoverStatusUpdate implements Callable<Object> {
    public final RecoverDbRepository repository;
    public final List statuses;
    public final String recordId;
    public final String appId;
    public final int kind;

    public RecoverStatusUpdate(RecoverDbRepository repository, List statuses, String recordId, String appId, int kind) {
        this.repository = repository;
        this.statuses = statuses;
        this.recordId = recordId;
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public Object call() {
        int count = 0;
        // The list is raw; every element must be a RecoverDataStatus or the cast fails.
        for (Object item : statuses) {
            RecoverDataStatus status = (RecoverDataStatus) item;
            // The per-row update counts are summed. For example, three statuses whose uuids each
            // match one row give 3, and a uuid with no row adds 0.
            count += repository.dataStatusDao.updateAppDataStatus(recordId, appId, status.getUuid(), status.getStatus());
        }
        return count;
    }
}
