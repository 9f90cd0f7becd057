package unnamed;

import java.util.function.Supplier;

/** Restore data status DAO call: kind 0 clears a record's app data rows, 1 sums their file size. */
public final class DataStatusTask implements Supplier {
    public final RecoverDbRepository repository;
    public final String recordId;
    public final String appId;
    public final int kind;

    public DataStatusTask(RecoverDbRepository repository, String recordId, String appId, int kind) {
        this.repository = repository;
        this.recordId = recordId;
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return repository.dataStatusDao.clearRecoverData(recordId, appId);
        }
        return repository.dataStatusDao.getTotalFileSize(recordId, appId);
    }
}
