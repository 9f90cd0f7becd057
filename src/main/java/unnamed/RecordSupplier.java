/*
 * Supplies data for one restore record id: kind 0 gives the record info, any other kind gives all
 * of its app-info rows.
 */
package unnamed;

import java.util.function.Supplier;

public final class RecordSupplier implements Supplier {
    public final int kind;
    public final RecoverDbRepository repository;
    public final String recordId;

    public RecordSupplier(RecoverDbRepository recoverDbRepository, String str, int i) {
        this.kind = i;
        this.repository = recoverDbRepository;
        this.recordId = str;
    }

    @Override
    public final Object get() {
        // Each get() runs a fresh DAO query, so repeated calls can return different results.
        switch (this.kind) {
            case 0:
                return this.repository.recordDao.getRecoverRecordInfoByRecordId(this.recordId);
            default:
                return this.repository.appInfoDao.getAllByRecordId(this.recordId);
        }
    }
}
