/*
 * Packs a restore record id, an app id and a fail count into a Supplier, so the fail-count write
 * through the repository's app info DAO happens only when get is called.
 */
package unnamed;

import java.util.function.Supplier;

/** Writes a restore app row's fail count; returns the updated row count. */
public final class AppFailCountUpdate implements Supplier {
    public final RecoverDbRepository repository;
    public final String recordId;
    public final String appId;
    public final int failCount;
    public final int kind;

    public AppFailCountUpdate(RecoverDbRepository repository, String recordId, String appId, int failCount, int kind) {
        this.repository = repository;
        this.recordId = recordId;
        this.appId = appId;
        this.failCount = failCount;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The DAO's return value is handed back unchanged as the Supplier's Object result.
        return repository.appInfoDao.updateAppInfoFailCount(recordId, appId, failCount);
    }
}
