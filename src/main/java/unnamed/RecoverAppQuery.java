package unnamed;

import java.util.function.Supplier;

/**
 * One count of an app's restore data rows: kind 2 their total size, 3 the ones already downloaded
 * or failed, 6 all of them.
 */
public final class RecoverAppQuery implements Supplier {
    public final RecoverDbRepository repository;
    public final String recordId;
    public final String appId;
    public final int kind;

    public RecoverAppQuery(RecoverDbRepository repository, String recordId, String appId, int kind) {
        this.repository = repository;
        this.recordId = recordId;
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                return repository.dataStatusDao.getTotalFileSize(recordId, appId);
            case 3:
                return repository.dataStatusDao.getDownloadResultCount(recordId, appId);
            default:
                return repository.dataStatusDao.getRecoverDataFileCount(recordId, appId);
        }
    }
}
