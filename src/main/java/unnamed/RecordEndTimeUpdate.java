/*
 * Supplier that writes an end time and duration to one restore record through the record DAO. It
 * performs the write only when get is called, so the caller decides on which thread it runs.
 */
package unnamed;

import java.util.function.Supplier;

/** Writes a restore record's end time and duration; returns the updated row count. */
public final class RecordEndTimeUpdate implements Supplier {
    public final RecoverDbRepository repository;
    public final String recordId;
    public final long endTime;
    public final long duration;
    public final int kind;

    public RecordEndTimeUpdate(RecoverDbRepository repository, String recordId, long endTime, long duration, int kind) {
        this.repository = repository;
        this.recordId = recordId;
        this.endTime = endTime;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Whatever updateRecordEndTime returns, the updated row count, is handed back as the
        // supplier's result.
        return repository.recordDao.updateRecordEndTime(recordId, endTime, duration);
    }
}
