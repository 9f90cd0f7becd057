/*
 * Defers one column write on a restore app row until get is called. The kind field picks between
 * the UI state update and the install stage update; both are keyed by record id and app id.
 */
package unnamed;

import java.util.function.Supplier;

/** Restore app row update: kind 1 writes the UI status, any other kind the install stage. */
public final class AppStatusTask implements Supplier {
    public final RecoverDbRepository repository;
    public final String recordId;
    public final String appId;
    public final int value;
    public final int kind;

    public AppStatusTask(RecoverDbRepository repository, String recordId, String appId, int value, int kind) {
        this.repository = repository;
        this.recordId = recordId;
        this.appId = appId;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Only kind 1 writes the UI state; 0, 2 or any other value falls through to the stage
        // write.
        if (kind == 1) {
            return repository.appInfoDao.updateAppInfoUIState(recordId, appId, value);
        }
        return repository.appInfoDao.updateAppInfoStage(recordId, appId, value);
    }
}
