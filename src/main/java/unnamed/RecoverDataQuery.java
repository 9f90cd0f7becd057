package unnamed;

import java.util.function.Supplier;

/** The restore data row of an app's tar (file type 1) with the given uuid. */
public final class RecoverDataQuery implements Supplier {
    public final RecoverDbRepository repository;
    public final String recordId;
    public final String appId;
    public final String uuid;

    public RecoverDataQuery(RecoverDbRepository repository, String recordId, String appId, String uuid) {
        this.repository = repository;
        this.recordId = recordId;
        this.appId = appId;
        this.uuid = uuid;
    }

    @Override
    public Object get() {
        return repository.dataStatusDao.getTarFile(recordId, appId, 1, uuid);
    }
}
