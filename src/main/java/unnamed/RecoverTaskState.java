package unnamed;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached restore task: engine is its record, keyParams the record id, forEncryption marks it
 * completed, wrapping marks the record overdue, buffer holds its apps.
 */
public final class RecoverTaskState {
    public volatile Object engine;
    public volatile Object keyParams;
    public volatile boolean forEncryption;
    public volatile boolean wrapping;
    public volatile String deviceName;
    public final ArrayList buffer = new ArrayList();

    /** Replaces the apps under the list's own lock, the one copyList takes. */
    public static void replaceList(RecoverTaskState state, List list) {
        synchronized (state.buffer) {
            state.buffer.clear();
            if (list != null) {
                state.buffer.addAll(list);
            }
        }
    }

    public static ArrayList copyList(RecoverTaskState state) {
        synchronized (state.buffer) {
            return new ArrayList(state.buffer);
        }
    }

    /** True while now is at most seven days past the record's end time; no record counts as outside. */
    public boolean isWithinRetention() {
        RecoverRecordInfo record = (RecoverRecordInfo) engine;
        return record != null && System.currentTimeMillis() <= record.getEndTime() + 604800000L;
    }
}
