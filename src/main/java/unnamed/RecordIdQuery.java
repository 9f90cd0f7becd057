package unnamed;

import java.util.function.Supplier;

/** Reads by restore record id: kind 0 the record, any other kind its app rows. */
public final class RecordIdQuery implements Supplier {
    public final RecoverDbRepository repository;
    public final String recordId;
    public final int kind;

    public RecordIdQuery(RecoverDbRepository repository, String recordId, int kind) {
        this.repository = repository;
        this.recordId = recordId;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return repository.recordDao.getRecoverRecordInfoByRecordId(recordId);
        }
        return repository.appInfoDao.getAllByRecordId(recordId);
    }
}
